package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Renders strings either with a BitmapFont or with a standard J2ME Font.
 */
public final class TextRenderer {

    /**
     * Holds either a BitmapFont or a J2ME Font, and its type decides every branch below.
     */
    private Object font;

    /** True when the font is a BitmapFont. */
    private boolean customFont;

    /**
     * Constructs a TextRenderer with the given font instance.
     *
     * @param font a BitmapFont or a J2ME Font
     */
    public TextRenderer(Object font) {
        this.font = font;
        // Set once; font is never reassigned, so the flag always matches it.
        this.customFont = (font instanceof BitmapFont);
    }

    /**
     * Draws a string at the given position.
     *
     * - If BitmapFont: delegates to BitmapFont.drawStringAligned for the whole string.
     * - If standard J2ME Font: sets it on the graphics context and draws the substring.
     * - Otherwise: draws nothing and returns 0.
     *
     * @param g      the graphics context
     * @param text   the string to draw
     * @param x      x coordinate
     * @param y      y coordinate
     * @param anchor anchor flags
     * @return the width of the drawn text, or 0 for unknown fonts
     */
    public final int drawString(Graphics g, String text, int x, int y, int anchor) {
        int len = text.length();
        if (customFont) {
            return ((BitmapFont) font).drawStringAligned(g, text, 0, len, x, y, anchor);
        } else if (font instanceof Font) {
            g.setFont((Font) font);
            g.drawSubstring(text, 0, len, x, y, anchor);
            return ((Font) font).substringWidth(text, 0, len);
        } else {
            return 0;
        }
    }

    /**
     * Measures the width of a string in pixels without drawing it.
     *
     * @param text the string to measure
     * @return the pixel width of the full string
     */
    public final int measureString(String text) {
        int len = text.length();
        if (customFont) {
            return ((BitmapFont) font).getStringWidth(text, 0, len);
        } else {
            // Anything that is not a BitmapFont is cast to Font here, so other types throw
            // ClassCastException, whereas drawString returns 0 for them.
            return ((Font) font).substringWidth(text, 0, len);
        }
    }

    /**
     * Draws a string with an outline.
     *
     * First draws the text at the 8 neighbouring one-pixel offsets in the
     * outline color, then draws it once in the previous color at the original position.
     *
     * @param g            the graphics context
     * @param outlineColor color of the outline stroke
     * @param text         the string to draw
     * @param x            x coordinate
     * @param y            y coordinate
     * @param anchor       anchor flags
     */
    public final void drawOutlined(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
        int savedColor = g.getColor();
        g.setColor(outlineColor);

        // The 3x3 offsets minus the centre give 8 outline passes, so the text is drawn 9 times in
        // total.
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (dx != 0 || dy != 0) {
                    drawString(g, text, x + dx, y + dy, anchor);
                }
            }
        }

        // The caller's color is restored before the centre pass, so the fill is drawn over the
        // outline.
        g.setColor(savedColor);
        drawString(g, text, x, y, anchor);
    }
}
