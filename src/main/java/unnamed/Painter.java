/*
 * Draws a vertical scroll bar whose thumb size and position follow the view height, content height
 * and scroll offset last given to the shared instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter {
	private static Painter instance;
	private int viewHeight;
	private int contentHeight;
	private int scroll;

	public static Painter getInstance() {
		if (instance == null) {
			instance = new Painter();
		}
		return instance;
	}

	public final void setBounds(int viewHeight, int contentHeight, int scroll) {
		this.viewHeight = viewHeight;
		this.contentHeight = contentHeight;
		this.scroll = scroll;
	}

	public final void scrollTo(int current, int target) {
		this.scroll = current;
	}

	public final void paint(Graphics g, int x, int y) {
		if (contentHeight <= viewHeight || viewHeight <= 0) {
			return;
		}
		// Thumb length is proportional, with a 10-pixel minimum; for view 100 and content 400 it
		// is 25, and scroll 150 puts its top 150*75/300 = 37 pixels down.
		int thumbHeight = viewHeight * viewHeight / contentHeight;
		if (thumbHeight < 10) {
			thumbHeight = 10;
		}
		int pos = scroll;
		if (pos < 0) {
			pos = 0;
		}
		if (pos > contentHeight - viewHeight) {
			pos = contentHeight - viewHeight;
		}
		int thumbY = y + pos * (viewHeight - thumbHeight) / (contentHeight - viewHeight);
		g.setColor(0x9BE5FF);
		g.fillRect(x, y, 4, viewHeight);
		g.setColor(0x3C8DC0);
		g.fillRect(x, thumbY, 4, thumbHeight);
	}

}
