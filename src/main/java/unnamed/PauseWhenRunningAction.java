/*
 * Shows the pet actions only while the shop screen singleton is in storage mode; otherwise it does
 * nothing.
 */
package unnamed;

final class PauseWhenRunningAction
	implements Action
{
	private PetHomeScreen screen;

	PauseWhenRunningAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (ShopScreen.getInstance().storageMode) {
			this.screen.showPetActions();
		}
	}
}
