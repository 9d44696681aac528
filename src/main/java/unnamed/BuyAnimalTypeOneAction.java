/*
 * Checks the player's first currency, at index 0, against the cost before resetting the pet home
 * screen with that currency chosen for the spin.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class BuyAnimalTypeOneAction implements Action
{
	private PetHomeScreen screen;
	private final int cost;

	BuyAnimalTypeOneAction(final PetHomeScreen screen, final int cost) {
		super();
		this.screen = screen;
		this.cost = cost;
	}

	public final void execute() {
		// A balance equal to the cost passes; only a balance below it shows the not-enough-money
		// message.
		if (NuoiThuMidlet.player.currency[0] < this.cost) {
			GameCanvas.showMessage("Không đủ tiền");
		}
		else {
			this.screen.spinCurrency = 0;
			PetHomeScreen.getInstance().reset();
		}
	}
}
