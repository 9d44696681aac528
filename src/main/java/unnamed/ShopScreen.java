/*
 * Singleton modal grid that lays pages of elements out in four-column cells over the screen that
 * was current when it opened, with page tabs on the left and a popup for the selected cell. open
 * supplies the pages and the right soft-key; layoutGrid recomputes the row count, resets the
 * selection and reconfigures the shared GameCanvas.scroller whenever the page changes, and
 * painting and hit-testing shift cells by the scroller offsets. In quantity mode, arrow keys or
 * two touch boxes step a 1 to 99 count, digits typed into quantityField edit the same count, and a
 * cost panel shows prices times that count. exit releases the scroller and re-shows the screen
 * recorded in onShow.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ShopScreen extends Screen {
    private static ShopScreen instance;
    /**
     * One Vector of Element per tab; each page must be non-null because layoutGrid calls size() on
     * it.
     */
    private Vector[] pages;
    public int pageIndex = 0;
    private int pageCount;
    public int itemIndex = 0;
    private int cellSize = 32;
    private int columns = 4;
    /**
     * Grid height in rows, never below columns (4); cells past the page size are drawn as empty
     * frames.
     */
    private int rowCount;
    /**
     * When true, arrows and digits edit quantity instead of moving the selection, and the cost
     * panel is painted.
     */
    private boolean quantityMode = false;
    /**
     * Passed to quantityField.drawInput; set by arrow or touch steps and cleared when digits are
     * typed.
     */
    public boolean dirty = false;
    public boolean storageMode = false;
    public boolean showPreview = true;
    private Screen previousScreen;
    /**
     * Count from 1 to 99 that multiplies the prices shown in the cost panel.
     */
    public int quantity = 1;

    /**
     * Alternates 2 and 0 on each painted frame (2-2 = 0, 2-0 = 2) and is passed to drawCursor.
     */
    private int blink = 2;
    TextLabel closeButton;
    public MenuItem quantityField;
    /**
     * Screen position of the selected cell's popup, just under that cell, refreshed on each paint
     * that draws it.
     */
    public int previewX;
    public int previewY;

    public static ShopScreen getInstance() {
        if (instance == null)
            instance = new ShopScreen();
        return instance;
    }

    /**
     * Records the screen underneath and sets the shared slideOffset to screenHeight+50, which
     * update then eases back to 0.
     */
    public final void onShow() {
        this.previousScreen = GameCanvas.currentScreen;
        Screen.slideOffset = GameCanvas.screenHeight + 50;
        this.showPreview = true;
        super.onShow();
    }

    /**
     * Switching modes resets the field text to "1" and swaps the soft-keys through refreshButtons.
     */
    public final void setQuantityMode(final boolean quantityMode) {
        this.quantityMode = quantityMode;
        this.quantityField.setText("1");
        this.refreshButtons();
    }

    public final boolean isQuantityMode() {
        return this.quantityMode;
    }

    /**
     * Leaves storage mode and returns to the screen recorded in onShow, releasing the shared
     * scroller first.
     */
    public final void exit() {
        this.storageMode = false;
        GameCanvas.scroller.release();
        this.previousScreen.onShow();
        System.gc();
    }

    public ShopScreen() {
        // Five cells plus 44 pixels: 32*5+14+30 = 204 wide; height is 32*4+2*5+60 = 198.
        this.width = this.cellSize * 5 + 14 + 30;
        this.height = this.cellSize * this.columns + 2 * (this.columns + 1) + 60;
        this.x = GameCanvas.centerX - this.width / 2;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.dirty = true;
        (this.quantityField = new MenuItem()).x = 30;
        this.quantityField.width = Screen.lineHeight + 2;
        this.quantityField.setStyle(1);
        this.quantityField.setMaxLength(2);
        this.closeButton = new TextLabel("Đóng", new ShopExitAction(this));
        this.refreshButtons();
    }

    /**
     * Grid mode: the centre key closes and the left key borrows the storage command from
     * PetHomeScreen. Quantity mode: a new cancel label goes on the left and the field's own
     * command in the centre. The right soft-key is left as open set it.
     */
    private void refreshButtons() {
        if (!this.quantityMode) {
            this.centerCommand = this.closeButton;
            this.leftCommand = PetHomeScreen.getInstance().storageCommand;
            return;
        }
        this.leftCommand = new TextLabel("Đóng", new ShopCancelAction(this));
        this.centerCommand = this.quantityField.command;
    }

    /**
     * Null for a padding cell: a 5-item page is laid out as 4 rows, so indices 5 to 15 return
     * null.
     */
    public final Element getSelectedItem() {
        if (this.itemIndex < this.pages[this.pageIndex].size())
            return (Element) this.pages[this.pageIndex].elementAt(this.itemIndex);
        return null;
    }

    /**
     * Starts on page 0 in grid mode with the preview on; dialogButton becomes the right soft-key.
     */
    public final void open(final Vector[] pages, final TextLabel dialogButton) {
        this.rightCommand = null;
        this.pageIndex = 0;
        this.rightCommand = dialogButton;
        this.pages = null;
        this.pages = pages;
        this.pageCount = this.pages.length;
        this.quantityMode = false;
        this.showPreview = true;
        this.layoutGrid();
    }

    /**
     * Puts the selection back on cell 0, so any page change or title tap also moves the cursor
     * home.
     */
    private void layoutGrid() {
        this.itemIndex = 0;
        // Rows = ceil(size/4), at least 4: 9 items give 2 full rows plus 1, so 3, which is then
        // raised to 4.
        this.rowCount = this.pages[this.pageIndex].size() / 4;
        if (this.pages[this.pageIndex].size() % 4 != 0)
            this.rowCount = this.pages[this.pageIndex].size() / 4 + 1;
        if (this.rowCount < this.columns)
            this.rowCount = this.columns;
        // The scroller is reconfigured on every layout so its content height, cellSize*rowCount,
        // matches the current page.
        GameCanvas.scroller.configure(this.x + 5, this.y + 22, this.cellSize,
                this.cellSize, this.cellSize << 2, this.cellSize * this.rowCount, this.cellSize << 2,
                this.columns * this.cellSize, 1);
    }

    /**
     * Keeps the screen underneath animating.
     */
    public final void update() {
        this.previousScreen.update();
        // slideOffset halves toward 0: 100, 50, 25, 12, 6, 3, 1, 0. A negative value would stall
        // at -1 because (-(-1))>>1 is 0, so -1 is forced to 0.
        if (Screen.slideOffset != 0)
            Screen.slideOffset += -Screen.slideOffset >> 1;
        if (Screen.slideOffset == -1)
            Screen.slideOffset = 0;
        if (this.quantityMode)
            this.quantityField.update();
    }

    public final void handleInput() {
        if (this.quantityMode) {
            if (GameCanvas.pointerReleased) {
                // The touch boxes lie on the cost panel's quantity line, two 40x10 boxes left and
                // right of where paint draws the number: left steps down, right steps up.
                final int buttonY = GameCanvas.screenHeight - 140;
                final int buttonX = this.x + (this.width >> 1) + 10;
                if (GameCanvas.isPointerInside(buttonX - 40, buttonY, 40, 10)) {
                    this.changeQuantity(-1);
                    super.handleInput();
                    return;
                }
                if (GameCanvas.isPointerInside(buttonX, buttonY, 40, 10)) {
                    this.changeQuantity(1);
                    super.handleInput();
                    return;
                }
            } else {
                // Keys 4 and 6 step the count, and each flag is cleared so one press changes it by
                // one.
                if (GameCanvas.pressedKeys[4]) {
                    GameCanvas.pressedKeys[4] = false;
                    this.changeQuantity(-1);
                    super.handleInput();
                    return;
                }
                if (GameCanvas.pressedKeys[6]) {
                    GameCanvas.pressedKeys[6] = false;
                    this.changeQuantity(1);
                    super.handleInput();
                    return;
                }
            }
        } else {
            if (GameCanvas.pointerReleased) {
                if (GameCanvas.isPointerInside(this.x, this.y, this.width, this.height)) {
                    // A tap on the title box re-lays the page, which sends the selection back to
                    // cell 0.
                    if (GameCanvas.isPointerInside(55 + this.x, 5 + this.y,
                            70, 25)) {
                        this.layoutGrid();
                    } else {
                        // Tabs are 60x20 boxes at x+5, stacked every 22 pixels from y+25, matching
                        // where paint draws them.
                        for (int tabY = 25, i = 0; i < this.pageCount; ++i) {
                            if (GameCanvas.isPointerInside(5 + this.x, tabY + this.y, 60, 20)) {
                                this.setPageIndex(i);
                                super.handleInput();
                                return;
                            }
                            tabY += 22;
                        }
                        // Every grid slot is tested, padding included, shifted by the scroller
                        // offsets; the first hit wins.
                        for (int j = 0; j < this.rowCount << 2; ++j) {
                            final int column = j % 4;
                            final int row = j / 4;
                            final int cellX = 80 + column * (this.cellSize + 1)
                                    - ListScroller.scrollX;
                            final int cellY = this.y + 30 + row * (this.cellSize + 2)
                                    - ListScroller.scrollY;
                            // On screens wider than 240 pixels the hit box is shifted one cell to
                            // the right.
                            if (GameCanvas.screenWidth > 240) {
                                if (GameCanvas.isPointerInside(cellX + this.cellSize, cellY,
                                        this.cellSize, this.cellSize)) {
                                    // A first tap only selects the cell; tapping the cell that is
                                    // already selected marks key 5 as pressed before
                                    // super.handleInput runs.
                                    if (this.itemIndex == j)
                                        GameCanvas.pressedKeys[5] = true;
                                    else
                                        this.itemIndex = j;
                                    GameCanvas.scroller.setIndex(this.itemIndex);
                                    super.handleInput();
                                    return;
                                }
                            } else if (GameCanvas.isPointerInside(cellX, cellY, this.cellSize,
                                    this.cellSize)) {
                                if (this.itemIndex == j)
                                    GameCanvas.pressedKeys[5] = true;
                                else
                                    this.itemIndex = j;
                                GameCanvas.scroller.setIndex(this.itemIndex);
                                super.handleInput();
                                return;
                            }
                        }
                    }
                }
            }
            if (GameCanvas.pressedKeys[2]) {
                // Up moves back one row; from the top row it wraps to the same column of the last
                // row, so with 4 rows cell 2 goes to 12+2 = 14.
                if (this.itemIndex / 4 > 0)
                    this.itemIndex -= 4;
                else if (this.itemIndex / 4 == 0)
                    this.itemIndex = (this.rowCount - 1 << 2) + this.itemIndex;
                GameCanvas.scroller.setIndex(this.itemIndex);
                GameCanvas.pressedKeys[2] = false;
            } else if (GameCanvas.pressedKeys[4]) {
                // Left from column 0 lands on column 3 of the previous row, or on -1 from cell 0,
                // and either case switches to the previous tab, which wraps and resets the
                // selection to 0. In Java, -1 % 4 is -1, hence the extra < 0 test.
                --this.itemIndex;
                if (this.itemIndex % 4 == 3 || this.itemIndex < 0)
                    this.setPageIndex(this.pageIndex - 1);
                GameCanvas.pressedKeys[4] = false;
            } else if (GameCanvas.pressedKeys[6]) {
                // Right runs across row ends and wraps from the last cell to 0 without changing
                // page or updating the scroller.
                ++this.itemIndex;
                if (this.itemIndex == 4 * this.rowCount)
                    this.itemIndex = 0;
                GameCanvas.pressedKeys[6] = false;
            } else if (GameCanvas.pressedKeys[8]) {
                // Down moves on one row, or from the last row back to the same column of row 0.
                if (this.itemIndex / 4 + 1 < this.rowCount)
                    this.itemIndex += 4;
                else
                    this.itemIndex %= 4;
                GameCanvas.scroller.setIndex(this.itemIndex);
                GameCanvas.pressedKeys[8] = false;
            }
        }
        super.handleInput();
    }

    /**
     * Digits edit the count only in quantity mode.
     */
    public final void onKey(final int keyCode) {
        if (!this.quantityMode)
            return;
        this.dirty = false;
        String str = this.quantityField.getText();
        // a third digit replaces the two already typed
        if (str.length() == 2 && keyCode >= 0 && keyCode != 10) {
            this.quantityField.deleteChar();
            this.quantityField.deleteChar();
        }
        this.quantityField.onKey(keyCode);
        str = this.quantityField.getText();
        // An empty field or one that reads zero gives 1, so the count is never 0; two digits cap
        // it at 99.
        if (!str.equals("") && Integer.parseInt(str) != 0)
            this.quantity = Integer.parseInt(str);
        else
            this.quantity = 1;
        super.onKey(keyCode);
    }

    /**
     * Steps wrap inside 1..99: 1-1 gives 99 and 99+1 gives 1, and the field text is rewritten to
     * match.
     */
    private void changeQuantity(final int delta) {
        this.dirty = true;
        this.quantity += delta;
        if (this.quantity <= 0)
            this.quantity = 99;
        if (this.quantity > 99)
            this.quantity = 1;
        this.quantityField.setText(new StringBuffer().append(this.quantity).toString());
    }

    /**
     * Wraps one step past either end: pageCount becomes 0 and -1 becomes the last page; layoutGrid
     * then resets the selection.
     */
    private void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
        if (this.pageIndex == this.pageCount)
            this.pageIndex = 0;
        if (this.pageIndex < 0)
            this.pageIndex = this.pageCount - 1;
        this.layoutGrid();
    }

    /**
     * Draws the background screen, then the panel, tabs, title, scrolled grid, the selected item's
     * popup and, in quantity mode, the cost panel, then calls super.paint.
     */
    public final void paint(final Graphics graphics) {
        this.previousScreen.paint(graphics);
        graphics.translate(this.x, this.y);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GraphicsUtil.drawPanel(graphics, 0, 0, this.width, this.height - 20, 3968448);
        // The current tab is drawn wider from x 5 in a different colour; each tab's icon index
        // equals its page index.
        for (int tabY = 25, iconIndex = 0, i = 0; i < this.pageCount; ++i) {
            if (i == this.pageIndex) {
                GraphicsUtil.drawPanel(graphics, 5, tabY, 60, 20, 10216959);
                GameAssets.instance.drawIcon(graphics, iconIndex, 30, tabY, 0);
            } else {
                GraphicsUtil.drawPanel(graphics, 25, tabY, 50, 20, 4768230);
                GameAssets.instance.drawIcon(graphics, iconIndex, 35, tabY, 0);
            }
            tabY += 22;
            ++iconIndex;
        }
        GraphicsUtil.drawPanel(graphics, 55, 5, 70, 25, 10216959);
        if (this.storageMode)
            BitmapFont.drawArialText(graphics, "Kho", 90, 6, 3801118, 5);
        else
            BitmapFont.drawArialText(graphics, "Cửa hàng", 90, 6, 3801118, 5);
        GraphicsUtil.drawPanel(graphics, 55, 20, 145, 155, 10216959);
        graphics.setColor(10216959);
        graphics.fillRect(55, 20, 50, 50);
        if (this.pages[this.pageIndex] != null) {
            int selectedX = 0;
            int selectedY = 0;
            final int cellCount = this.rowCount << 2;
            // The grid is clipped to a 144-pixel band starting at y 25 and shifted up by scrollY,
            // so rows scroll inside it.
            graphics.setClip(0, 25, this.width, 144);
            graphics.translate(0, -ListScroller.scrollY);
            for (int j = 0; j < cellCount; ++j) {
                final int column = j % 4;
                final int row = j / 4;
                // Cells step cellSize+2 in both directions from (60, 30) relative to the panel.
                final int cellX = 60 + column * this.cellSize + 2 * column;
                final int cellY = 30 + row * this.cellSize + 2 * row;
                GraphicsUtil.drawFrame(graphics, cellX, cellY, this.cellSize);
                // The selected cell is filled and its position kept for the popup.
                if (j == this.itemIndex) {
                    graphics.setColor(2293623);
                    graphics.fillRect(cellX + 1, cellY + 1, this.cellSize - 2, this.cellSize - 2);
                    selectedX = cellX;
                    selectedY = cellY;
                }
                Element element;
                // Padding slots and null entries draw only the empty frame.
                if (j < this.pages[this.pageIndex].size()
                        && (element = (Element) this.pages[this.pageIndex].elementAt(j)) != null) {
                    element.drawIcon(graphics, cellX, cellY);
                    if (element instanceof AnimalItem) {
                        final AnimalItem animal = (AnimalItem) element;
                        // Animal cells get a bar along the bottom edge showing ageMinutes against
                        // a maximum of (lifespanDays + ageOffset) * 1440; 3 days with offset 0
                        // give 4320.
                        GraphicsUtil.drawBar(graphics, cellX + 1, cellY + 29, 30,
                                (animal.animal.lifespanDays + animal.ageOffset) * 1440, animal.ageMinutes, 9553633,
                                3801118);
                    }
                }
            }
            // Undoes both the panel translation and the scroll shift before drawing in screen
            // coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            Element selectedItem;
            if (this.itemIndex < this.pages[this.pageIndex].size() && this.showPreview
                    && (selectedItem = (Element) this.pages[this.pageIndex].elementAt(this.itemIndex)) != null) {
                // The popup goes just under the selected cell, converted to screen coordinates
                // with the same scroll offset.
                this.previewX = this.x + selectedX;
                this.previewY = this.y + selectedY + this.cellSize - ListScroller.scrollY;
                selectedItem.drawPopup(graphics, this.previewX, this.previewY);
            }
            if (this.quantityMode) {
                final Element selectedItem2 = (Element) this.pages[this.pageIndex].elementAt(this.itemIndex);
                // The cost panel appears only when the selected element is a Tooltip.
                if (selectedItem2 instanceof Tooltip) {
                    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                    final int x = this.x;
                    final int panelY = GameCanvas.screenHeight - 140;
                    final int panelX = x + (this.width >> 2);
                    graphics.setClip(x, panelY, this.width, 60);
                    GraphicsUtil.drawPanel(graphics, panelX + 25, panelY, this.width / 3, 60);
                    final int textY = panelY + 30;
                    final Tooltip tooltip = (Tooltip) selectedItem2;
                    final String quantityText = new StringBuffer(String.valueOf(this.quantity)).toString();
                    // Same x as the touch boxes in handleInput, so the number sits between the
                    // minus and plus boxes.
                    final int textX = x + (this.width >> 1) + 10;
                    final int textWidth = BitmapFont.arialRenderer.measureString(quantityText);
                    this.quantityField.drawInput(graphics, textX - 8, textY - 28, this.dirty, quantityText);
                    GraphicsUtil.drawCursor(graphics, textX - 10 - (textWidth >> 1), textY - 25, textWidth + 20,
                            this.blink);
                    this.blink = 2 - this.blink;
                    // Each currency line shows price times quantity, so 50 times 3 shows "150
                    // Gold"; zero prices and page index 6 get no line.
                    if (tooltip.currency[0] > 0 && this.pageIndex != 6)
                        BitmapFont.drawRenderedText(graphics,
                                new StringBuffer(String.valueOf(tooltip.currency[0] * this.quantity))
                                        .append(" Gold").toString(),
                                textX, textY - 10, 16776960, 0, 1);
                    if (tooltip.currency[1] > 0 && this.pageIndex != 6)
                        BitmapFont.drawRenderedText(graphics,
                                new StringBuffer(String.valueOf(tooltip.currency[1] * this.quantity))
                                        .append(" Dina").toString(),
                                textX, textY + 5, 16776960, 0, 1);
                }
            }
        }
        super.paint(graphics);
    }

    public final void drawTicker(final Graphics graphics) {
    }

    /**
     * Sets quantity mode off directly without calling refreshButtons, so the soft-keys are not
     * swapped back.
     */
    static void resetQuantityMode(final ShopScreen shopScreen, final boolean quantityMode) {
        shopScreen.quantityMode = false;
    }
}
