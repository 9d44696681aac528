/*
 * Deletes one input character and closes chat input when the text becomes empty.
 */
package unnamed;

final class ChatDeleteAction implements Action {
	private ChatPanel owner;

	ChatDeleteAction(ChatPanel owner) {
		this.owner = owner;
	}

	public void execute() {
		owner.input.deleteChar();
		if (owner.input.getText().equals("")) {
			owner.inputOpen = false;
		}
	}
}
