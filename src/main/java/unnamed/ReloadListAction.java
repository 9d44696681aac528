package unnamed;

/**
 * Deactivates the screen, clears the right softkey and restores the select command
 * on the left softkey.
 */
final class ReloadListAction implements Action {

	private PetHomeScreen screen;

	ReloadListAction(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.active = false;
		screen.rightCommand = null;
		screen.centerCommand = PetHomeScreen.getSelectCommand(screen);
	}
}
