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

    public final void setItems(Vector vector)
    {
        items = vector;
        refreshItems();
    }

    public final void show(String s, TextLabel button, TextLabel button1, TextLabel button2)
    {
        selectedIndex = 0;
        leftCommand = null;
        leftCommand = button;
        if(button2 == null)
            rightCommand = closeButton;
        else
            rightCommand = button2;
        centerCommand = null;
        centerCommand = button1;
        previousScreen = GameCanvas.currentScreen;
        title = s;
        super.activate();
    }

    public final void onKeyEvent(int i)
    {
        if(i == selectedIndex)
        {
            if(centerCommand != null)
                centerCommand.action.execute();
        } else
        {
            super.onKeyEvent(i);
        }
    }

    private void refreshItems()
    {
        Painter.getInstance().configure(height - 50, items.size() * 40, ListScroller.scrollX);
        GameCanvas.scroller.configure(x, y + 40, width, 40, width, items.size() * 40, width, height - 50, items.size());
    }

    public ItemListScreen()
    {
        items = null;
        width = GameCanvas.screenWidth - 100;
        if(GameCanvas.screenWidth <= 240)
            width = 160;
        height = GameCanvas.screenHeight - 100;
        if(GameCanvas.screenHeight <= 200)
            height = 160;
        x = (GameCanvas.screenWidth - width) / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        closeButton = new DialogButton("\u0110\u00F3ng", new ItemListCloseAction(this));
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        GraphicsUtil.drawWindow(g, title, x, y, width, height, 0x9be5ff, 0x3c8dc0);
        Graphics g1 = g;
        ItemListScreen itemlistscreen = this;
        g1.translate(0, itemlistscreen.y);
        Painter.getInstance().paint(g1, itemlistscreen.x + itemlistscreen.width - 10, 30);
        Point rect;
        int i = (rect = GameCanvas.computeListPosition(ListScroller.scrollX, 40, itemlistscreen.items.size(), 1, GameCanvas.screenHeight - 80)).x;
        int j = 36 + 40 * i;
        g1.setClip(itemlistscreen.x, 30, itemlistscreen.width, itemlistscreen.height - 50);
        g1.translate(0, -ListScroller.scrollX);
        for(itemlistscreen.scrollIndex = rect.x; itemlistscreen.scrollIndex < rect.y; itemlistscreen.scrollIndex++)
        {
            if(itemlistscreen.scrollIndex == itemlistscreen.selectedIndex)
                GraphicsUtil.drawSelection(g1, itemlistscreen.x + 10, j, itemlistscreen.width - 20, 36);
            Element element;
            (element = (Element)itemlistscreen.items.elementAt(itemlistscreen.scrollIndex)).drawSlot(g1, itemlistscreen.x + 10, j, itemlistscreen.width - 20, 36, itemlistscreen.scrollIndex == itemlistscreen.selectedIndex);
            j += 40;
        }

        super.paint(g);
    }

    public final void paintOverlay(Graphics g)
    {
    }

    public final void onShow()
    {
        super.onShow();
    }

    public final void removeItem(Element guiobject)
    {
        items.removeElement(guiobject);
        refreshItems();
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final void onBack()
    {
        previousScreen.onBack();
        Painter.getInstance().setScroll(ListScroller.scrollX, ListScroller.scrollY);
    }

    public final Element getSelectedItem()
    {
        if(selectedIndex >= 0 && selectedIndex < items.size())
            return (Element)items.elementAt(selectedIndex);
        else
            return null;
    }

    public final void close()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameCanvas.scroller.release();
        previousScreen.activate();
    }

    private static ItemListScreen instance;
    private DialogButton closeButton;
    private int scrollIndex;
    private Vector items;
    private Screen previousScreen;
    private String title;

}
