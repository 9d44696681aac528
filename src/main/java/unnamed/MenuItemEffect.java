package unnamed;

import javax.microedition.lcdui.Graphics;

final class MenuItemEffect
        extends TextLabel {
    MenuItemEffect(PetHomeScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void paintLabel(Graphics g, int x, int y) {
        GraphicsUtil.drawFrame(g, x - 15, y - 14);
        Sprite tiles = GameAssets.assets.icons;
        int frame = 4;
        int alpha = 0;
        int posX = x - 10;
        int posY = y - 10;
        Sprite sprite = tiles;
        Graphics graphics = g;
        sprite.drawSprite(frame, posX, posY, alpha, graphics);
    }
}
