/*
 * Icon button: paintLabel draws a frame offset by (-15, -14) from the point, then icon 2 of the
 * icon sheet at (-10, -10).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SleepButton extends TextLabel
{
	SleepButton(final PetHomeScreen screen, final String text, final Action action) {
		super(text, action);
	}

	public final void paintLabel(final Graphics g, final int x, final int y) {
		GraphicsUtil.drawFrame(g, x - 15, y - 14);
		GameAssets.instance.iconSheet.drawFrame(2, x - 10, y - 10, 0, g);
	}
}
