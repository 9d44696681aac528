package unnamed;

import javax.microedition.lcdui.Graphics;

final class MenuItemAction
        extends TextLabel {
    /**
     * Paints a frame at (x-15, y-14) holding icon frame 6 of the shared icons at (x-10, y-10).
     */
    MenuItemAction(PetHomeScreen screen, String label, Action action) {
        super(label, action);
    }

    public final void paintLabel(Graphics g, int x, int y) {
        GraphicsUtil.drawFrame(g, x - 15, y - 14);
        GameAssets.instance.icons.drawFrame(6, x - 10, y - 10, 0, g);
    }
}
