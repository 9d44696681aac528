/*
 * Singleton modal form drawn as a panel over the screen that was current when it opened, with four
 * labelled MenuItem rows that slide in horizontally. Up/down keys or a tap choose the focused row,
 * and the centre soft-key follows it: the row's own command, or, for the last row, a button that
 * opens the GenderMenuAction2 popup, whose options write back through getItems. The right soft-key
 * runs SearchAction, which reads the rows through getItems and finishes with goBack to clear the
 * soft-keys and re-show the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendSearchMenu extends Screen {
    private static FriendSearchMenu instance;
    private Screen previousScreen;
    private MenuItem[] items;
    private String[] labels = new String[] { "Tên", "Cấp độ", "Gold", "Giới tính" };
    private int itemWidth;
    private int slideTarget;
    private TextLabel closeButton;
    private TextLabel searchButton;
    private TextLabel pickButton;
    /**
     * Focused row, kept in 0..3 by wrapping; SearchAction also sends it with the search.
     */
    int selectedIndex = 0;

    public static FriendSearchMenu getInstance() {
        if (instance == null)
            instance = new FriendSearchMenu();
        return instance;
    }

    /**
     * Records the screen underneath for update, paint and goBack, and puts "Nam" back into the
     * gender row every time the form is shown.
     */
    public final void onShow() {
        this.previousScreen = GameCanvas.currentScreen;
        this.centerCommand = this.items[0].command;
        this.leftCommand = this.closeButton;
        this.rightCommand = this.searchButton;
        this.items[3].setText("Nam");
        super.onShow();
    }

    public FriendSearchMenu() {
        this.width = GameCanvas.threeQuartersX;
        this.x = (GameCanvas.screenWidth - this.width) / 2;
        // Four rows of lineHeight+2 plus 40 pixels; with lineHeight 16 that gives 4*18+40 = 112.
        this.height = this.labels.length * (Screen.lineHeight + 2) + 10 + 30;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.itemWidth = this.width - 100;
        this.slideTarget = this.x + 70;
        // Rows start at y+15 plus half a row height and step lineHeight+4, leaving a 2-pixel gap
        // between rows that are lineHeight+2 high.
        int rowY = this.y + 15 + (Screen.lineHeight + 2) / 2;
        this.items = new MenuItem[this.labels.length];
        for (int i = 0; i < this.labels.length; ++i) {
            this.items[i] = new MenuItem();
            this.items[i].y = rowY;
            this.items[i].width = this.itemWidth;
            this.items[i].height = Screen.lineHeight + 2;
            // Rows 1 and 2 are the ones SearchAction parses as integers.
            if (i == 1 || i == 2)
                this.items[i].setStyle(1);
            else
                this.items[i].setStyle(0);
            this.items[i].focused = false;
            rowY += Screen.lineHeight + 4;
        }
        // Only the first row starts focused, matching the centre command that onShow picks.
        this.items[0].focused = true;
        this.searchButton = new TextLabel("Tìm kiếm", new SearchAction(this));
        this.closeButton = new TextLabel("Đóng", new CloseAction3(this));
        this.pickButton = new TextLabel("Chọn", new GenderMenuAction2(this));
    }

    /**
     * Clears all three soft-keys and releases the shared scroller before handing control back to
     * the recorded screen.
     */
    public final void goBack() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.scroller.release();
        this.previousScreen.onShow();
    }

    public final void update() {
        // The screen underneath keeps updating while the form is open.
        this.previousScreen.update();
        for (int i = 0; i < this.labels.length; ++i) {
            MenuItem item = this.items[i];
            // Each row eases toward slideTarget by half the remaining gap, rounded up: from 0
            // toward 100 it goes 50, 75, 88, 94, 97, 99, 100.
            if (item.x != this.slideTarget)
                item.x += this.slideTarget - item.x + 1 >> 1;
            item.update();
        }
    }

    public final void handleInput() {
        boolean touched = false;
        // A tap picks the first row whose box holds the pointer; it takes effect below, together
        // with the key moves.
        if (GameCanvas.pointerReleased) {
            int length = this.items.length;
            for (int i = 0; i < length; ++i) {
                MenuItem item = this.items[i];
                if (GameCanvas.isPointerInside(item.x, item.y, item.width,
                        item.height)) {
                    this.selectedIndex = i;
                    touched = true;
                    break;
                }
            }
        }
        // Keys 2 and 8 move the focus up and down with wrapping, so up from row 0 lands on row 3.
        if (GameCanvas.pressedKeys[2]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0)
                this.selectedIndex = this.items.length - 1;
        } else if (GameCanvas.pressedKeys[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex >= this.items.length)
                this.selectedIndex = 0;
        }
        // Refocuses only after a move or tap, clearing key states so one press moves one row. The
        // last row gets pickButton as its centre command because its text comes from a popup.
        if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8] || touched) {
            GameCanvas.clearKeyStates();
            int length = this.items.length;
            for (int i = 0; i < length; ++i) {
                MenuItem item = this.items[i];
                if (this.selectedIndex == i) {
                    item.focused = true;
                    if (i == 3)
                        this.centerCommand = this.pickButton;
                     else
                        this.centerCommand = item.command;
                }
                item.focused = this.selectedIndex == i;
            }
        }
        super.handleInput();
    }

    /**
     * Keys reach only focused rows among the first three, so the gender row never receives typed
     * keys.
     */
    public final void onKey(final int keyCode) {
        for (int length = this.items.length - 1, i = 0; i < length; ++i)
            if (this.items[i].focused)
                this.items[i].onKey(keyCode);
        super.onKey(keyCode);
    }

    public final void paint(final Graphics graphics) {
        this.previousScreen.paint(graphics);
        // Drops any translation left by the background so the panel is drawn in absolute
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.x, this.y, this.width, this.height);
        GraphicsUtil.drawPanel(graphics, this.x, this.y, this.width, this.height,
                3968448);
        BitmapFont.drawArialText(graphics, "Tìm bạn bè", this.x + this.width / 2,
                this.y + 5, 3801118, 1);
        // Labels sit at x+10 on each row's y+4, to the left of the rows that slide to x+70.
        for (int length = this.labels.length, i = 0; i < length; ++i)
            BitmapFont.drawArialText(graphics, this.labels[i], this.x + 10,
                    this.items[i].y + 4, 3801118, 4);
        for (int length2 = this.items.length, j = 0; j < length2; ++j)
            this.items[j].paint(graphics);
        super.paint(graphics);
    }

    public final void drawTicker(final Graphics graphics) {
    }

    /**
     * Package accessor that the search and gender actions use to read and write the rows.
     */
    static MenuItem[] getItems(final FriendSearchMenu friendSearchMenu) {
        return friendSearchMenu.items;
    }
}
