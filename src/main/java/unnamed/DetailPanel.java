package unnamed;

import javax.microedition.lcdui.Graphics;

final class DetailPanel
        extends AnimalItem {
    DetailPanel(DetailCallback callback, int itemType) {
        super(itemType);
    }

    public final void drawPopup(Graphics g, int x, int y) {
        drawBase(g, x, y - 10);
        String styledName = name;
        int spriteWidth = x + animal.spriteSizesX[spriteIndex];
        int textColor = 0x003A001E;
        int anchorFlags = 20;
        int textX = spriteWidth + 5;
        BitmapFont.drawArialText(g, styledName, textX, y, textColor, anchorFlags);
        y += 25;
        int upkeepLabelX = x + 7;
        String upkeepLabel = "";
        BitmapFont.drawNormalText(g, upkeepLabel, upkeepLabelX, y, textColor, anchorFlags);
        int barX = upkeepLabelX + BitmapFont.normalFont.getStringWidth(upkeepLabel) + 5;
        int yOffsetBar = y + 6;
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
        String elementLine = "Ph\u00e1t Tri\u1ec3n: " + growthStage;
        int elementY = intelligenceY + 15;
        BitmapFont.drawNormalText(g, elementLine, upkeepLabelX, elementY, textColor, anchorFlags);
        String elementName = "";
        if (illness != 0 && illness != -1) {
            ZooStorage storage = ZooStorage.getInstance();
            Element element = storage.getDrug(illness);
            if (element != null) {
                elementName = "" + element.name;
            } else {
                elementName = "";
            }
        }
        int ageLabelY = elementY + 15;
        BitmapFont.drawNormalText(g, elementName, upkeepLabelX, ageLabelY, textColor, anchorFlags);
        ageLabelY += 15;
        String ageLabel = "Th\u1eddi Gian s\u1ed1ng: ";
        BitmapFont.drawNormalText(g, ageLabel, upkeepLabelX, ageLabelY, textColor, anchorFlags);
        ageLabelY += 7;
        int barFillX = upkeepLabelX + 80;
        int barFillY = ageLabelY;
        Animal data = animal;
        int barWidth = 60;
        int lifeDays = data.lifespanDays + ageOffset;
        int barMax = lifeDays * 1440;
        GraphicsUtil.drawBar(g, barFillX, barFillY, barWidth, barMax, ageMinutes, 0x0091C6E1, 0x003A001E);
    }
}
