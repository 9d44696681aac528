/*
 * Singleton popup listing Element rows, 40 pixels apart, in a scrollable panel over whichever
 * screen was current when it was shown. setItems and removeItem size the shared scroller and the
 * Painter scrollbar to the list. show sets the commands and the underlying screen. Both setItems
 * and show must run before paint, which reads the list and the previous screen. Selecting the
 * already highlighted row runs the center command. close clears the commands, releases the
 * scroller and reshows the earlier screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemListScreen extends Screen
{

    public static ItemListScreen getInstance()
    {
        if(instance == null)
            instance = new ItemListScreen();
        return instance;
    }

    /**
     * Holds the caller's vector itself, so removeItem changes the caller's list as well.
     */
    public final void setItems(Vector list)
    {
        items = list;
        refreshItems();
    }

    public final void show(String text, TextLabel leftButton, TextLabel centerButton, TextLabel rightButton)
    {
        selectedIndex = 0;
        leftCommand = null;
        leftCommand = leftButton;
        // With no right button supplied, the right command falls back to the built-in close label.
        if(rightButton == null)
            rightCommand = closeButton;
        else
            rightCommand = rightButton;
        centerCommand = null;
        centerCommand = centerButton;
        previousScreen = GameCanvas.currentScreen;
        title = text;
        onShow();
    }

    /**
     * Selecting the highlighted row a second time acts as activation and runs the center command
     * if one is set. Any other index is handled by the base class.
     */
    public final void onItemSelected(int index)
    {
        if(index == selectedIndex)
        {
            if(centerCommand != null)
                centerCommand.action.execute();
        } else
        {
            super.onItemSelected(index);
        }
    }

    private void refreshItems()
    {
        // The scrollbar and the scroller both take content height as 40 pixels per item, with a
        // viewport of the height minus 50. For example, 10 items give 400 pixels of content.
        Painter.getInstance().setBounds(height - 50, items.size() * 40, ListScroller.scrollY);
        GameCanvas.scroller.configure(x, y + 40, width, 40, width, items.size() * 40, width, height - 50, items.size());
    }

    public ItemListScreen()
    {
        items = null;
        // Size is fixed at construction: the screen size minus 100, or 160 on screens up to 240
        // wide or 200 high, centered on screen.
        width = GameCanvas.screenWidth - 100;
        if(GameCanvas.screenWidth <= 240)
            width = 160;
        height = GameCanvas.screenHeight - 100;
        if(GameCanvas.screenHeight <= 200)
            height = 160;
        x = (GameCanvas.screenWidth - width) / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        closeButton = new TextLabel("\u0110\u00F3ng", new ItemListCloseAction(this));
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        GraphicsUtil.drawPanel(g, title, x, y, width, height, 0x9be5ff, 0x3c8dc0);
        g.translate(0, this.y);
        Painter.getInstance().paint(g, this.x + this.width - 10, 30);
        // Gets the visible row range from the scroll offset. rowY starts at row rect.x's position
        // so rows stay aligned with the scroll translation applied below.
        Point rect = GameCanvas.computeListPosition(ListScroller.scrollY, 40, this.items.size(), 1, GameCanvas.screenHeight - 80);
        int rowY = 36 + 40 * rect.x;
        g.setClip(this.x, 30, this.width, this.height - 50);
        g.translate(0, -ListScroller.scrollY);
        // The loop index is kept in a field instead of a local variable.
        for(this.drawIndex = rect.x; this.drawIndex < rect.y; this.drawIndex++)
        {
            if(this.drawIndex == this.selectedIndex)
                GraphicsUtil.drawSelection(g, this.x + 10, rowY, this.width - 20, 36);
            ((Element)this.items.elementAt(this.drawIndex)).drawSlot(g, this.x + 10, rowY, this.width - 20, 36, this.drawIndex == this.selectedIndex);
            rowY += 40;
        }

        super.paint(g);
    }

    public final void drawTicker(Graphics g)
    {
    }

    public final void onShow()
    {
        super.onShow();
    }

    public final void removeItem(Element element)
    {
        // The element is removed from the shared vector, and the scroller and scrollbar are then
        // resized to the shorter list.
        items.removeElement(element);
        refreshItems();
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final void onScroll()
    {
        // Forwards the scroll to the underlying screen and passes the current and target offsets
        // to the scrollbar.
        previousScreen.onScroll();
        Painter.getInstance().scrollTo(ListScroller.scrollY, ListScroller.targetScrollY);
    }

    /**
     * Returns null when the selection is out of range, which includes an empty list.
     */
    public final Element getSelectedItem()
    {
        if(selectedIndex >= 0 && selectedIndex < items.size())
            return (Element)items.elementAt(selectedIndex);
        else
            return null;
    }

    /**
     * Clears every command and releases the shared scroller before reshowing the screen recorded
     * in show.
     */
    public final void close()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameCanvas.scroller.release();
        previousScreen.onShow();
    }

    private static ItemListScreen instance;
    private TextLabel closeButton;
    private int drawIndex;
    private Vector items;
    private Screen previousScreen;
    private String title;

}
