package unnamed;

import main.GameCanvas;

final class SmsSuccessAction implements Action {
   SmsSuccessAction(RegisterCanvas var1) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
