/*
 * Turns key presses and pointer taps into a selected item index in a grid of cells laid out stride
 * per row, and keeps the scroll targets centred on that item. configure derives the row and column
 * counts and the scroll limits and resets scrolling. handleInput moves the index and reports each
 * change through currentScreen.onItemSelected, and clampScroll then recomputes the targets. The
 * current and target scroll offsets are static fields, so every instance shares them.
 */
package unnamed;

import main.GameCanvas;

public final class ListScroller
{
    public int remainderY;
    public int stepY;
    /**
     * Largest vertical scroll, which is content height minus view height and never below 0.
     */
    public int maxScrollY;
    private int contentHeight;
    private int contentWidth;
    private int viewHeight;
    private int viewWidth;
    private int stride;
    private int rowCount;
    private int cellWidth;
    private int cellHeight;
    private int originX;
    private int originY;
    private int itemCount;
    public int stepX;
    public int remainderX;
    public int maxScrollX;
    public static int scrollY;
    public static int targetScrollY;
    public static int scrollX;
    public static int targetScrollX;
    private int index;
    public boolean active = false;
    private boolean moved;
    private int dragDy = 0;
    private int dragDx = 0;

    /**
     * Example: contentWidth 240 with cellWidth 80 gives stride 3, and contentHeight 300 with
     * cellHeight 30 gives 10 rows; a viewHeight of 200 then allows up to 100 px of scroll.
     */
    public final void configure(int originX, int originY, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int itemCount)
    {
        this.originX = originX;
        this.originY = originY;
        this.rowCount = (contentHeight / cellHeight);
        this.stride = (contentWidth / cellWidth);
        this.itemCount = itemCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        this.index = 0;
        targetScrollY = 0;
        scrollY = 0;
        this.maxScrollY = (contentHeight - this.viewHeight);
        if (this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }
        targetScrollX = 0;
        scrollX = 0;
        this.maxScrollX = (contentWidth - this.viewWidth);
        if (this.maxScrollX < 0) {
            this.maxScrollX = 0;
        }
        this.active = true;
    }

    public final void release()
    {
        this.active = false;
        // Clears the active flag and asks the VM to collect garbage; the settings stay until the
        // next configure.
        System.gc();
    }

    public final void setIndex(int index)
    {
        this.index = index;
        clampScroll();
    }

