/*
 * Calls openSelectFromPets with argument 0 on the screen it was built with.
 */
package unnamed;

final class CloseMenuAction
	implements Action
{
	private PetHomeScreen screen;

	CloseMenuAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		this.screen.openSelectFromPets(0);
	}
}
