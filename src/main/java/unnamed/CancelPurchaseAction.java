package unnamed;

import main.GameCanvas;

/**
 * Closes the dialog and turns off the shop's quantity mode.
 */
final class CancelPurchaseAction implements Action {

	CancelPurchaseAction(PetHomeScreen screen) {
	}

	public final void execute() {
		GameCanvas.closeDialog();
		ShopScreen.getInstance().setQuantityMode(false);
	}
}
