/*
 * Reports a successful SMS send with a message dialog.
 */
package unnamed;

import main.GameCanvas;

final class SmsSuccessAction implements Action {
   SmsSuccessAction(RegisterCanvas canvas) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
