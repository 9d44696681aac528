package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StringUtil {
	public static BitmapFont arialFont = BitmapFont.arialFont;
	public static BitmapFont normalFont = BitmapFont.normalFont;
	public static TextRenderer arialRenderer = BitmapFont.arialRenderer;
	public static TextRenderer lineFont = BitmapFont.arialRenderer;
	public static TextRenderer titleFont = BitmapFont.arialRenderer;
	public static TextRenderer measure = BitmapFont.arialRenderer;
	public static TextRenderer textMeasure = new TextRenderer(BitmapFont.normalFont);

	public static void drawTextAt(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawString(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawAligned(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawTextColored(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawTextAligned(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawTextLine(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawArialText(g, s, x, y, color, anchor);
	}

	public static void drawLabel(Graphics g, String s, int x, int y, int color, int anchor) {
		BitmapFont.drawNormalText(g, s, x, y, color, anchor);
	}

	public static void drawTextOutlined(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		BitmapFont.drawRenderedText(g, s, x, y, color, outline, anchor);
	}

	public static void drawBordered(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		BitmapFont.drawRenderedText(g, s, x, y, color, outline, anchor);
	}

	public static void drawOutlined(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		BitmapFont.drawRenderedText(g, s, x, y, color, outline, anchor);
	}

	public static void drawTextAligned(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		BitmapFont.drawRenderedText(g, s, x, y, color, outline, anchor);
	}

	public static void drawText(Graphics g, String s, int x, int y, int anchor) {
		BitmapFont.drawNumberText(g, s, x, y, anchor);
	}

	public static String[] splitString(String s, String delimiter) {
		return BitmapFont.splitString(s, delimiter);
	}

	public static String[] split(String s, String delimiter) {
		return BitmapFont.splitString(s, delimiter);
	}
}
