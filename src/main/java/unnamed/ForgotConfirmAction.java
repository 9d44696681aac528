/*
 * Confirms a password recovery: it shows a busy dialog, opens the server connection and sends a
 * recovery request for the account typed on the register screen.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ForgotConfirmAction implements Action {
   private RegisterCanvas owner;

   ForgotConfirmAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.games.example");
      QueueFactory.getInstance().connect(NuoiThuMidlet.serverHost, NuoiThuMidlet.serverPort);
      MessageSender.getInstance().recoverPassword(NuoiThuMidlet.pollInterval, this.owner.accountField.getText());
   }
}
