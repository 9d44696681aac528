/*
 * Checks the player's second currency, at index 1, against the cost before resetting the pet home
 * screen with that currency chosen for the spin.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class BuyAnimalTypeTwoAction implements Action
{
	private PetHomeScreen screen;
	private final int cost;

	BuyAnimalTypeTwoAction(final PetHomeScreen screen, final int cost) {
		super();
		this.screen = screen;
		this.cost = cost;
	}

	public final void execute() {
		// A balance equal to the cost passes; only a balance below it shows the not-enough-money
		// message.
		if (NuoiThuMidlet.player.currency[1] < this.cost) {
			GameCanvas.showMessage("Không đủ tiền");
		}
		else {
			this.screen.spinCurrency = 1;
			PetHomeScreen.getInstance().reset();
		}
	}
}
