package unnamed;

final class MaleAction implements Action {
	private GenderMenuAction owner;

	MaleAction(GenderMenuAction owner) {
		this.owner = owner;
	}

	public void execute() {
		GenderMenuAction action = this.owner;
		PasswordScreen.getItems(action.screen)[3].setText("Nam");
	}
}
