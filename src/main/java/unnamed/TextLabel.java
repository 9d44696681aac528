/*
 * Pairs display text with an Action; paintLabel draws only the text, in a fixed colour and anchor,
 * ignoring action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextLabel {
	public String text;
	public Action action;

	public TextLabel(final String text, final Action action) {
		this.text = text;
		this.action = action;
	}

	public void paintLabel(final Graphics graphics, final int x, final int y) {
		BitmapFont.drawArialText(graphics, this.text, x, y, 3801118, 2);
	}
}
