/*
 * Counterpart of the female entry, writing the male label into the same field.
 */
package unnamed;

final class MaleAction implements Action {
	private GenderMenuAction owner;

	MaleAction(GenderMenuAction owner) {
		this.owner = owner;
	}

	public void execute() {
		PasswordScreen.getItems(this.owner.screen)[3].setText("Nam");
	}
}
