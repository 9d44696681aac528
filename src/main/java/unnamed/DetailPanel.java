/*
 * Popup body for a card's details: draws the base item 10 pixels higher, then stacks text lines
 * and two bars below it, each a fixed step lower, all top-left anchored in one dark colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DetailPanel
        extends AnimalItem {
    DetailPanel(DetailCallback callback, int itemType) {
        super(itemType);
    }

    public final void drawPopup(Graphics g, int x, int y) {
        drawBase(g, x, y - 10);
        // The name starts 5 pixels right of the current sprite's width.
        int spriteRight = x + animal.spriteSizesX[spriteIndex];
        int textColor = 0x003A001E;
        int anchorFlags = 20;
        int textX = spriteRight + 5;
        BitmapFont.drawArialText(g, name, textX, y, textColor, anchorFlags);
        y += 25;
        int upkeepLabelX = x + 7;
        String upkeepLabel = "";
        BitmapFont.drawNormalText(g, upkeepLabel, upkeepLabelX, y, textColor, anchorFlags);
        int barX = upkeepLabelX + BitmapFont.normalFont.getStringWidth(upkeepLabel) + 5;
        int yOffsetBar = y + 6;
        // Fullness bar, drawn beside the label and measured with the normal font.
        GraphicsUtil.drawBar(g, barX, yOffsetBar, animal.maxFullness, fullness, maxHunger);
        String moodLine = "";
        moodLine += illness <= 0 ? "" : "";
        int moodY = y + 9;
        moodY += 6;
        BitmapFont.drawNormalText(g, moodLine, upkeepLabelX, moodY, textColor, anchorFlags);
        String intelligenceText = "Th\u00f4ng minh: " + intelligence;
        int intelligenceY = moodY + 15;
        BitmapFont.drawNormalText(g, intelligenceText, upkeepLabelX, intelligenceY, textColor, anchorFlags);
        String growthStage = "";
        // Growth stage from age in minutes: under lifespanDays*480 is one stage, over
        // lifespanDays*1440 (a day's minutes per lifespan day) another, else a third. Example:
        // lifespan 2 gives thresholds 960 and 2880.
        int baseAge = animal.lifespanDays * 480;
        if (ageMinutes < baseAge) {
            growthStage = "S\u01a1 sinh";
        } else {
            baseAge = animal.lifespanDays * 1440;
            if (ageMinutes > baseAge) {
                growthStage = "";
            } else {
                growthStage = "";
            }
        }
        String growthLine = "Ph\u00e1t Tri\u1ec3n: " + growthStage;
        int growthY = intelligenceY + 15;
        BitmapFont.drawNormalText(g, growthLine, upkeepLabelX, growthY, textColor, anchorFlags);
        String drugName = "";
        // Illness 0 and -1 skip the drug lookup.
        if (illness != 0 && illness != -1) {
            Element element = ZooStorage.getInstance().getDrug(illness);
            if (element != null) {
                drugName = "" + element.name;
            } else {
                drugName = "";
            }
        }
        int ageLabelY = growthY + 15;
        BitmapFont.drawNormalText(g, drugName, upkeepLabelX, ageLabelY, textColor, anchorFlags);
        ageLabelY += 15;
        String ageLabel = "Th\u1eddi Gian s\u1ed1ng: ";
        BitmapFont.drawNormalText(g, ageLabel, upkeepLabelX, ageLabelY, textColor, anchorFlags);
        ageLabelY += 7;
        int barFillX = upkeepLabelX + 80;
        int barWidth = 60;
        // The lifetime bar's maximum is lifespan plus ageOffset days in minutes, e.g. 3 days gives
        // 4320, and ageMinutes fills it.
        int lifeDays = animal.lifespanDays + ageOffset;
        int barMax = lifeDays * 1440;
        GraphicsUtil.drawBar(g, barFillX, ageLabelY, barWidth, barMax, ageMinutes, 0x0091C6E1, 0x003A001E);
    }
}
