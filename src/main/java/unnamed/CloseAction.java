package unnamed;

final class CloseAction implements Action {
	private PasswordScreen screen;

	CloseAction(PasswordScreen screen) {
		this.screen = screen;
	}

	public void perform() {
		screen.close();
		System.gc();
	}
}
