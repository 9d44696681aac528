/*
 * Leaves the menu's room directly unless it is in progress; in that case a confirm dialog hands
 * the leave to RoomMenuLeaveConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class RoomMenuLeaveAction implements Action {
  final RoomMenuAction owner;

  RoomMenuLeaveAction(RoomMenuAction owner) {
    this.owner = owner;
  }



  public final void execute() {
    if (PenScreen.isInProgress(this.owner.room)) {

      GameCanvas.showConfirmDialog("Mời bạn vào thế giới games www.portal.example", new RoomMenuLeaveConfirmAction(this));
      return;
    }
    PenScreen.leaveRoom(this.owner.room);
  }
}
