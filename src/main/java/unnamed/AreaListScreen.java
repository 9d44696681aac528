package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NuoiThuMidlet;

/**
 * Screen listing the rooms of one area as 40 px rows. Selecting a row asks to join that room.
 */
public final class AreaListScreen
        extends Screen
{
    private static AreaListScreen instance;
    private Vector items = null;
    public byte areaIndex;

    public static AreaListScreen getInstance()
    {
        if (instance == null) {
            instance = new AreaListScreen();
        }
        return instance;
    }

    public AreaListScreen()
    {
        leftCommand = new TextLabel("Menu", new OpenMenuAction(this));
        centerCommand = new TextLabel("Chọn", new SelectAreaAction(this));
        rightCommand = new TextLabel("Thoát", new ExitAction(this));
    }

    /**
     * Selecting the row that is already selected acts as a confirm and runs the center "Chọn"
     * command. Any other index only moves the selection.
     */
    public final void onItemSelected(int index)
    {
        if (index != selectedIndex)
        {
            super.onItemSelected(index);
            return;
        }
        centerCommand.action.execute();
    }

    /**
     * The old list is released before the new one replaces it. items must not be null, since its
     * size sizes both scroll areas. For example, 5 rooms give 200 px of content.
     */
    public final void setItems(Vector items)
    {
        RandomUtil.releaseList(this.items);
        this.items = items;
        Painter.getInstance().setBounds(GameCanvas.screenHeight - 50, this.items.size() * 40, ListScroller.scrollY);
        // Cell width equals content width, so the scroller computes one column (stride 1) and
        // up/down move one room at a time.
        GameCanvas.scroller.configure(20, 100, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, this.items.size() * 40, GameCanvas.screenWidth - 40,
                GameCanvas.screenHeight - lineHeight * 3 - 100, this.items.size());
    }

    public final void clearItems() {
        RandomUtil.releaseList(items);
    }

    public final void showUpdateNotice()
    {
        GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
        MessageSender.getInstance().requestAreaList();
        RandomUtil.releaseList(items);
    }

    public final void onScroll()
    {
        Painter.getInstance().scrollTo(ListScroller.scrollY, ListScroller.targetScrollY);
    }

    public final void paint(Graphics g)
    {
        // Nothing is drawn until setItems has supplied a list.
        if (this.items == null) {
            return;
        }
        // Reset to the absolute origin, because drawItems leaves the graphics translated and
        // clipped from the previous frame.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(3968448);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GraphicsUtil.drawPanel(g, 10, 10, 126, 30, 10, 5334430);
        BitmapFont.drawArialText(g, GameMode.label, 73, 25, 16777215, 3);
        int iconX = GameCanvas.screenWidth - 40;
        GraphicsUtil.drawPanel(g, iconX, 10, 32, 32, 1, 5334430, 2844041);
        NuoiThuMidlet.player.drawIcon(g, iconX, 10);
        GraphicsUtil.drawCoins(g, 50, 45, NuoiThuMidlet.player.currency);
        GraphicsUtil.drawPanel(g, 0, 60, GameCanvas.screenWidth, 28, 1, 10216959, 10216959);
        BitmapFont.drawArialText(g, new StringBuffer("Khu ").append(this.areaIndex).toString(), GameCanvas.centerX, 74, 3801118, 3);
        // The list area starts lineHeight + 80 px down, under this header band.
        GameAssets.instance.effects.drawFrame(GameMode.modeId, GameCanvas.centerX - 55, 60, 0, g);
        drawItems(g);
        // Undo the list's translation and clip so the unread badge and the commands drawn by
        // super.paint land in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (Screen.unreadCount > 0)
        {
            BitmapFont.drawRenderedText(g, new StringBuffer(String.valueOf(Screen.unreadCount)).append(" ").toString(), GameCanvas.screenWidth - 20, 15,
                    16776960, 0, 10);
            g.drawImage(GameAssets.instance.ticketIcon, GameCanvas.screenWidth - 20, 10, 0);
        }
        super.paint(g);
    }

    /**
     * Row idx sits at y = 40 * idx in content space. Translating by -scrollY brings the visible
     * slice into place, and only rows range.x up to but excluding range.y are drawn.
     */
    private void drawItems(Graphics g)
    {
        g.translate(0, Screen.lineHeight + 80);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Painter.getInstance().paint(g, GameCanvas.screenWidth - 10, 20);
        Point range = GameCanvas.computeListPosition(
                ListScroller.scrollY, 40, this.items.size(), 1, GameCanvas.screenHeight - 60);
        int y = 0 + 40 * range.x;
        // Clip the bottom so rows stop above the command bar. Screens narrower than 150 px get 10
        // px more room.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - 70 - Screen.lineHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
        g.translate(0, -ListScroller.scrollY);

        // only the visible rows are drawn
        for (int idx = range.x; idx < range.y; idx++)
        {
            StarCard card = (StarCard)this.items.elementAt(idx);
            card.selected = (idx == this.selectedIndex);
            card.drawSlot(g, 10, y, GameCanvas.screenWidth - 20, 32, idx == this.selectedIndex);
            y += 40;
        }
    }

    /**
     * Returns null when nothing valid is selected, e.g. on an empty list.
     */
    public final Element selectedItem()
    {
        if ((this.selectedIndex >= 0) && (this.selectedIndex < this.items.size())) {
            return (Element)this.items.elementAt(this.selectedIndex);
        }
        return null;
    }

    /**
     * Scrolls the ticker 1 px left per call and wraps it to the right edge once it is fully off
     * screen. After 1000 calls the text is cleared.
     */
    public final void drawTicker(Graphics g)
    {
        GraphicsUtil.drawPanel(g, 0, 0, GameCanvas.screenWidth, 20, 1, 0, 0);
        BitmapFont.drawArialText(g, Screen.tickerText, Screen.tickerX, 10, 16777215, 6);
        Screen.tickerTicks += 1;
        Screen.tickerX -= 1;
        if (Screen.tickerX <= -Screen.tickerWidth) {
            Screen.tickerX = GameCanvas.screenWidth;
        }
        if (Screen.tickerTicks > 1000)
        {
            Screen.tickerTicks = 0;
            Screen.tickerText = null;
        }
    }
}
