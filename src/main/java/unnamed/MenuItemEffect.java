package unnamed;

import javax.microedition.lcdui.Graphics;

final class MenuItemEffect
        extends TextLabel {
    /**
     * Paints a frame at (x-15, y-14) holding icon frame 4 of the shared icons at (x-10, y-10).
     */
    MenuItemEffect(PetHomeScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void paintLabel(Graphics g, int x, int y) {
        GraphicsUtil.drawFrame(g, x - 15, y - 14);
        GameAssets.instance.icons.drawFrame(4, x - 10, y - 10, 0, g);
    }
}
