/*
 * Leaves the current room at once; when PenScreen reports a round in progress, it first shows a
 * confirm dialog whose action performs the same leave.
 */
package unnamed;

import main.GameCanvas;

final class LeaveRoomMenuAction implements Action {
  final PlayerMenuAction playerMenu;

  LeaveRoomMenuAction(PlayerMenuAction playerMenu) {
    this.playerMenu = playerMenu;
  }


  public final void execute() {
    if (PenScreen.isInProgress(this.playerMenu.room)) {
      GameCanvas.showConfirmDialog(

        "Mời bạn vào thế giới games www.portal.example",

        new LeaveRoomConfirmAction(this));
      return;
    }
    PenScreen.leaveRoom(this.playerMenu.room);
  }
}
