package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryDialog extends Screen
{

    public final void show(String title, Vector conditions, Vector rewards, int goldAmount, int dinaAmount, int expAmount, TextLabel button, TextLabel button1)
    {
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = closeButton;
        centerCommand = null;
        previousScreen = GameCanvas.currentScreen;
        RandomUtil.releaseList(items);
        items = conditions;
        gold = goldAmount;
        dina = dinaAmount;
        exp = expAmount;
        RandomUtil.releaseList(bonusItems);
        bonusItems = rewards;
        width = GameCanvas.screenWidth - 100;
        if(GameCanvas.screenWidth <= 240)
            width = 160;
        height = GameCanvas.screenHeight - 100;
        if(GameCanvas.screenHeight <= 200)
            height = 160;
        x = (GameCanvas.screenWidth - width) / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        listHeight = items.size() * 36;
        if(listHeight > height - 120)
            listHeight = height - 120;
        GraphicsUtil.getInstance().setItems(title, width, height, 1);
        onShow();
        GameCanvas.scroller.configure(20, lineHeight + 100, width, 36, width, items.size() * 36, width, listHeight, items.size());
    }

    public InventoryDialog()
    {
        closeButton = new TextLabel("\u0110\u00F3ng", new InventoryCloseAction(this));
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        GraphicsUtil.drawPanel(g, GraphicsUtil.getInstance().getTitle(), x - 10, y - 10, width + 20, height + 20, 0x9be5ff, 0x3c8dc0);
        Graphics g1 = g;
        InventoryDialog dialog = this;
        Point rect = GameCanvas.computeListPosition(ListScroller.scrollY, dialog.y, dialog.items.size(), 1, dialog.height);
        int rowY = 0;
        if(30 < dialog.y)
            rowY = 30;
        g1.setClip(dialog.x, dialog.y + 25, dialog.x + dialog.width, dialog.listHeight);
        g1.translate(0, -ListScroller.scrollY + lineHeight + 25);
        for(int row = rect.x; row < rect.y; row++)
        {
            if(row == dialog.selectedIndex)
                GraphicsUtil.drawSelection(g1, dialog.x, rowY, dialog.width, 36);
            ((CounterSlot)dialog.items.elementAt(row)).drawSlot(g1, dialog.x, rowY, dialog.width, 36, row == dialog.selectedIndex);
            rowY += 36;
        }

        rowY = dialog.y + 25 + dialog.listHeight;
        g1.translate(-g1.getTranslateX(), -g1.getTranslateY());
        g1.setClip(dialog.x, rowY, dialog.x + dialog.width, dialog.height - dialog.listHeight);
        rowY += 10;
        int lineX = dialog.x + 10;
        g1.setColor(0x99ffaa);
        g1.drawLine(lineX, rowY - 5, lineX + dialog.width - 20, rowY - 5);
        BitmapFont.drawArialText(g1, "Ph\u1EA7n th\u01B0\u1EDFng", lineX, rowY, 0xff3e45, 4);
        int textX = dialog.x + 5;
        if(dialog.bonusItems.size() > 0)
        {
            rowY += 10;
            int bonusCount = dialog.bonusItems.size();
            for(int k = 0; k < bonusCount; k++)
            {
                Slot slot = (Slot)dialog.bonusItems.elementAt(k);
                slot.drawIcon(g1, textX, rowY);
                String label = (new StringBuffer()).append(slot.tooltip.name).append(":").toString();
                BitmapFont.drawNormalText(g1, label, textX, rowY + 30, 0x3a001e, 4);
                BitmapFont.drawArialText(g1, (new StringBuffer()).append(slot.count).toString(), textX + BitmapFont.normalFont.getStringWidth(label), rowY + 30, 0x3a001e, 4);
                String fullText = (new StringBuffer()).append(slot.tooltip.name).append(":").append(slot.count).toString();
                textX += BitmapFont.normalFont.getStringWidth(fullText) <= 30 ? 35 : BitmapFont.normalFont.getStringWidth(fullText) + 5;
            }

        }
        textX = dialog.x + 5;
        rowY += 45;
        String goldLabel = "Gold:";
        BitmapFont.drawNormalText(g1, goldLabel, textX, rowY, 0x3a001e, 4);
        BitmapFont.drawArialText(g1, (new StringBuffer()).append(dialog.gold).toString(), textX + BitmapFont.normalFont.getStringWidth(goldLabel), rowY, 0x3a001e, 4);
        String goldText = (new StringBuffer()).append("Gold:").append(dialog.gold).toString();
        BitmapFont.drawNormalText(g1, " Dina:", textX + BitmapFont.normalFont.getStringWidth(goldText), rowY, 0x3a001e, 4);
        String goldDinaText = (new StringBuffer()).append("Gold:").append(dialog.gold).append(" Dina").append(":").toString();
        BitmapFont.drawArialText(g1, (new StringBuffer()).append(dialog.dina).toString(), textX + BitmapFont.normalFont.getStringWidth(goldDinaText), rowY, 0x3a001e, 4);
        rowY += 15;
        BitmapFont.drawNormalText(g1, "Kinh nghi\u1EC7m:", textX, rowY, 0x3a001e, 4);
        BitmapFont.drawArialText(g1, (new StringBuffer()).append(dialog.exp).toString(), textX + BitmapFont.normalFont.getStringWidth("Kinh nghi\u1EC7m:"), rowY, 0x3a001e, 4);
        super.paint(g);
    }

    public final void onShow()
    {
        super.onShow();
    }

    public final void onScroll()
    {
        previousScreen.onScroll();
    }

    public final void close()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameCanvas.scroller.release();
        previousScreen.onShow();
    }

    static InventoryDialog instance;
    private TextLabel closeButton;
    private Vector items;
    private Screen previousScreen;
    private int listHeight;
    private int gold;
    private int dina;
    private int exp;
    private Vector bonusItems;
}