    public final void handleInput()
    {
        // Input is ignored while the menu or another overlay has focus.
        if ((GameCanvas.menu.visible) || (GameCanvas.activeOverlay != null)) {
            return;
        }
        this.moved = false;
        if (GameCanvas.pressedKeys[8])
        {
            // Moving down jumps one row (stride items); stepping past the end wraps to item 0, not
            // to the same column.
            this.index += this.stride;
            if (this.index >= this.itemCount) {
                this.index = 0;
            }
            this.moved = true;
            GameCanvas.currentScreen.onItemSelected(this.index);
            GameCanvas.pressedKeys[8] = false;
        }
        else if (GameCanvas.pressedKeys[2])
        {
            // Moving up before the first row wraps to the last item.
            this.index -= this.stride;
            if (this.index < 0) {
                this.index = (this.itemCount - 1);
            }
            this.moved = true;
            GameCanvas.currentScreen.onItemSelected(this.index);
            GameCanvas.pressedKeys[2] = false;
        }
        else if (GameCanvas.pressedKeys[6])
        {
            this.index += 1;
            if (this.index >= this.itemCount) {
                this.index = 0;
            }
            this.moved = true;
            GameCanvas.currentScreen.onItemSelected(this.index);
            GameCanvas.pressedKeys[6] = false;
        }
        else if (GameCanvas.pressedKeys[4])
        {
            this.index -= 1;
            if (this.index < 0) {
                this.index = (this.itemCount - 1);
            }
            this.moved = true;
            GameCanvas.currentScreen.onItemSelected(this.index);
            GameCanvas.pressedKeys[4] = false;
        }
        if ((GameCanvas.instance.hasPointerEvents()) &&
                (GameCanvas.isPointerInside(this.originX, this.originY, this.contentWidth, this.viewHeight)))
        {
            if (GameCanvas.pointerDown)
            {
                // drag distance is scaled by the content/view ratio
                this.dragDy = (GameCanvas.pressY - GameCanvas.pointerY);
                int factor;
                // Division binds before the shift, so content 600 and view 200 give a factor of 6
                // and a 10 px drag counts as 60; when the content is shorter than the view the
                // factor is 0 and the drag is used as is.
                if ((factor = this.contentHeight / this.viewHeight << 1) != 0) {
                    this.dragDy *= factor;
                }
                this.dragDx = (GameCanvas.pressX - GameCanvas.pointerX);
            }
            if (GameCanvas.pointerReleased)
            {
                // The release targets may overshoot both ends by 30 px.
                targetScrollY = ListScroller.scrollY + this.dragDy;
                if (targetScrollY < -30) {
                    targetScrollY = -30;
                }
                if (targetScrollY > this.maxScrollY + 30) {
                    targetScrollY = this.maxScrollY + 30;
                }
                ListScroller.targetScrollX = ListScroller.scrollX + this.dragDx;
                if (ListScroller.targetScrollX < -30) {
                    ListScroller.targetScrollX = -30;
                }
                if (ListScroller.targetScrollX > this.maxScrollX + 30) {
                    ListScroller.targetScrollX = (this.maxScrollX + 30);
                }
                // The tapped row is found in content coordinates by adding the target scroll to
                // the pointer's offset from the origin.
                int row = (targetScrollY + GameCanvas.pointerY - this.originY) / this.cellHeight;
                // A vertical drag under 10 px counts as a tap, so the view is recentred on the
                // tapped item.
                if (Math.abs(this.dragDy) < 10) {
                    this.moved = true;
                }
                this.index = (row * this.stride);
                if (this.stride > 1) {
                    this.index += (ListScroller.targetScrollX + GameCanvas.pointerX - this.originX) / this.cellWidth;
                }
                if (this.index < 0) {
                    this.index = 0;
                }
                // The index is clamped to the last cell of the full rows, rowCount * stride - 1.
                if (this.index >= this.rowCount * this.stride) {
                    this.index = (this.rowCount * this.stride - 1);
                }
                GameCanvas.currentScreen.onItemSelected(this.index);
            }
        }
        if (this.moved) {
            clampScroll();
        }
    }

    private void clampScroll()
    {
        // The selected row is centred in the view and then clamped to 0 to maxScrollY; for example
        // index 7 with stride 3, 30 px rows and a 200 px view gives 60 - 100 = -40, so the target
        // becomes 0.
        targetScrollY = this.index / this.stride * this.cellHeight - this.viewHeight / 2;
        if (targetScrollY < 0) {
            targetScrollY = 0;
        }
        if (targetScrollY > this.maxScrollY) {
            targetScrollY = this.maxScrollY;
        }
        // For the first row, or an index beyond the last row, scrollY is set at once instead of
        // being left to reach the target.
        if ((this.index / this.stride > this.rowCount - 1) || (this.index / this.stride == 0)) {
            scrollY = targetScrollY;
        }
        // The same centring is applied horizontally; for column 0 scrollX is set at once.
        ListScroller.targetScrollX = this.index % this.stride * this.cellWidth - this.viewWidth / 2;
        if (ListScroller.targetScrollX < 0) {
            ListScroller.targetScrollX = 0;
        }
        if (ListScroller.targetScrollX > this.maxScrollX) {
            ListScroller.targetScrollX = this.maxScrollX;
        }
        if ((this.index % this.stride > this.stride - 1) || (this.index % this.stride == 0)) {
            ListScroller.scrollX = ListScroller.targetScrollX;
        }
    }
}
