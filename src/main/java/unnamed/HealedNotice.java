package unnamed;

import javax.microedition.lcdui.Graphics;

final class HealedNotice extends AnimalItem {
   HealedNotice(PetHomeScreen var1, int var2) {
      super(var2);
   }

   public final void drawPopup(Graphics var1, int var2, int var3) {
      this.drawBase(var1, var2, var3);
      BitmapFont.drawStyledText(var1, "Vật nuôi đã được chữa", var2 + 3, var3 + 35, 3801118, 6);
      BitmapFont.drawStyledText(var1, " bệnh thành công", var2 + 3, var3 + 50, 3801118, 6);
   }
}
