/*
 * A popup item that draws the base animal item box plus a two-line notice that the pet was healed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class HealedNotice extends AnimalItem {
   HealedNotice(PetHomeScreen screen, int speciesId) {
      super(speciesId);
   }

   public final void drawPopup(Graphics g, int x, int y) {
      this.drawBase(g, x, y);
      BitmapFont.drawArialText(g, "Vật nuôi đã được chữa", x + 3, y + 35, 3801118, 6);
      BitmapFont.drawArialText(g, " bệnh thành công", x + 3, y + 50, 3801118, 6);
   }
}
