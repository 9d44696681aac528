/*
 * Singleton popup that draws a titled panel 160 pixels wide, optionally with one element's popup
 * view, over the screen that was current when it was shown. dismiss clears the commands and
 * reshows that screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class NoticePopup extends Screen
{

    public static NoticePopup getInstance()
    {
        if(instance == null)
            instance = new NoticePopup();
        return instance;
    }

    public final void show(String title, int popupWidth, int popupHeight, Element content, TextLabel leftButton, TextLabel centerButton, TextLabel rightButton)
    {
        text = title;
        leftCommand = null;
        rightCommand = rightButton;
        centerCommand = centerButton;
        icon = content;
        // The panel is centered using the given height and a width of 160.
        width = 160;
        height = popupHeight;
        x = (GameCanvas.screenWidth - width) / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        // Calling show while this popup is already current keeps the earlier underlying screen, so
        // paint never ends up drawing itself as its own background.
        if(GameCanvas.currentScreen != this)
            previousScreen = GameCanvas.currentScreen;
        onShow();
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        previousScreen.paint(g);
        // The translation is reset so the panel lands in screen coordinates whatever translation
        // the underlying paint left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        GraphicsUtil.drawPanel(g, text, x, y, width, height, 0x9be5ff, 0x3c8dc0);
        // The content element is optional, and it is drawn just below the title area.
        if(icon != null)
            icon.drawPopup(g, x + 5, y + 40);
        super.paint(g);
    }

    public final void drawTicker(Graphics g)
    {
    }

    public final void dismiss()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        previousScreen.onShow();
    }

    public final void onScroll()
    {
        previousScreen.onScroll();
    }

    private String text;
    private Element icon;
    private static NoticePopup instance = null;
    private Screen previousScreen;

}
