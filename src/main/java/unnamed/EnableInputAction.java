/*
 * Action that sets the preview flag on the single shared shop screen instance.
 */
package unnamed;

/**
 * Re-enables the shop preview.
 */
final class EnableInputAction implements Action {

	EnableInputAction(PetHomeScreen screen) {
	}

	public final void execute() {
		ShopScreen.getInstance().showPreview = true;
	}
}
