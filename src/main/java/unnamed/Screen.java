/*
 * Base for the game's screens: places the three soft-key hit boxes along the bottom edge, draws
 * the soft-key bar, and runs the left, centre or right command on a tap or key press. The static
 * ticker fields are shared by every screen. update, drawTicker, handleHeldKeys, onKey and onScroll
 * do nothing here unless overridden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public abstract class Screen {
	public static int lineHeight = BitmapFont.arialFont.getLineHeight();
	public static Point[] softKeyPositions = new Point[3];
	public static int slideOffset;
	public static String tickerText;
	public static int tickerX;
	public static int tickerTicks;
	public static int tickerWidth;
	public static int unreadCount;
	public static int pendingIndex;

	public int x, y, width, height;
	public int panelX, panelY, panelWidth, panelHeight;
	public int selectedIndex;
	public TextLabel leftCommand, centerCommand, rightCommand;

	public Screen() {
		// Each box is 40 by 22 and sits in the bottom 22 pixels: left at 0, centre at half the
		// width minus 20, right at the width minus 40. Building any screen recomputes them.
		softKeyPositions[0] = new Point(0, GameCanvas.screenHeight - 22);
		softKeyPositions[1] = new Point(GameCanvas.screenWidth / 2 - 20, GameCanvas.screenHeight - 22);
		softKeyPositions[2] = new Point(GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 22);
	}

	public static void addNotice(String text) {
		tickerText = text;
		tickerX = GameCanvas.screenWidth;
		tickerTicks = 0;
		tickerWidth = BitmapFont.arialFont.getStringWidth(text);
	}

	public void onShow() {
		GameCanvas.currentScreen = this;
	}

	public void onHide() {
	}

	public void onScroll() {
	}

	public void paint(Graphics g) {
		// Translating by minus the current offset returns the origin to the screen's top-left
		// corner.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		if ((GameCanvas.activeOverlay != null) && ((GameCanvas.activeOverlay instanceof MessageScreen))) {
			return;
		}
		if (tickerText != null) {
			drawTicker(g);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
		// An open chat input takes over the soft keys, and no soft keys are drawn while the pop-up
		// menu is visible.
		if (ChatPanel.getInstance().inputOpen) {
			ChatPanel chat = ChatPanel.getInstance();
			GraphicsUtil.drawSoftKeys(g, chat.closeCommand, chat.chatCommand, chat.deleteCommand);
		} else if (!GameCanvas.menu.visible) {
			GraphicsUtil.drawSoftKeys(g, leftCommand, centerCommand, rightCommand);
		}
	}

	public void drawTicker(Graphics g) {
	}

	public void update() {
	}

	public void handleInput() {
		TextLabel left = leftCommand, center = centerCommand, right = rightCommand;
		if (ChatPanel.getInstance().inputOpen) {
			ChatPanel chat = ChatPanel.getInstance();
			left = chat.closeCommand;
			center = chat.chatCommand;
			right = chat.deleteCommand;
		}
		if (GameCanvas.pointerReleased) {
			for (int i = 0; i < 3; i++) {
				if (GameCanvas.isPointerInside(softKeyPositions[i].x, softKeyPositions[i].y, 40, 22)) {
					GameCanvas.pointerReleased = false;
					runCommand(i == 0 ? left : (i == 1 ? center : right));
				}
			}
		}
		// Keys 12, 5 and 13 map to the left, centre and right commands; each flag is cleared
		// before its command runs, so it fires once.
		if (GameCanvas.pressedKeys[12]) {
			GameCanvas.pressedKeys[12] = false;
			runCommand(left);
		}
		if (GameCanvas.pressedKeys[5]) {
			GameCanvas.pressedKeys[5] = false;
			runCommand(center);
		}
		if (GameCanvas.pressedKeys[13]) {
			GameCanvas.pressedKeys[13] = false;
			runCommand(right);
		}
		handleHeldKeys();
	}

	private static void runCommand(TextLabel command) {
		if ((command != null) && (command.action != null)) {
			command.action.execute();
		}
	}

	public void handleHeldKeys() {
	}

	public void onKey(int keyCode) {
	}

	public void onItemSelected(int index) {
		selectedIndex = index;
	}
}
