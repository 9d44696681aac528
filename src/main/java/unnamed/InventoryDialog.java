/*
 * Shows a modal panel over the screen that was current when it opened. The panel lists condition
 * slots in a scrollable area, with reward icons and gold, dina and experience totals below. show
 * stores the data, sizes and centers the panel, records the underlying screen and configures the
 * shared scroller. paint redraws that screen first and the panel on top of it. close clears the
 * commands, releases the scroller and returns to the recorded screen; the built-in right-hand
 * label runs close.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryDialog extends Screen
{

    /**
     * Both vectors are passed to RandomUtil.releaseList before being replaced, so they should not
     * be reused after the next show. Selection resets to the first row, and only the right command
     * is left set.
     */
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
        // The panel is 100 pixels smaller than the screen in each direction, or a fixed 160 on
        // small screens. For example, a 320x240 screen gives a 220x140 panel at (50, 50).
        width = GameCanvas.screenWidth - 100;
        if(GameCanvas.screenWidth <= 240)
            width = 160;
        height = GameCanvas.screenHeight - 100;
        if(GameCanvas.screenHeight <= 200)
            height = 160;
        x = (GameCanvas.screenWidth - width) / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        // Rows are 36 pixels high, and the list area is capped at the panel height minus 120 to
        // leave room for the rewards. For example, 5 items in a 140-high panel give 180, capped to
        // 20.
        listHeight = items.size() * 36;
        if(listHeight > height - 120)
            listHeight = height - 120;
        GraphicsUtil.getInstance().setItems(title, width, height, 1);
        onShow();
        // The scroller is configured after onShow, with content height taken from the full item
        // count and the viewport taken from the capped listHeight.
        GameCanvas.scroller.configure(20, lineHeight + 100, width, 36, width, items.size() * 36, width, listHeight, items.size());
    }

    public InventoryDialog()
    {
        // The close label's action calls close on this dialog.
        closeButton = new TextLabel("\u0110\u00F3ng", new InventoryCloseAction(this));
    }

    public final void paint(Graphics g)
    {
        // A full-screen clip lets the underlying screen repaint completely before the panel is
        // drawn over it.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        GraphicsUtil.drawPanel(g, GraphicsUtil.getInstance().getTitle(), x - 10, y - 10, width + 20, height + 20, 0x9be5ff, 0x3c8dc0);
        // The returned point's x and y serve as the first row and the exclusive end row to draw,
        // based on the current scroll offset.
        Point rect = GameCanvas.computeListPosition(ListScroller.scrollY, this.y, this.items.size(), 1, this.height);
        int rowY = 0;
        if(30 < this.y)
            rowY = 30;
        g.setClip(this.x, this.y + 25, this.x + this.width, this.listHeight);
        // Rows are drawn at rowY relative to this scrolled translation, starting at 30 when the
        // panel top is below 30 and at 0 otherwise.
        g.translate(0, -ListScroller.scrollY + lineHeight + 25);
        for(int row = rect.x; row < rect.y; row++)
        {
            if(row == this.selectedIndex)
                GraphicsUtil.drawSelection(g, this.x, rowY, this.width, 36);
            ((CounterSlot)this.items.elementAt(row)).drawSlot(g, this.x, rowY, this.width, 36, row == this.selectedIndex);
            rowY += 36;
        }

        rowY = this.y + 25 + this.listHeight;
        // The translation is reset to the origin so the reward section stays fixed below the list
        // and does not scroll.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.x, rowY, this.x + this.width, this.height - this.listHeight);
        rowY += 10;
        int lineX = this.x + 10;
        g.setColor(0x99ffaa);
        g.drawLine(lineX, rowY - 5, lineX + this.width - 20, rowY - 5);
        BitmapFont.drawArialText(g, "Ph\u1EA7n th\u01B0\u1EDFng", lineX, rowY, 0xff3e45, 4);
        int textX = this.x + 5;
        // Each reward shows its icon with name:count underneath. The next icon moves right by 35
        // pixels, or by the text width plus 5 when name:count is wider than 30 pixels.
        if(this.bonusItems.size() > 0)
        {
            rowY += 10;
            int bonusCount = this.bonusItems.size();
            for(int k = 0; k < bonusCount; k++)
            {
                Slot slot = (Slot)this.bonusItems.elementAt(k);
                slot.drawIcon(g, textX, rowY);
                String label = (new StringBuffer()).append(slot.tooltip.name).append(":").toString();
                BitmapFont.drawNormalText(g, label, textX, rowY + 30, 0x3a001e, 4);
                BitmapFont.drawArialText(g, (new StringBuffer()).append(slot.count).toString(), textX + BitmapFont.normalFont.getStringWidth(label), rowY + 30, 0x3a001e, 4);
                String fullText = (new StringBuffer()).append(slot.tooltip.name).append(":").append(slot.count).toString();
                textX += BitmapFont.normalFont.getStringWidth(fullText) <= 30 ? 35 : BitmapFont.normalFont.getStringWidth(fullText) + 5;
            }

        }
        textX = this.x + 5;
        rowY += 45;
        String goldLabel = "Gold:";
        BitmapFont.drawNormalText(g, goldLabel, textX, rowY, 0x3a001e, 4);
        BitmapFont.drawArialText(g, (new StringBuffer()).append(this.gold).toString(), textX + BitmapFont.normalFont.getStringWidth(goldLabel), rowY, 0x3a001e, 4);
        String goldText = (new StringBuffer()).append("Gold:").append(this.gold).toString();
        BitmapFont.drawNormalText(g, " Dina:", textX + BitmapFont.normalFont.getStringWidth(goldText), rowY, 0x3a001e, 4);
        String goldDinaText = (new StringBuffer()).append("Gold:").append(this.gold).append(" Dina").append(":").toString();
        BitmapFont.drawArialText(g, (new StringBuffer()).append(this.dina).toString(), textX + BitmapFont.normalFont.getStringWidth(goldDinaText), rowY, 0x3a001e, 4);
        rowY += 15;
        BitmapFont.drawNormalText(g, "Kinh nghi\u1EC7m:", textX, rowY, 0x3a001e, 4);
        BitmapFont.drawArialText(g, (new StringBuffer()).append(this.exp).toString(), textX + BitmapFont.normalFont.getStringWidth("Kinh nghi\u1EC7m:"), rowY, 0x3a001e, 4);
        // Base-class painting runs last, after all dialog content.
        super.paint(g);
    }

    public final void onShow()
    {
        super.onShow();
    }

    public final void onScroll()
    {
        // Scroll events are forwarded to the underlying screen.
        previousScreen.onScroll();
    }

    /**
     * Clears all three commands and releases the shared scroller, then hands display back to the
     * screen recorded in show.
     */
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
    /**
     * Vector of CounterSlot rows; paint casts each element to that type.
     */
    private Vector items;
    /**
     * Screen that was current when show ran; it is repainted beneath the panel and reshown on
     * close.
     */
    private Screen previousScreen;
    private int listHeight;
    private int gold;
    private int dina;
    private int exp;
    /**
     * Vector of Slot rewards, drawn as icons with name and count.
     */
    private Vector bonusItems;
}
