package unnamed;

import main.NuoiThuMidlet;
import main.GameCanvas;

/**
 * OK handler for buying with the first currency. Checks the player has enough,
 * sends the purchase to the server and closes the dialog.
 */
final class BuyWithCoinAction implements Action {

	private final Tooltip item;

	private final int count;

	BuyWithCoinAction(PetHomeScreen screen, Tooltip item, int count) {
		this.item = item;
		this.count = count;
	}

	public final void execute() {
		Player player = NuoiThuMidlet.player;
		// Total cost is unit price times count, for example 50 x 3 = 150, and the player must hold
		// at least that.
		if (player.currency[0] < item.currency[0] * count) {
			GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
			return;
		}
		// The trailing 0 selects the first currency, the same index checked above.
		MessageSender.getInstance().buyItem(item.itemType, item.id, count, 0);
		GameCanvas.closeDialog();
		ShopScreen.getInstance().setQuantityMode(false);
	}
}
