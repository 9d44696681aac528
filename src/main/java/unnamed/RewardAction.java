package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class RewardAction implements Action {
   private final short firstAmount;
   private final short secondAmount;
   private final short goldAmount;

   RewardAction(PetHomeScreen var1, short var2, short var3, short var4) {
      this.firstAmount = var2;
      this.secondAmount = var3;
      this.goldAmount = var4;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      FloatingText text;
      if (this.firstAmount > 0) {
         NuoiThuMidlet.settings.addGold(this.firstAmount, 0);
         (text = new FloatingText()).show("+" + this.firstAmount, 30, 30, 16776960, 0);
      }

      if (this.secondAmount > 0) {
         NuoiThuMidlet.settings.addGold(this.secondAmount, 1);
         (text = new FloatingText()).show("+" + this.secondAmount, 30, 30, 16776960, 0);
      }

      NuoiThuMidlet.settings.experience += this.goldAmount;
      if (this.goldAmount > 0) {
         (text = new FloatingText()).show("+" + this.goldAmount, 20, 20, 65280, 0);
      }

   }
}
