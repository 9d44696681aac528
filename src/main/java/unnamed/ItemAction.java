package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ItemAction implements Action {
   private final short itemId;
   private final short itemCount;

   ItemAction(PetHomeScreen var1, short var2, short var3) {
      this.itemId = var2;
      this.itemCount = var3;
   }

   public final void execute() {
      MessageSender.getInstance().sendByteIntShorts(1, NuoiThuMidlet.settings.level, this.itemId, this.itemCount);
      GameCanvas.closeDialog();
   }
}
