/*
 * Sends the chat input through the owner's channel, then clears and closes the input.
 */
package unnamed;

final class ChatSendAction implements Action {
	private ChatPanel owner;

	ChatSendAction(ChatPanel owner) {
		this.owner = owner;
	}

	public void execute() {
		long now = System.currentTimeMillis();
		// at most one message every two seconds
		if (now - owner.lastSendTime < 2000L) {
			return;
		}
		// Without a channel nothing is sent and lastSendTime stays unchanged, so the next attempt
		// is not throttled.
		if (owner.channel != null) {
			owner.channel.accept(this.owner.input.getText());
			this.owner.input.setText("");
			this.owner.inputOpen = false;
			owner.lastSendTime = now;
		}
	}
}
