package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu button that draws icon 16 from the icon sheet over a button frame.
 */
final class MenuIconButton16 extends TextLabel {
	MenuIconButton16(PetHomeScreen screen, String text, Action onClick) {
		super(text, onClick);
	}

	public final void paintLabel(Graphics g, int x, int y) {
		// The frame is drawn first so the icon paints over it, 5 px right and 4 px down.
		GraphicsUtil.drawFrame(g, x - 15, y - 14);
		GameAssets.instance.iconSheet.drawFrame(16, x - 10, y - 10, 0, g);
	}
}
