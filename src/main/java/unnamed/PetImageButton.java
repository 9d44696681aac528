/*
 * A button whose label is the shared button image, drawn with its top-left corner at the given
 * point (anchor 0).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PetImageButton
	extends TextLabel
{
	PetImageButton(final PetHomeScreen screen, final String text, final Action action) {
		super(text, action);
	}

	public final void paintLabel(final Graphics g, final int x, final int y) {
		g.drawImage(GameAssets.instance.buttonImage, x, y, 0);
	}
}
