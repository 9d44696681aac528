package unnamed;

import main.GameCanvas;

final class LeaveRoomMenuAction implements Action {
  final PlayerMenuAction room;

  LeaveRoomMenuAction(PlayerMenuAction room) {
    this.room = room;
  }


  public final void execute() {
    if (PenScreen.isInProgress(this.room.room)) {
      GameCanvas.showConfirmDialog(

        "Mời bạn vào thế giới games www.portal.example",

        new LeaveRoomConfirmAction(this));
      return;
    }
    PenScreen.leaveRoom(this.room.room);
  }
}
