/*
 * Opens the pet chooser with arguments 0, 0 on the screen it was built with.
 */
package unnamed;

final class ResetCameraAction
	implements Action
{
	private PetHomeScreen screen;

	ResetCameraAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		this.screen.openPetChooser(0, 0);
	}
}
