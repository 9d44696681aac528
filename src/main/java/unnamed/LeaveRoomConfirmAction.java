/*
 * Confirm step for leaving: leaves the room held by the leave-menu action's player menu.
 */
package unnamed;

final class LeaveRoomConfirmAction implements Action {
  private LeaveRoomMenuAction owner;

  LeaveRoomConfirmAction(LeaveRoomMenuAction leaveRoomMenuAction) {
    this.owner = leaveRoomMenuAction;
  }


  public final void execute() {
    PenScreen.leaveRoom(this.owner.playerMenu.room);
  }
}
