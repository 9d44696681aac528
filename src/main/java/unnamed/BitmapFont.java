/*
 * Bitmap fonts loaded from a resource holding metrics, a character set, per-character widths and
 * PNG glyph pages. The constructor parses the file and packs glyphs into rows on each page;
 * drawing clips to a character's cell and draws the whole page offset so only that glyph shows.
 * Colour comes from the Graphics colour: black uses the original pages, any other colour re-reads
 * the pages with a tinted PNG palette, keeping up to five tinted sets in a least-recently-used
 * cache. Static helpers set the colour and draw with shared fonts; measuring, wrapping and
 * splitting support layout.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private String fontPath;
    private Image[] pages;       // original uncolored pages

    /**
     * Pages actually drawn: either pages or one cached tinted set, chosen by drawStringAligned
     * from the current colour.
     */
    private Image[] activePages;

    public static BitmapFont arialFont = new BitmapFont("/arialFont.fnt");

    public static BitmapFont normalFont;

    private static BitmapFont instance;
    public static TextRenderer arialRenderer = new TextRenderer(arialFont);

    private static TextRenderer numberRenderer;

    /**
     * Draws with the number font's renderer using a fixed fill and a fixed background colour; 0x14
     * is the TOP|LEFT anchor.
     */
    public static void drawNumberText(Graphics g, String text, int x, int y, int color) {
        g.setColor(0x00FFFF00);
        int background = 0x00713624;
        numberRenderer.drawOutlined(g, background, text, x, y, 0x14);
    }

    /**
     * The colour must be set on g before drawing, because drawStringAligned reads g's colour to
     * pick the tinted pages.
     */
    public static void drawArialText(Graphics g, String s, int x, int y, int color, int anchor) {
        g.setColor(color);
        arialFont.drawStringAt(g, s, x, y, anchor);
    }

    public static void drawNormalText(Graphics g, String s, int x, int y, int color, int anchor) {
        g.setColor(color);
        normalFont.drawStringAt(g, s, x, y, anchor);
    }

    public static void drawRenderedText(Graphics g, String s, int x, int y, int color, int altColor, int anchor) {
        g.setColor(color);
        arialRenderer.drawOutlined(g, altColor, s, x, y, anchor);
    }

    public static void drawTextDefault(Graphics g, String s, int x, int y, int color, int altColor) {
        g.setColor(color);
        arialRenderer.drawString(g, s, x, y, 0);
    }

    private int unusedFlag;
    private int lineHeight;
    private int baseline;
    private int charSpacing;
    private int descent;
    private int spaceWidth;
    private String charset;

    private int[] charWidths;
    /**
     * RGB of the pages now in activePages; 0 means the untinted originals, which matches the
     * constructor's starting state.
     */
    private int cachedColor;

    /**
     * charX and charY hold each character's cell corner in its page and charPage its page index,
     * all filled by the constructor's layout pass.
     */
    private int[] charX;
    private int[] charY;
    private int reserved;
    private int[] charPage;
    /**
     * Byte offset of the page-count byte in the resource, so loadColoredPages can skip straight to
     * the page data.
     */
    private int pagesOffset;

    /**
     * Counter stamped into colorUse on each hit or load; the smallest stamp marks the least
     * recently used slot.
     */
    private int colorTick;

    /**
     * Parallel cache arrays: each slot's last-use stamp, its RGB key (0 marks a free slot) and its
     * tinted pages.
     */
    private int[] colorUse;
    private int[] colorKeys;

    private Image[][] colorPages;

    static {
        // Static fields initialise in text order, so arialFont and arialRenderer already exist
        // when this block runs.
        normalFont = new BitmapFont("/arialNormalFont.fnt");

        BitmapFont numberFont = new BitmapFont("/font_number.fnt");
        numberRenderer = new TextRenderer(numberFont);
    }

    private BitmapFont(String path) {
        this(path, 5);
    }

    /**
     * Any IOException, including a missing resource, is swallowed and leaves the font with default
     * field values.
     */
    private BitmapFont(String path, int reserveSize) {
        unusedFlag = 0;
        cachedColor = 0;
        try {
            InputStream resource = getClass().getResourceAsStream(path);
            if (resource == null) {
                throw new IOException();
            }

            DataInputStream in = new DataInputStream(resource);

            pagesOffset = in.available() - 1;
            fontPath = path;

            // File layout: one skipped byte, five signed metric bytes, a UTF character set, one
            // signed width byte per character, a page count, then for each page a 2-byte length
            // followed by that many PNG bytes.
            in.readByte();
            lineHeight = in.readByte();
            baseline = in.readByte();
            charSpacing = in.readByte();
            descent = in.readByte();
            spaceWidth = in.readByte();

            charset = in.readUTF();
            int totalChars = charset.length();

            charWidths = new int[totalChars];
            charX = new int[totalChars];
            charY = new int[totalChars];
            charPage = new int[totalChars];

            for (int i = 0; i < totalChars; i++) {
                charWidths[i] = in.readByte();
            }

            byte pageCount = in.readByte();

            pages = new Image[pageCount];

            for (int p = 0; p < pageCount; p++) {
                int length = in.readShort();
                byte[] pngData = new byte[length];
                in.readFully(pngData, 0, length);
                pages[p] = Image.createImage(pngData, 0, length);
                // Starting from available() minus one and removing each page's bytes and 2-byte
                // prefix leaves pagesOffset at the page-count byte.
                pagesOffset -= length + 2;
            }

            activePages = pages;
            in.close();

            int drawX = 0;
            int drawY = 0;
            int pageIndex = 0;
            int imgWidth = activePages[0].getWidth();
            int imgHeight = activePages[pageIndex].getHeight();

            for (int idx = 0; idx < totalChars; idx++) {
                // A negative width -k makes this character reuse glyph k's cell and width; k must
                // be an earlier index so its values are already set.
                if (charWidths[idx] < 0) {
                    int mapping = -charWidths[idx];
                    charWidths[idx] = charWidths[mapping];
                    charX[idx] = charX[mapping];
                    charY[idx] = charY[mapping];
                    charPage[idx] = charPage[mapping];
                } else {
                    // A glyph that would pass the right edge starts a new row, and a row start
                    // past the page height moves to the next page. Example: page width 100 and
                    // widths 40, 40, 30 give x = 0 and 40, then x = 0 one lineHeight down.
                    if (drawX + charWidths[idx] > imgWidth) {
                        drawX = 0;
                        drawY += lineHeight;
                        if (drawY > imgHeight) {
                            drawY = 0;
                            pageIndex++;
                            imgWidth = activePages[pageIndex].getWidth();
                            imgHeight = activePages[pageIndex].getHeight();
                        }
                    }

                    charX[idx] = drawX;
                    charY[idx] = drawY;
                    charPage[idx] = pageIndex;
                    drawX += charWidths[idx];
                }
            }

            // Five slots; keys start at 0, so every slot begins free.
            int COLOR_CACHE_SIZE = 5;
            colorKeys = new int[COLOR_CACHE_SIZE];
            colorUse = new int[COLOR_CACHE_SIZE];
            colorPages = new Image[COLOR_CACHE_SIZE][];

            if (instance == null) {
                instance = this;
            }

        } catch (IOException e) {
        }
    }

    public final int getLineHeight() {
        // Rows used for layout are lineHeight plus descent tall.
        return lineHeight + descent;
    }

    private int indexOfChar(char c) {
        try {
            // indexOf gives -1 for characters the font lacks; callers then draw or measure a
            // space-sized box.
            return charset.indexOf(c);
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    private int drawStringAt(Graphics g, String s, int x, int y, int anchor) {
        return drawStringAligned(g, s, 0, s.length(), x, y, anchor);
    }

    public final int drawStringAligned(Graphics g, String str, int offset, int len, int x, int y, int anchor) {
        // Anchor bits follow Graphics: RIGHT (8) shifts left by the full width, HCENTER (1) by
        // half, BOTTOM (32) up by lineHeight, VCENTER (2) by half, BASELINE (64) by baseline;
        // otherwise x, y is the top-left. Example: width 60 with HCENTER at x 100 starts at 70.
        int totalWidth = getStringWidth(str, offset, len);
        if ((anchor & 8) != 0) x -= totalWidth;
        else if ((anchor & 1) != 0) x -= totalWidth / 2;
        if ((anchor & 32) != 0) y -= lineHeight;
        else if ((anchor & 2) != 0) y -= lineHeight / 2;
        else if ((anchor & 64) != 0) y -= baseline;

        int drawBaseX = x;
        int drawBaseY = y;
        int currentColor = g.getColor();
        int rgb = currentColor & 0x00FFFFFF;

        // Alpha is masked off, and the page set is only looked up again when the colour differs
        // from the last draw.
        if (this.cachedColor != rgb) {
            this.cachedColor = rgb;
            if (rgb == 0) {
                this.activePages = this.pages;
            } else {
                int freeSlot = 0;
                int oldestUse = Integer.MAX_VALUE;

                int cacheSize = this.colorKeys.length;
                boolean found = false;

                // The scan stops at a matching key or at the first free slot; if it finds neither,
                // freeSlot ends at the oldest stamp, which gets evicted.
                for (int ci = 0; ci < cacheSize; ci++) {
                    if (this.colorKeys[ci] == rgb) {
                        this.activePages = this.colorPages[ci];
                        this.colorUse[ci] = this.colorTick++;
                        found = true;
                        break;
                    } else if (this.colorKeys[ci] == 0) {
                        freeSlot = ci;
                        break;
                    } else if (this.colorUse[ci] < oldestUse) {
                        oldestUse = this.colorUse[ci];
                        freeSlot = ci;
                    }
                }

                if (!found) {
                    // On a miss the pages are re-read and tinted from the resource, then stored in
                    // the chosen slot.
                    Image[] newPages = this.loadColoredPages(this.fontPath, this.pagesOffset, rgb);
                    this.colorKeys[freeSlot] = rgb;
                    this.colorPages[freeSlot] = newPages;
                    this.colorUse[freeSlot] = this.colorTick++;
                    this.activePages = newPages;
                }
            }

        }

        for (int i = offset; i < offset + len; i++) {
            char ch = str.charAt(i);
            // Spaces only advance by spaceWidth plus charSpacing.
            if (ch == ' ') {
                drawBaseX += spaceWidth + charSpacing;
            } else {
                int charIdx = indexOfChar(ch);

                if (charIdx < 0) {
                    int advance = spaceWidth + charSpacing;
                    // Characters missing from the charset draw as an outlined box one space
                    // advance wide.
                    g.drawRect(drawBaseX, drawBaseY, advance - 1, lineHeight - 1);
                    drawBaseX += advance;
                    continue;
                }

                int srcX = charX[charIdx];
                int srcY = charY[charIdx];
                int w = charWidths[charIdx];
                int page = charPage[charIdx];
                // Glyphs sit half the descent below the anchored y.
                int yOff = drawBaseY + descent / 2;
                Image img = activePages[page];

                // The clip is saved, narrowed to the glyph cell and restored, so neighbouring
                // glyphs on the page stay hidden and the caller's clip comes back unchanged.
                int clipX = g.getClipX();
                int clipY = g.getClipY();
                int clipW = g.getClipWidth();
                int clipH = g.getClipHeight();
                int drawX = drawBaseX - srcX;
                int drawY = yOff - srcY;

                g.clipRect(drawBaseX, yOff, w, lineHeight);
                g.drawImage(img, drawX, drawY, 20);
                g.setClip(clipX, clipY, clipW, clipH);

                drawBaseX += w + charSpacing;
            }
        }

        // Returns the x just past the last glyph and its spacing, so text can continue on the same
        // line.
        return drawBaseX;
    }

    private int getCharAdvance(char c) {
        if (c == ' ') {
            return spaceWidth + charSpacing;
        }

        int idx = indexOfChar(c);
        if (idx < 0) {
            return spaceWidth + charSpacing;
        }

        return charWidths[idx] + charSpacing;

    }

    public final int getStringWidth(String s) {
        return getStringWidth(s, 0, s.length());
    }

    /**
     * Sums advances, so the result includes the spacing after the last character. Example: widths
     * 5 and 6 with spacing 1 give 13.
     */
    public final int getStringWidth(String s, int offset, int len) {
        int endIdx = offset + len;
        int totalWidth = 0;

        for (int i = offset; i < endIdx; i++) {
            char c = s.charAt(i);
            totalWidth += getCharAdvance(c);
        }

        return totalWidth;
    }

    /**
     * Re-opens the resource, skips to the page-count byte and re-reads each PNG; pages where a
     * PLTE chunk is found get a tinted palette before decoding, others stay null. An exception
     * returns the pages built so far.
     */
    private Image[] loadColoredPages(String path, int offset, int color) {
        InputStream in = getClass().getResourceAsStream(path);
        Image[] coloredPages = null;
        DataInputStream dataIn = new DataInputStream(in);
        try {
            dataIn.skip(offset);
            int numPages = dataIn.readByte();
            coloredPages = new Image[numPages];
            for (int p = 0; p < numPages; p++) {
                int size = dataIn.readShort();
                byte[] pngData = new byte[size];
                dataIn.readFully(pngData, 0, size);

                if (!chunkMatches(pngData, 0, "")) {
                    return null;
                }

                // The chunk search starts at byte 8, after the PNG signature.
                int plteOffset = findChunk(pngData, 8, "PLTE");
                if (plteOffset >= 0) {
                    tintChunk(pngData, plteOffset, color);
                    coloredPages[p] = Image.createImage(pngData, 0, size);
                }
            }
        } catch (Exception e) {
            return coloredPages;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return coloredPages;
    }

    private int findChunk(byte[] data, int offset, String type) {
        try {
            while (true) {
                // Each PNG chunk is a 4-byte length, a 4-byte type, its data and a 4-byte CRC, so
                // the next starts 12 + size bytes on. Returns the offset of the length field;
                // walking past the array throws, which yields -1.
                int size = readInt32(data, offset);
                if (chunkMatches(data, offset + 4, type)) {
                    return offset;
                }
                offset += 8 + size + 4;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean chunkMatches(byte[] data, int offset, String type) {
        for (int i = 0; i < type.length(); i++) {
            if ((byte) type.charAt(i) != data[i + offset]) {
                return false;
            }
        }
        return true;
    }

    private static int readInt32(byte[] data, int pos) {
        // Big-endian 32-bit read; the masks drop sign extension from the lower three bytes.
        return data[pos++] << 24
                | data[pos++] << 16 & 16711680
                | data[pos++] << 8 & '\uff00'
                | data[pos] & 255;
    }

    // Tints the PNG palette toward the given color and rewrites the chunk's CRC.
    private void tintChunk(byte[] plteData, int start, int color) {
        // length is the chunk's data length; the data begins 8 bytes in, after the length and type
        // fields.
        int length = readInt32(plteData, start);
        int pos = start + 8;
        int r = color >>> 16 & 255;
        int g = color >>> 8 & 255;
        int b = color & 255;

        for (int i = 0; i < length / 3; i++) {
            // Each entry's grey level blends the target toward white: grey 0 gives the target,
            // grey 255 gives 255. Example: r 200 and grey 128 give 200 + 128*55/255 = 227.
            int grey = ((plteData[pos] & 255) + (plteData[pos + 1] & 255) + (plteData[pos + 2] & 255)) / 3;
            plteData[pos++] = (byte) (r + grey * (255 - r) / 255);
            plteData[pos++] = (byte) (g + grey * (255 - g) / 255);
            plteData[pos++] = (byte) (b + grey * (255 - b) / 255);
        }

        int remaining;
        int index;
        // CRC-32 with the reflected polynomial 0xEDB88320 over type and data, which PNG chunk CRCs
        // cover, so it is recomputed after the palette changes.
        int crc = -1;

        index = start + 4;
        remaining = length + 4;
        while (remaining-- != 0) {
            int value = (crc ^ plteData[index++]) & 255;

            for (int j = 8; j > 0; j--) {
                if ((value & 1) == 1) {
                    value = value >>> 1 ^ 0xEDB88320;
                } else {
                    value >>>= 1;
                }
            }

            crc = crc >>> 8 ^ value;
        }

        crc = ~crc;
        // The final CRC is written big-endian right after the data.
        pos = start + 8 + length;
        plteData[pos++] = (byte) ((crc & 0xFF000000) >> 24);
        plteData[pos++] = (byte) (crc >>> 16 & 255);
        plteData[pos++] = (byte) (crc >>> 8 & 255);
        plteData[pos] = (byte) crc;
    }

    /**
     * Greedy wrapping by measured advance: a line breaks at a newline, or once its width passes
     * maxWidth with at least one character on it, at the last space if one was seen, else before
     * the current character, which starts the next line. The space or newline at the break is
     * dropped. Example: advance 5, maxWidth 20 and "ab cd" give "ab" and "cd".
     */
    public final String[] wrapText(String text, int maxWidth) {
        Vector lines = new Vector();
        int lineStart = 0;
        int i = 0;
        int lineWidth = 0;
        int lastSpace = -1;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == ' ') {
                lastSpace = i;
            }
            lineWidth += getCharAdvance(c);
            if ((lineWidth > maxWidth && i > lineStart) || c == '\n') {
                int lineEndIdx = i;
                if (c != '\n' && lastSpace != -1) {
                    lineEndIdx = lastSpace;
                }
                lines.addElement(text.substring(lineStart, lineEndIdx));
                i = lineEndIdx;
                if (text.charAt(i) == ' ' || c == '\n') {
                    i++;
                }
                lineStart = i;
                lastSpace = -1;
                lineWidth = 0;
            } else {
                i++;
            }
        }
        // Adds the unfinished last line; text with no characters gives an array of length 0.
        if (i > lineStart) {
            lines.addElement(text.substring(lineStart, i));
        }
        String[] result = new String[lines.size()];
        for (int j = 0; j < result.length; j++) {
            result[j] = (String) lines.elementAt(j);
        }
        return result;
    }

    /**
     * The first pass counts non-overlapping delimiters to size the array, the second slices.
     * Example: "a,,b" split on "," gives "a", an empty part and "b"; with no delimiter the whole
     * string is the only element.
     */
    public static String[] splitString(String s, String delimiter) {
        int count = 0;
        int start = 0;
        int delLen = delimiter.length();

        for (int idx = s.indexOf(delimiter, start); idx != -1; idx = s.indexOf(delimiter, idx + delLen)) {
            count++;
        }

        String[] parts = new String[count + 1];
        int partIdx = 0;
        start = 0;

        for (int idx = s.indexOf(delimiter); idx != -1; partIdx++) {
            parts[partIdx] = s.substring(start, idx);
            start = idx + delLen;
            idx = s.indexOf(delimiter, start);
        }

        parts[partIdx] = s.substring(start, s.length());
        return parts;
    }
}
