/*
 * Gender menu entry that writes the female label into the password screen field at index 3.
 */
package unnamed;

final class FemaleAction implements Action {
	private GenderMenuAction owner;

	FemaleAction(GenderMenuAction owner) {
		this.owner = owner;
	}

	public void execute() {
		PasswordScreen.getItems(this.owner.screen)[3].setText("Nữ");
	}
}
