/*
 * Popup body offering to buy a drug: draws the base item, a label with the drug name wrapped
 * beside it, then four more lines, each 15 pixels below the previous.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopPanel
        extends AnimalItem {
    private final ItemTooltip tooltip;

    ShopPanel(ShopCallback callback, int speciesId, ItemTooltip tooltip) {
        super(speciesId);
        this.tooltip = tooltip;
    }

    public final void drawPopup(Graphics g, int x, int y) {
        drawBase(g, x, y);
        BitmapFont font = BitmapFont.normalFont;
        // Name lines wrap at the screen width minus 120.
        int maxWidth = main.GameCanvas.screenWidth - 120;
        String[] lines = font.wrapText(tooltip.name, maxWidth);
        int nameY = y + 35;
        int nameX = x + 3;
        int textColor = 0x003A001E;
        // Anchor 6 is LEFT|VCENTER, so each y is a line's vertical middle.
        int anchorFlags = 6;

        String diseaseLine = "B\u1ec7nh: ";
        BitmapFont.drawNormalText(g, diseaseLine, nameX, nameY, textColor, anchorFlags);

        for (int i = 0; i < lines.length; i++) {
            // Each wrapped line sits right of the label, measured with arialFont, and 15 pixels
            // below the last.
            BitmapFont.drawArialText(g, lines[i], nameX + BitmapFont.arialFont.getStringWidth(diseaseLine), nameY, textColor, anchorFlags);
            nameY += 15;
        }

        // Later lines hang off the final nameY and move down with the name: two name lines
        // starting at y+35 leave nameY at y+65 and the last prompt at y+125.
        String causeLine = "";
        BitmapFont.drawNormalText(g, causeLine, nameX, nameY + 15, textColor, anchorFlags);
        String conditionLine = "";
        BitmapFont.drawNormalText(g, conditionLine, nameX, nameY + 30, textColor, anchorFlags);
        String promptLine1 = "B\u1ea1n c\u00f3 mu\u1ed1n mua thu\u1ed1c ";
        BitmapFont.drawNormalText(g, promptLine1, nameX, nameY + 45, textColor, anchorFlags);
        String promptLine2 = "trong c\u1eeda h\u00e0ng kh\u00f4ng?";
        BitmapFont.drawNormalText(g, promptLine2, nameX, nameY + 60, textColor, anchorFlags);
    }
}
