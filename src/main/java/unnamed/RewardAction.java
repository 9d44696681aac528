/*
 * Applies a reward after closing its dialog. Gold and dinaAmount go through addGold with kinds 0
 * and 1, experience is added directly, and each positive amount is shown as a floating +N label.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class RewardAction implements Action {
   private final short goldAmount;
   private final short dinaAmount;
   private final short expAmount;

   RewardAction(PetHomeScreen screen, short goldAmount, short dinaAmount, short expAmount) {
      this.goldAmount = goldAmount;
      this.dinaAmount = dinaAmount;
      this.expAmount = expAmount;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      if (this.goldAmount > 0) {
         NuoiThuMidlet.player.addGold(this.goldAmount, 0);
         new FloatingText().show("+" + this.goldAmount, 30, 30, 16776960, 0);
      }

      if (this.dinaAmount > 0) {
         NuoiThuMidlet.player.addGold(this.dinaAmount, 1);
         new FloatingText().show("+" + this.dinaAmount, 30, 30, 16776960, 0);
      }

      // Experience is added even when zero or negative; only the floating label needs a positive
      // amount.
      NuoiThuMidlet.player.experience += this.expAmount;
      if (this.expAmount > 0) {
         new FloatingText().show("+" + this.expAmount, 20, 20, 65280, 0);
      }

   }
}
