package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class LogoutAction2 implements Action {
   LogoutAction2(PetHomeScreen var1) {
   }

   public final void execute() {
      GameCanvas.petHomeScreen.selectedPet = null;
      GameCanvas.petHomeScreen.focusRef = null;
      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.games.example");
      MessageSender.getInstance().sendIntCommand(NuoiThuMidlet.settings.level);
   }
}
