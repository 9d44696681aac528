package unnamed;

import main.GameCanvas;

/**
 * Failure callback for SMS send. Displays "Gửi tin nhắn thất bại".
 */
final class MessageSentFailAction implements Action {
	MessageSentFailAction(SendMessageAction action) {
	}

	public final void execute() {
		GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
	}
}
