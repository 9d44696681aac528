package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryDialog extends Screen
{

    public final void show(String s, Vector vector, Vector vector1, int i, int j, int k, TextLabel button, TextLabel button1)
    {
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = closeButton;
        centerCommand = null;
        previousScreen = GameCanvas.currentScreen;
        RandomUtil.releaseList(items);
        items = vector;
        gold = i;
        dina = j;
        exp = k;
        RandomUtil.releaseList(bonusItems);
        bonusItems = vector1;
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
        GraphicsUtil.getInstance().setTitle(s, width, height, 1);
        super.activate();
        GameCanvas.scroller.configure(20, lineHeight + 100, width, 36, width, items.size() * 36, width, listHeight, items.size());
    }

    public InventoryDialog()
    {
        closeButton = new DialogButton("\u0110\u00F3ng", new InventoryCloseAction(this));
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        GraphicsUtil.drawWindow(g, GraphicsUtil.getInstance().getTitle(), x - 10, y - 10, width + 20, height + 20, 0x9be5ff, 0x3c8dc0);
        Graphics g1 = g;
        InventoryDialog inventorydialog = this;
        Point rect;
        int i = (rect = GameCanvas.computeListPosition(ListScroller.scrollX, inventorydialog.y, inventorydialog.items.size(), 1, inventorydialog.height)).x;
        int j = 0;
        if(30 < inventorydialog.y)
            j = 30;
        g1.setClip(inventorydialog.x, inventorydialog.y + 25, inventorydialog.x + inventorydialog.width, inventorydialog.listHeight);
        g1.translate(0, -ListScroller.scrollX + lineHeight + 25);
        for(int l = rect.x; l < rect.y; l++)
        {
            if(l == inventorydialog.selectedIndex)
                GraphicsUtil.drawSelection(g1, inventorydialog.x, j, inventorydialog.width, 36);
            CounterSlot counterslot;
            (counterslot = (CounterSlot)inventorydialog.items.elementAt(l)).drawSlot(g1, inventorydialog.x, j, inventorydialog.width, 36, l == inventorydialog.selectedIndex);
            j += 36;
        }

        j = inventorydialog.y + 25 + inventorydialog.listHeight;
        g1.translate(-g1.getTranslateX(), -g1.getTranslateY());
        g1.setClip(inventorydialog.x, j, inventorydialog.x + inventorydialog.width, inventorydialog.height - inventorydialog.listHeight);
        j += 10;
        int i1 = inventorydialog.x + 10;
        g1.setColor(0x99ffaa);
        g1.drawLine(i1, j - 5, i1 + inventorydialog.width - 20, j - 5);
        StringUtil.drawString(g1, "Ph\u1EA7n th\u01B0\u1EDFng", i1, j, 0xff3e45, 4);
        int l1 = inventorydialog.x + 5;
        if(inventorydialog.bonusItems.size() > 0)
        {
            j += 10;
            int j2 = inventorydialog.bonusItems.size();
            for(int l2 = 0; l2 < j2; l2++)
            {
                Slot slot;
                (slot = (Slot)inventorydialog.bonusItems.elementAt(l2)).drawIcon(g1, l1, j);
                String s;
                StringUtil.drawLabel(g1, s = (new StringBuffer()).append(slot.tooltip.name).append(":").toString(), l1, j + 30, 0x3a001e, 4);
                StringUtil.drawString(g1, (new StringBuffer()).append(slot.count).toString(), l1 + StringUtil.textMeasure.getWidth(s), j + 30, 0x3a001e, 4);
                String s1 = (new StringBuffer()).append(slot.tooltip.name).append(":").append(slot.count).toString();
                l1 += StringUtil.textMeasure.getWidth(s1) <= 30 ? 35 : StringUtil.textMeasure.getWidth(s1) + 5;
            }

        }
        l1 = inventorydialog.x + 5;
        j += 45;
        String s2;
        StringUtil.drawLabel(g1, s2 = "Gold:", l1, j, 0x3a001e, 4);
        StringUtil.drawString(g1, (new StringBuffer()).append(inventorydialog.gold).toString(), l1 + StringUtil.textMeasure.getWidth(s2), j, 0x3a001e, 4);
        String s3 = (new StringBuffer()).append("Gold:").append(inventorydialog.gold).toString();
        StringUtil.drawLabel(g1, " Dina:", l1 + StringUtil.textMeasure.getWidth(s3), j, 0x3a001e, 4);
        String s4 = (new StringBuffer()).append("Gold:").append(inventorydialog.gold).append(" Dina").append(":").toString();
        StringUtil.drawString(g1, (new StringBuffer()).append(inventorydialog.dina).toString(), l1 + StringUtil.textMeasure.getWidth(s4), j, 0x3a001e, 4);
        j += 15;
        StringUtil.drawLabel(g1, "Kinh nghi\u1EC7m:", l1, j, 0x3a001e, 4);
        StringUtil.drawString(g1, (new StringBuffer()).append(inventorydialog.exp).toString(), l1 + StringUtil.textMeasure.getWidth("Kinh nghi\u1EC7m:"), j, 0x3a001e, 4);
        super.paint(g);
    }

    public final void onShow()
    {
        super.onShow();
    }

    public final void onBack()
    {
        previousScreen.onBack();
    }

    public final void close()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameCanvas.scroller.release();
        previousScreen.activate();
    }

    static InventoryDialog instance;
    private DialogButton closeButton;
    private Vector items;
    private Screen previousScreen;
    private int listHeight;
    private int gold;
    private int dina;
    private int exp;
    private Vector bonusItems;
}
