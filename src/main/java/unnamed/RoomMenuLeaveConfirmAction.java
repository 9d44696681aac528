/*
 * Accept action for the leave dialog, which leaves the room held by the originating menu action.
 */
package unnamed;

final class RoomMenuLeaveConfirmAction implements Action {
  private RoomMenuLeaveAction owner;

  RoomMenuLeaveConfirmAction(RoomMenuLeaveAction roomMenuLeaveAction) {
    this.owner = roomMenuLeaveAction;
  }


  public final void execute() {
    PenScreen.leaveRoom(this.owner.owner.room);
  }
}
