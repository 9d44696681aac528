/*
 * Drawing helpers shared by the screens: panels, frames, bars, markers, dice, a wheel and a simple
 * figure, all drawn with MIDP Graphics calls. It also holds a singleton carousel header, whose
 * title, size, item count and selected index are set with setItems before paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GraphicsUtil {
	private static GraphicsUtil instance;
	/**
	 * Source rectangles {x, y, width, height} in uiSheet, one for each die kind 0 to 5.
	 */
	private static final int[][] DIE_REGIONS = { { 91, 23, 22, 26 }, { 65, 0, 23, 23 }, { 115, 0, 26, 24 },
			{ 113, 24, 27, 16 }, { 87, 0, 27, 23 }, { 67, 23, 24, 26 } };
	/**
	 * Marker colours indexed by kind, which must be 0 to 2.
	 */
	private static final int[] MARKER_COLORS = { 0xFF3E45, 0x3C8DC0, 0x3FB03F };

	public int selectedIndex;
	private String title;
	private int width;
	private int height;
	private int itemCount;

	public static GraphicsUtil getInstance() {
		if (instance == null) {
			instance = new GraphicsUtil();
		}
		return instance;
	}

	public final void setItems(String title, int width, int height, int count) {
		this.title = title;
		this.width = width;
		this.height = height;
		this.itemCount = count;
		this.selectedIndex = 0;
	}

	/**
	 * Changes only the title and selection; the size and item count stay as they were.
	 */
	public final void setItems(String title, int index) {
		this.title = title;
		this.selectedIndex = index;
	}

	public final void setItemCount(int count) {
		this.itemCount = count;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * The panel is centred on screen; the arrows and page dots appear only when there are at least
	 * two items.
	 */
	public final void paint(Graphics g) {
		int x = (GameCanvas.screenWidth - width) / 2;
		int y = (GameCanvas.screenHeight - height) / 2;
		drawPanel(g, title, x, y, width, height, 0x3C8DC0, 0x2844A9);
		if (itemCount > 1) {
			BitmapFont.drawArialText(g, "<", x + 5, y + 10, 0xFFFFFF, 6);
			BitmapFont.drawArialText(g, ">", x + width - 5, y + 10, 0xFFFFFF, 10);
			// The dots are 6 px apart and centred: for example, 4 items at width 100 take 24 px,
			// starting 38 px in.
			int dotX = x + (width - itemCount * 6) / 2;
			for (int i = 0; i < itemCount; i++) {
				g.setColor(i == selectedIndex ? 0xFFFF00 : 0x9BE5FF);
				g.fillRect(dotX + i * 6, y + 17, 4, 2);
			}
		}
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int style, int fill, int border) {
		g.setColor(fill);
		// Style 1 draws square corners and any other style rounded ones; the outline uses w - 1
		// and h - 1 because drawRect covers one pixel more than its size.
		if (style == 1) {
			g.fillRect(x, y, w, h);
			g.setColor(border);
			g.drawRect(x, y, w - 1, h - 1);
		} else {
			g.fillRoundRect(x, y, w, h, 10, 10);
			g.setColor(border);
			g.drawRoundRect(x, y, w - 1, h - 1, 10, 10);
		}
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h) {
		drawPanel(g, x, y, w, h, 2, 0x9BE5FF, 0x3C8DC0);
	}

	public static void drawPanel(Graphics g, String title, int x, int y, int w, int h, int fill, int border) {
		drawPanel(g, x, y, w, h, 2, fill, border);
		if (title != null) {
			// Fills a 20 px title band in the border colour left set by drawPanel, then squares
			// off its lower half so only the top corners are rounded.
			g.fillRoundRect(x, y, w, 20, 10, 10);
			g.fillRect(x, y + 10, w, 10);
			BitmapFont.drawArialText(g, title, x + w / 2, y + 10, 0xFFFFFF, 3);
		}
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.fillRoundRect(x, y, w, h, 8, 8);
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int arc, int color) {
		g.setColor(color);
		g.fillRoundRect(x, y, w, h, arc, arc);
	}

	public static void drawFrame(Graphics g, int x, int y) {
		g.setColor(0x9BE5FF);
		g.fillRoundRect(x, y, 30, 28, 8, 8);
		g.setColor(0x3C8DC0);
		g.drawRoundRect(x, y, 29, 27, 8, 8);
	}

	public static void drawFrame(Graphics g, int x, int y, int size) {
		drawFrame(g, x, y, size, size);
	}

	public static void drawFrame(Graphics g, int x, int y, int w, int h) {
		g.setColor(0xDEECF5);
		g.fillRect(x, y, w, h);
		g.setColor(0x3C8DC0);
		g.drawRect(x, y, w - 1, h - 1);
	}

	public static void drawFrame(Graphics g) {
		// Draws a black bar 20 px high across the top of the screen.
		drawPanel(g, 0, 0, GameCanvas.screenWidth, 20, 1, 0, 0);
	}

	public static void drawSoftKeys(Graphics g, TextLabel left, TextLabel center, TextLabel right) {
		// Soft key labels sit 11 px above the bottom, at the left edge, the centre and the right
		// edge.
		int y = GameCanvas.screenHeight - 11;
		if (left != null) {
			BitmapFont.drawRenderedText(g, left.text, 2, y, 0xFFFFFF, 0x3A001E, 6);
		}
		if (center != null) {
			BitmapFont.drawRenderedText(g, center.text, GameCanvas.screenWidth / 2, y, 0xFFFFFF, 0x3A001E, 3);
		}
		if (right != null) {
			BitmapFont.drawRenderedText(g, right.text, GameCanvas.screenWidth - 2, y, 0xFFFFFF, 0x3A001E, 10);
		}
	}

	public static void drawBar(Graphics g, int x, int y, int w, int max, int value, int fill, int border) {
		g.setColor(border);
		g.drawRect(x, y, w, 3);
		// The fill is proportional to value over max across the inner w - 1 px and is clamped: for
		// example, w 41, max 200 and value 50 fill 10 px. A max of 0 or a non-positive value draws
		// an empty bar.
		int filled = max > 0 ? value * (w - 1) / max : 0;
		if (filled > w - 1) {
			filled = w - 1;
		}
		if (filled > 0) {
			g.setColor(fill);
			g.fillRect(x + 1, y + 1, filled, 2);
		}
	}

	/**
	 * Takes value before max, the reverse of the full version's order.
	 */
	public static void drawBar(Graphics g, int x, int y, int w, int value, int max) {
		drawBar(g, x, y, w, max, value, 0x91C6E1, 0x3A001E);
	}

	public static void drawCheckbox(Graphics g, int x, int y, int w, int h, int state, boolean checked) {
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, w, h);
		// State 2 draws a red border; any other state draws a dark border.
		g.setColor(state == 2 ? 0xFF3E45 : 0x3A001E);
		g.drawRect(x, y, w - 1, h - 1);
		if (checked) {
			// The tick is two lines meeting near the bottom centre.
			g.drawLine(x + 2, y + h / 2, x + w / 2 - 1, y + h - 3);
			g.drawLine(x + w / 2 - 1, y + h - 3, x + w - 3, y + 2);
		}
	}

	public static void drawSelection(Graphics g, int x, int y, int w, int h) {
		g.setColor(0xFFE783);
		g.fillRoundRect(x, y, w, h, 8, 8);
	}

	public static void drawCursor(Graphics g, int x, int y, int w, int blink) {
		int cx = x + w / 2;
		// A larger blink raises the cursor further.
		int cy = y - blink;
		g.setColor(0xFF3E45);
		g.fillTriangle(cx - 5, cy - 6, cx + 5, cy - 6, cx, cy);
	}

	public static void drawLabel(Graphics g, int x, int y, String text) {
		BitmapFont.drawNumberText(g, text, x, y, 0);
	}

	public static void drawCoins(Graphics g, int x, int y, int[] currency) {
		g.drawImage(GameAssets.instance.coinIcon, x, y, 20);
		// Shows currency[0] beside the coin image and currency[1] after a blue circle, so the
		// array needs at least two entries.
		drawLabel(g, x + 18, y + 2, String.valueOf(currency[0]));
		g.setColor(0x3C8DC0);
		g.fillArc(x + 55, y + 2, 12, 12, 0, 360);
		drawLabel(g, x + 70, y + 2, String.valueOf(currency[1]));
	}

	public static void drawMarker(Graphics g, int kind, int x, int y) {
		g.setColor(MARKER_COLORS[kind]);
		g.fillArc(x, y, 15, 15, 0, 360);
		g.setColor(0xFFFFFF);
		g.drawArc(x, y, 14, 14, 0, 360);
	}

	public static void drawCell(Graphics g, int x, int y, int w, int h, int fill, int border) {
		g.setColor(fill);
		g.fillRect(x, y, w, h);
		g.setColor(border);
		g.drawRect(x, y, w - 1, h - 1);
	}

	public static void drawBowl(Graphics g, int x, int y, int w, int h, int arcW, int arcH) {
		g.setColor(0xB8682C);
		g.fillRoundRect(x, y, w, h, arcW, arcH);
		g.setColor(0x3A001E);
		g.drawRoundRect(x, y, w - 1, h - 1, arcW, arcH);
	}

	public static void drawDie(Graphics g, int x, int y, int kind) {
		int[] region = DIE_REGIONS[kind];
		g.setColor(0xFFFFFF);
		g.fillRoundRect(x, y, 28, 28, 6, 6);
		// A white rounded 28 px square with the kind's region centred on it; kind must be 0 to 5.
		g.drawRegion(GameAssets.instance.uiSheet, region[0], region[1], region[2], region[3], 0, x + 14, y + 14, Graphics.HCENTER | Graphics.VCENTER);
	}

	public static void drawWheel(Graphics g, int x, int y, int angle) {
		// Eight 45-degree sectors of alternating colour, rotated by angle, with a diameter of
		// twoThirdsX.
		int diameter = GameCanvas.twoThirdsX;
		for (int i = 0; i < 8; i++) {
			g.setColor(i % 2 == 0 ? 0xFFE783 : 0xFF3E45);
			g.fillArc(x, y, diameter, diameter, angle + i * 45, 45);
		}
		g.setColor(0x3A001E);
		g.drawArc(x, y, diameter, diameter, 0, 360);
	}

	public static void drawLogo(Graphics g, int x, int y) {
		// Shifted 26 px left, with anchor 20 meaning TOP | LEFT.
		g.drawImage(GameAssets.instance.iconImage, x - 26, y, 20);
	}

	public static void drawRibbon(Graphics g, int x, int y) {
		g.setColor(0xFF3E45);
		g.fillRect(x, y, 60, 14);
		// Adds an 8 px triangle at each end of the bar, its point touching the bar at mid-height.
		g.fillTriangle(x - 8, y, x, y + 7, x - 8, y + 14);
		g.fillTriangle(x + 68, y, x + 60, y + 7, x + 68, y + 14);
	}

	public static void drawCharacter(Graphics g, int x, int y, int frame, int bob) {
		g.setColor(0x2844A9);
		g.fillRoundRect(x, y + 20 + bob, 24, 34, 6, 6);
		g.setColor(0xFFD8A8);
		g.fillArc(x + 2, y + bob, 20, 20, 0, 360);
		g.setColor(0x3A001E);
		// Frames 4 and up draw a mouth, 2 px high on frame 4 and 5 px on later frames; bob shifts
		// the whole figure down.
		if (frame >= 4) {
			g.fillArc(x + 9, y + 12 + bob, 6, frame == 4 ? 2 : 5, 0, 360);
		}
		// Frames below 4 alternate leg lengths: frame 0 gives legs of 8 and 5 px, and frame 1
		// gives 5 and 8 px.
		int step = frame < 4 ? (frame % 2) * 3 : 0;
		g.fillRect(x + 4, y + 54 + bob, 6, 8 - step);
		g.fillRect(x + 14, y + 54 + bob, 6, 5 + step);
	}
}
