/*
 * In shop storage mode it shows the pet actions; otherwise it starts buying an item on the screen.
 */
package unnamed;

final class TogglePauseAction
	implements Action
{
	private PetHomeScreen screen;

	TogglePauseAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (ShopScreen.getInstance().storageMode) {
			this.screen.showPetActions();
		}
		else {
			this.screen.buyItem();
		}
	}
}
