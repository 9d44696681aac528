package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextLabel {
	public String text;
	public Action icon;

	public TextLabel(final String text, final Action icon) {
		this.text = text;
		this.icon = icon;
	}

	public void paintLabel(final Graphics graphics, final int x, final int y) {
		StringUtil.drawString(graphics, this.text, x, y, 3801118, 2);
	}
}
