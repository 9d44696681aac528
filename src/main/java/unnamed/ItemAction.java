/*
 * Sends a sell request for the chosen item id and count on behalf of the current player, then
 * closes the dialog.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ItemAction implements Action {
   private final short itemId;
   private final short itemCount;

   ItemAction(PetHomeScreen screen, short itemId, short itemCount) {
      this.itemId = itemId;
      this.itemCount = itemCount;
   }

   public final void execute() {
      MessageSender.getInstance().sellPet(1, NuoiThuMidlet.player.id, this.itemId, this.itemCount);
      GameCanvas.closeDialog();
   }
}
