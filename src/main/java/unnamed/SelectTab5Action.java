package unnamed;

/**
 * Opens the pet picker for tab 5.
 */
final class SelectTab5Action implements Action {

	private PetHomeScreen screen;

	SelectTab5Action(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.showPetPicker(5);
	}
}
