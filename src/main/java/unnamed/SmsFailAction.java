/*
 * Reports a failed SMS send with a message dialog.
 */
package unnamed;

import main.GameCanvas;

final class SmsFailAction implements Action {
   SmsFailAction(RegisterCanvas canvas) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
