/*
 * Toggles the local player's ready state and reports it to the server. It refuses while a round is
 * running or when the first currency is below the room's totalPoints.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ToggleBetAction implements Action {
  private PenScreen room;

  ToggleBetAction(PenScreen room) {
    this.room = room;
  }



  public final void execute() {
    if (PenScreen.isInProgress(this.room)) {

      GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
    } else if (NuoiThuMidlet.player.currency[0] < this.room.totalPoints) {

      GameCanvas.showMessage("Không đủ tiền cược");
    } else {
      // The flag is flipped locally before the busy dialog and the send, so the message carries
      // the new value.
      this.room.ownerReady = !this.room.ownerReady;
      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.portal.example");
      MessageSender.getInstance().sendReady(this.room.zone, this.room.pen, this.room.ownerReady);
    }
  }
}
