/*
 * Lazily created single chat panel holding a one-line input field along the bottom of the screen,
 * plus Close, Chat and Delete commands whose actions keep a reference back to this panel.
 */
package unnamed;

import main.GameCanvas;

public final class ChatPanel {
	private static ChatPanel instance;
	public MenuItem input;
	public boolean inputOpen;
	public TextLabel closeCommand, chatCommand, deleteCommand;
	TextCallback channel;
	long lastSendTime;

	public static ChatPanel getInstance() {
		if (instance == null) {
			instance = new ChatPanel();
		}
		return instance;
	}

	protected ChatPanel() {
		inputOpen = false;
		closeCommand = new TextLabel("Đóng", new ChatCancelAction(this));
		chatCommand = new TextLabel("Chat", new ChatSendAction(this));

		deleteCommand = new TextLabel("Xóa", new ChatDeleteAction(this));

		input = new MenuItem();
		input.x = 0;
		// Placed 22 pixels above the bottom margin and spanning the full screen width.
		input.y = GameCanvas.screenHeight - GameCanvas.bottomMargin - 22;
		input.width = GameCanvas.screenWidth;
		input.height = Screen.lineHeight + 2;
		input.focused = true;
		input.setMaxLength(40);
	}
}
