package unnamed;

final class FemaleAction implements Action {
	private GenderMenuAction owner;

	FemaleAction(GenderMenuAction owner) {
		this.owner = owner;
	}

	public void execute() {
		GenderMenuAction action = this.owner;
		PasswordScreen.getItems(action.screen)[3].setText("Nữ");
	}
}
