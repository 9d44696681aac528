package unnamed;

import main.GameCanvas;

/**
 * Success callback for SMS send. Displays "Gửi tin nhắn thành công".
 */
final class MessageSentOkAction implements Action {
	MessageSentOkAction(SendMessageAction action) {
	}

	public final void execute() {
		GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
	}
}
