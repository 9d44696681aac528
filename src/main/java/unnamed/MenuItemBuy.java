package unnamed;

import javax.microedition.lcdui.Graphics;

final class MenuItemBuy
        extends TextLabel {
    MenuItemBuy(PetHomeScreen screen, String label, Action action) {
        super(label, action);
    }

    public final void paintLabel(Graphics g, int x, int y) {
        GraphicsUtil.drawFrame(g, x - 15, y - 14);
        Sprite tiled = GameAssets.assets.icons;
        int frame = 7;
        int off = 0;
        int posX = x - 10;
        int posY = y - 10;
        Graphics graphics = g;
        tiled.drawSprite(frame, posX, posY, off, graphics);
    }
}
