/*
 * Checks the room's occupied seats before asking the server to start. Any other occupant without
 * the ready flag blocks the start, and a single occupant is told there are not enough players.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class StartGameAction implements Action {
  private PenScreen room;

  StartGameAction(PenScreen room) {
    this.room = room;
  }


  public final void execute() {
    boolean notReady = false;

    int count = 0;
    // Only the first slotCount seats are checked. The local player counts without needing the
    // flag, so the local player plus one flagged occupant gives a count of 2 and starts.
    for (int i = 0; i < this.room.slotCount; i++) {
      if (this.room.animals[i].id != -1) {

        if (!this.room.animals[i].flagged && this.room.animals[i].id != NuoiThuMidlet.player.id) {
          notReady = true;
          break;
        }
        count++;
      }
    }
    if (notReady) {
      GameCanvas.showMessage("Còn người chưa sẵn sàng");
    } else if (count == 1) {

      GameCanvas.showMessage("Chưa đủ người chơi");
    } else {

      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.portal.example");
      MessageSender.getInstance().startGame(this.room.zone, this.room.pen);
    }
  }
}
