/*
 * Modal pop-up menu of TextLabel items in two layouts: a vertical list sized to its widest label,
 * or a horizontal row of icons around a given centre. show fills in the items and sets visible.
 * Then, each frame, handleKeys moves or picks the selection and update handles taps, while paint
 * draws the layout plus the select and close soft keys. Picking an item hides the menu and runs
 * that item's action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PopupMenu {
	public boolean visible;
	public int x, y;
	public boolean enabled, connected, open, locked;
	private Vector items;
	private int selected;
	private int top;
	private boolean iconRow;
	private int centerX, centerY, itemSize;
	private int width, rowHeight, visibleRows;
	private final TextLabel selectCommand = new TextLabel("Chọn", new Action() {
		public void execute() {
			choose(selected);
		}
	});
	private final TextLabel closeCommand = new TextLabel("Đóng", new Action() {
		public void execute() {
			visible = false;
		}
	});

	public final void show(Vector items, int style) {
		this.items = items;
		this.iconRow = false;
		this.selected = 0;
		this.top = 0;
		this.rowHeight = Screen.lineHeight + 6;
		this.width = 60;
		// Width is the widest label plus 20, at least 60 and at most the screen width minus 4.
		for (int i = 0; i < items.size(); i++) {
			int w = BitmapFont.arialFont.getStringWidth(((TextLabel) items.elementAt(i)).text) + 20;
			if (w > this.width) {
				this.width = w;
			}
		}
		if (this.width > GameCanvas.screenWidth - 4) {
			this.width = GameCanvas.screenWidth - 4;
		}
		// Rows that fit above a 50-pixel margin, capped at the item count; for screen height 320
		// and row height 20 that is 13 rows, so a 5-item menu shows all 5.
		this.visibleRows = (GameCanvas.screenHeight - 50) / this.rowHeight;
		if (this.visibleRows > items.size()) {
			this.visibleRows = items.size();
		}
		int h = this.visibleRows * this.rowHeight + 6;
		if (style == 1) {
			this.x = (GameCanvas.screenWidth - this.width) / 2;
			this.y = (GameCanvas.screenHeight - h) / 2;
		} else {
			this.x = 2;
			// Any other style anchors the list at the left edge, 24 pixels above the bottom of the
			// screen.
			this.y = GameCanvas.screenHeight - 24 - h;
		}
		this.visible = true;
	}

	public final void show(Vector items, int cx, int cy, int itemSize) {
		this.items = items;
		this.iconRow = true;
		this.selected = 0;
		this.centerX = cx;
		this.centerY = cy;
		this.itemSize = itemSize;
		this.visible = true;
	}

	private void choose(int index) {
		if (this.items == null || index < 0 || index >= this.items.size()) {
			return;
		}
		// Hiding before the action runs means an action that calls show again leaves the new menu
		// visible.
		this.visible = false;
		TextLabel item = (TextLabel) this.items.elementAt(index);
		if (item != null && item.action != null) {
			item.action.execute();
		}
	}

	private int iconX(int i) {
		int count = this.items.size();
		// The row is centred on centerX; for 3 items of size 40 around 120, the icons sit at 80,
		// 120 and 160. A row wider than the screen scrolls instead, so the selected icon sits at
		// the screen centre.
		int startX = this.centerX - (count - 1) * this.itemSize / 2;
		if (count * this.itemSize > GameCanvas.screenWidth) {
			startX = GameCanvas.centerX - this.selected * this.itemSize;
		}
		return startX + i * this.itemSize;
	}

	private int menuX() {
		int mx = this.x;
		// Pulls the list back on screen even if x or y changed after show.
		if (mx + this.width > GameCanvas.screenWidth) {
			mx = GameCanvas.screenWidth - this.width;
		}
		return mx < 0 ? 0 : mx;
	}

	private int menuY() {
		int my = this.y;
		int h = this.visibleRows * this.rowHeight + 6;
		if (my + h > GameCanvas.screenHeight) {
			my = GameCanvas.screenHeight - h;
		}
		return my < 0 ? 0 : my;
	}

	public final void paint(Graphics g) {
		if (this.items == null) {
			return;
		}
		if (this.iconRow) {
			for (int i = 0; i < this.items.size(); i++) {
				int ix = iconX(i);
				if (i == this.selected) {
					g.setColor(0xFFD080);
					g.fillRect(ix - 17, this.centerY - 16, 34, 32);
				}
				((TextLabel) this.items.elementAt(i)).paintLabel(g, ix, this.centerY);
			}
			TextLabel item = (TextLabel) this.items.elementAt(this.selected);
			if (item.text != null) {
				BitmapFont.drawArialText(g, item.text, GameCanvas.centerX, this.centerY - 25, 0xFFFFFF, 3);
			}
		} else {
			int mx = menuX();
			int my = menuY();
			GraphicsUtil.drawPanel(g, mx, my, this.width, this.visibleRows * this.rowHeight + 6);
			for (int r = 0; r < this.visibleRows; r++) {
				int i = this.top + r;
				int rowY = my + 3 + r * this.rowHeight;
				if (i == this.selected) {
					g.setColor(0xFFD080);
					g.fillRect(mx + 3, rowY, this.width - 6, this.rowHeight - 1);
				}
				BitmapFont.drawArialText(g, ((TextLabel) this.items.elementAt(i)).text, mx + 10, rowY + this.rowHeight / 2, 0x3A001E, 6);
			}
		}
		GraphicsUtil.drawSoftKeys(g, null, this.selectCommand, this.closeCommand);
	}

	public final void handleKeys() {
		if (this.items == null || this.items.size() == 0) {
			this.visible = false;
			return;
		}
		int count = this.items.size();
		int prev = this.iconRow ? 4 : 2;
		int next = this.iconRow ? 6 : 8;
		if (GameCanvas.pressedKeys[prev]) {
			GameCanvas.pressedKeys[prev] = false;
			// Adding count before subtracting keeps the index non-negative, so moving back from 0
			// wraps to the last item.
			this.selected = (this.selected + count - 1) % count;
		} else if (GameCanvas.pressedKeys[next]) {
			GameCanvas.pressedKeys[next] = false;
			this.selected = (this.selected + 1) % count;
		}
		// Keeps the selected row inside the visible window; wrapping from the first item to the
		// last sets top to count minus visibleRows.
		if (this.selected < this.top) {
			this.top = this.selected;
		} else if (!this.iconRow && this.selected >= this.top + this.visibleRows) {
			this.top = this.selected - this.visibleRows + 1;
		}
		// Each key flag is cleared when used, so the same press is not handled again elsewhere.
		if (GameCanvas.pressedKeys[5] || GameCanvas.pressedKeys[12]) {
			GameCanvas.pressedKeys[5] = false;
			GameCanvas.pressedKeys[12] = false;
			choose(this.selected);
		} else if (GameCanvas.pressedKeys[13]) {
			GameCanvas.pressedKeys[13] = false;
			this.visible = false;
		}
	}

	public final void update() {
		if (!this.visible || !GameCanvas.pointerReleased) {
			return;
		}
		GameCanvas.pointerReleased = false;
		// Only the centre (select) and right (close) soft-key boxes are checked, since the left
		// soft key is drawn empty.
		for (int i = 1; i < 3; i++) {
			if (GameCanvas.isPointerInside(Screen.softKeyPositions[i].x, Screen.softKeyPositions[i].y, 40, 22)) {
				(i == 1 ? this.selectCommand : this.closeCommand).action.execute();
				return;
			}
		}
		if (this.iconRow) {
			for (int i = 0; i < this.items.size(); i++) {
				if (GameCanvas.isPointerInside(iconX(i) - 16, this.centerY - 16, 32, 32)) {
					this.selected = i;
					choose(i);
					return;
				}
			}
		} else {
			int mx = menuX();
			int my = menuY();
			for (int r = 0; r < this.visibleRows; r++) {
				if (GameCanvas.isPointerInside(mx, my + 3 + r * this.rowHeight, this.width, this.rowHeight - 1)) {
					this.selected = this.top + r;
					choose(this.selected);
					return;
				}
			}
		}
		// A tap that hits neither a soft key nor an item closes the menu.
		this.visible = false;
	}
}
