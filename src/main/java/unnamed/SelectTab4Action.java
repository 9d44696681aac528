package unnamed;

/**
 * Opens the pet picker for tab 4.
 */
final class SelectTab4Action implements Action {

	private PetHomeScreen screen;

	SelectTab4Action(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.showPetPicker(4);
	}
}
