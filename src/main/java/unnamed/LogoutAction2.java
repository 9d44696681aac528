/*
 * Leaves a visited player's home: it clears the visit and its right command, shows a busy dialog
 * and requests the current player's own home from the server.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class LogoutAction2 implements Action {
   LogoutAction2(PetHomeScreen screen) {
   }

   public final void execute() {
      GameCanvas.petHome.visitedPlayer = null;
      GameCanvas.petHome.rightCommand = null;
      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.games.example");
      MessageSender.getInstance().visitHome(NuoiThuMidlet.player.id);
   }
}
