/*
 * Draws a centred list panel over the previous screen and runs a two-pick flow when shown without
 * a center button. The first pick sets focusIndex and fills selectedItems, the second narrows
 * items to the picks, and reset restores allItems. updateScroll must run whenever items changes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PopupManager extends Screen {

	private Vector items = null;

	private String title;

	private Screen parent;

	private static PopupManager instance;

	private TextLabel option1;
    
	TextLabel option2;

	TextLabel breedOption;

	TextLabel retryOption;

	/**
	 * Index of item focused
	 */
	public int focusIndex = -1;

	/**
	 * All selected items
	 */
	public Vector selectedItems = null;

	/**
	 * Full list from setItems; items is narrowed to the picks during the flow, and reset puts this
	 * list back.
	 */
	private Vector allItems = null;

	public static PopupManager getInstance() {
		if (PopupManager.instance == null)
			PopupManager.instance = new PopupManager();
		return PopupManager.instance;
	}

	/**
	 * Width and height are fixed at 160 regardless of the size arguments. A null centerButton
	 * starts the pick flow with focusIndex -2; otherwise centerButton is used as is.
	 */
	public final void show(String title, int panelWidth, int panelHeight,
			TextLabel leftButton, TextLabel centerButton,
			TextLabel rightButton) {
		this.title = title;
		this.width = 160;
		this.height = 160;
		// Centres the panel; on a 240 by 320 screen x = 40 and y = 80.
		this.x = (GameCanvas.screenWidth - this.width) / 2;
		this.y = (GameCanvas.screenHeight - this.height) / 2;
		// Kept so paint can draw it underneath and closeDialog can return to it.
		this.parent = GameCanvas.currentScreen;
		focusIndex = -1;
		this.selectedIndex = 0;
		this.leftCommand = null;
		this.leftCommand = null;

		this.rightCommand = null;

		this.rightCommand = rightButton;

		this.centerCommand = null;
		if (centerButton == null) {
			selectedItems = new Vector();
			focusIndex = -2;
			option1 = new TextLabel("Chọn 1", new SelectFirstAction(this));
			option2 = new TextLabel("Chọn 2", new SelectSecondAction(
					this));

			retryOption = new TextLabel("Chọn lại", new RetryAction(this));
			breedOption = new TextLabel("Lai", new PromoAction(
					this));

			this.centerCommand = this.option1;
		} else {
			this.centerCommand = centerButton;
		}

		super.onShow();
	}

	public final void closeDialog() {
		this.centerCommand = null;
		this.rightCommand = null;
		this.leftCommand = null;
		this.parent.onShow();
	}

	/**
	 * Clears both picks and returns to the first-pick command; updateScroll follows because the
	 * row count changes.
	 */
	public final void reset() {
		selectedItems.removeAllElements();
		focusIndex = -2;
		this.selectedIndex = 0;
		this.items = allItems;
		this.centerCommand = this.option1;
		this.leftCommand = null;
		updateScroll();
	}

	public final void setItems(Vector vector) {
		items = vector;
		allItems = vector;
		updateScroll();
	}

	/**
	 * Rows are 40 pixels tall, so the content height is items.size() * 40; with 5 items that is
	 * 200.
	 */
	public final void updateScroll() {
		Painter.getInstance().setBounds(
				GameCanvas.screenHeight - 180,
				items.size() * 40, ListScroller.scrollY);
		GameCanvas.scroller.configure(20, lineHeight + 100,
				GameCanvas.screenWidth - (20 << 1), 40, GameCanvas.screenWidth
						- (20 << 1), items.size() * 40, GameCanvas.screenWidth
						- (20 << 1), GameCanvas.screenHeight
						- (lineHeight * 3) - 100, items.size());
	}

	public final void onScroll() {
		Painter.getInstance().scrollTo(ListScroller.scrollY,
				ListScroller.targetScrollY);
		this.parent.onScroll();
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		parent.paint(g);
		GraphicsUtil.drawPanel(g, title, x, y, width, height, 0x9BE5FF,
				0x3C8DC0);
		g.translate(0, (y + this.lineHeight + 5));
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

		Painter.getInstance().paint(g, x + this.width - 5, 20);

		// Finds the first and past-last visible rows from the scroll offset so only those are
		// drawn; rowY starts at the first visible row's offset.
		Point range = GameCanvas.computeListPosition(ListScroller.scrollY - 20,
				40, items.size(), 1, GameCanvas.screenHeight - 60);
		int rowY = 0 + range.x * 40;
		g.setClip(0, 0, GameCanvas.screenWidth, height - 10);
		g.translate(0, -ListScroller.scrollY);
		for (int i = range.x; i < range.y; i++) {
			AnimalItem pet = (AnimalItem) items.elementAt(i);
			// Style 0 marks the cursor row; once a first pick exists, the picked row uses style 2
			// unless the cursor is on it.
			if (this.focusIndex < 0) {
				pet.draw(g, x + 5, rowY, i == selectedIndex ? 0 : 1);
			} else {
				pet.draw(g, x + 5, rowY,
						i == selectedIndex ? 0 : i == focusIndex ? 2 : 1);
			}
			rowY += 40;
		}

		super.paint(g);
	}

	public final Element getSelectedItem() {

		if (selectedIndex >= 0 && selectedIndex < items.size()) {
			return (Element) items.elementAt(selectedIndex);
		}
		return null;
	}

	public final void drawTicker(Graphics g) {
	}

	/**
	 * Runs only after a first pick. When the neighbouring row in the pressed direction is the
	 * picked row, both branches set selectedIndex and the scroller to focusIndex before
	 * super.handleInput handles the key. For example, with 5 items, the cursor on 0 and the pick
	 * on 4, pressing up wraps prevIndex to 4.
	 */
	public final void handleInput() {
		if ((GameCanvas.pressedKeys[4] || GameCanvas.pressedKeys[2])
				&& focusIndex >= 0) {
			int prevIndex = selectedIndex - 1;
			if (prevIndex < 0) {
				prevIndex = items.size() - 1;
			}
			if (prevIndex == focusIndex) {
				this.setFocus(prevIndex);
				GameCanvas.scroller.setIndex(prevIndex);
			}
		}
		if ((GameCanvas.pressedKeys[6] || GameCanvas.pressedKeys[8])
				&& focusIndex >= 0) {
			int nextIndex = (selectedIndex + 1) % items.size();
			if (nextIndex == focusIndex) {
				nextIndex = (focusIndex + 1) % items.size();
				this.setFocus(focusIndex);
				int scrollIndex = nextIndex - 1;
				if (scrollIndex < 0) {
					scrollIndex = items.size() - 1;
				}
				GameCanvas.scroller.setIndex(scrollIndex);
			}
		}
		super.handleInput();
	}

	public final void setFocus(int index) {
		this.selectedIndex = index;
	}

	public final Vector getSelectedItems() {
		return selectedItems;
	}

	/**
	 * These accessors change items without touching allItems, unlike setItems.
	 */
	static Vector getItems(PopupManager menu) {
		return menu.items;
	}

	static void setItemsOf(PopupManager menu, Vector items) {
		menu.items = items;
	}
}
