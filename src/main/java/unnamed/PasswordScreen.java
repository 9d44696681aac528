/*
 * Modal password-change panel drawn over whichever screen was current when it was shown: update
 * and paint run the parent first, then slide three text fields into place and draw labels beside
 * them. Selection moves by touch or keys 2 and 8, and typed keys go only to the focused field.
 * close clears the commands and re-shows the parent, so onShow must run before close, update or
 * paint to set that parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class PasswordScreen extends Screen {
	private MenuItem[] items;
	private String[] labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
	private int selectedIndex = 0;
	private static PasswordScreen instance;
	private TextLabel closeCommand, changeCommand;
	private int itemWidth, targetX;

	private Screen parent;

	public static PasswordScreen getInstance() {
		if (instance == null) {
			instance = new PasswordScreen();
		}
		// Each call clears all fields and focuses the first, so reopening always starts blank.
		for (int i = 0, len = instance.items.length; i < len; ++i) {
			MenuItem field = instance.items[i];
			field.setText("");
			field.focused = i == 0;
		}
		instance.selectedIndex = 0;
		return instance;
	}

	public void onShow() {
		parent = GameCanvas.currentScreen;
		centerCommand = items[0].command;
		leftCommand = closeCommand;
		rightCommand = changeCommand;
		super.onShow();
	}

	public PasswordScreen() {
		panelWidth = GameCanvas.threeQuartersX;
		panelX = (GameCanvas.screenWidth - panelWidth) / 2;
		// Room for four rows plus padding, then 30 more for the title.
		panelHeight = (lineHeight + 2) * 4 + 10;
		panelHeight = panelHeight + 30;
		panelY = (GameCanvas.screenHeight - panelHeight) / 2;
		itemWidth = panelWidth - 100;
		targetX = panelX + 70;
		// The first field sits below the title; each later one is lineHeight + 4 lower.
		int y = panelY + 15 + (lineHeight + 2) / 2;
		items = new MenuItem[3];
		for (int i = 0; i < 3; i++) {
			MenuItem field = items[i] = new MenuItem();
			field.y = y;
			field.width = itemWidth;
			field.height = lineHeight + 2;
			field.setStyle(2);
			field.focused = false;
			y += lineHeight + 4;
		}
		items[0].focused = true;

		changeCommand = new TextLabel("Đổi mật khẩu", new PasswordSubmitAction(
				this));
		closeCommand = new TextLabel("Đóng", new CloseAction(this));
		new TextLabel("Chọn", new GenderMenuAction(this));
	}

	public void close() {
		rightCommand = null;
		centerCommand = null;
		leftCommand = null;
		GameCanvas.scroller.release();
		parent.onShow();
	}

	public void update() {
		parent.update();
		for (int i = 0; i < 3; i++) {
			MenuItem item = items[i];
			// slide the field halfway towards its target column each frame
			if (item.x != targetX) {
				// The +1 lets the arithmetic shift still close the last pixel: moving from x 98
				// towards 100, diff 3 moves 1, then diff 2 moves the last 1.
				int diff = targetX - item.x + 1;
				item.x = item.x + (diff >> 1);
			}
			item.update();
		}
	}

	public void handleInput() {
		boolean touched = false;

		if (GameCanvas.pointerReleased) {
			for (int i = 0, len = items.length; i < len; ++i) {
				MenuItem field = items[i];
				if (GameCanvas.isPointerInside(field.x, field.y,
						field.width, field.height)) {
					selectedIndex = i;
					field.focused = true;

					centerCommand = field.command;
					touched = true;
					break;
				}
			}

		}

		// key 2 moves the selection up, key 8 moves it down
		if (GameCanvas.pressedKeys[2]) {
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = items.length - 1;
			}
		} else if (GameCanvas.pressedKeys[8]) {
			selectedIndex++;
			if (selectedIndex >= items.length) {
				selectedIndex = 0;
			}
		}

		if (GameCanvas.pressedKeys[2]
				|| GameCanvas.pressedKeys[8] || touched) {
			// Clears key states so the same press is not acted on again.
			GameCanvas.clearKeyStates();

			for (int i = 0, len = items.length; i < len; ++i) {
				MenuItem field = items[i];
				if (selectedIndex == i) {
					field.focused = true;
					centerCommand = field.command;
				}
				// Runs for every field, so a field focused earlier by touch loses focus unless it
				// is the selected one.
				field.focused = selectedIndex == i;
			}
		}

		super.handleInput();
	}

	public void onKey(int keyCode) {

		for (int i = 0, len = items.length; i < len; ++i) {
			if (items[i].focused) {
				items[i].onKey(keyCode);
			}
		}
		super.onKey(keyCode);
	}

	public void paint(Graphics g) {
		parent.paint(g);
		// Undoes any translation left by the parent so panel coordinates are absolute.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		GraphicsUtil.drawPanel(g, panelX, panelY, panelWidth, panelHeight, 3968448);
		BitmapFont.drawArialText(g, "Đổi mật khẩu", panelX + panelWidth / 2, panelY + 5, 16777215, 1);

		for (int i = 0, len = labels.length; i < len; ++i) {
			BitmapFont.drawArialText(g, labels[i], panelX + 10, items[i].y + 4,
					3801118, 4);
		}
		for (int i = 0, len = items.length; i < len; ++i) {
			items[i].paint(g);
		}
		super.paint(g);
	}

	/**
	 * Empty override, so no ticker is drawn over the panel.
	 */
	public void drawTicker(Graphics g) {

	}

	/**
	 * Package accessor through which the gender menu actions reach the fields.
	 */
	static MenuItem[] getItems(PasswordScreen screen) {
		return screen.items;
	}

}
