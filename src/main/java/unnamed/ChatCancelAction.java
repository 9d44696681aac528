/*
 * Cancel action for the chat panel: empties the input text and closes input.
 */
package unnamed;

final class ChatCancelAction implements Action {
	private ChatPanel owner;

	ChatCancelAction(ChatPanel owner) {
		this.owner = owner;
	}

	public void execute() {
		this.owner.input.setText("");
		this.owner.inputOpen = false;
	}
}
