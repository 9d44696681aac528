package unnamed;

import main.NuoiThuMidlet;
import main.GameCanvas;

/**
 * Closes the popup, shows the busy dialog and sends the use of the item
 * on the selected animal to the server.
 */
final class UseItemAction implements Action {

	private final int itemId;

	UseItemAction(PetHomeScreen screen, int itemId) {
		this.itemId = itemId;
	}

	public final void execute() {
		PopupManager.getInstance().closeDialog();
		GameCanvas.showBusyDialog("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.portal.example");

		// The selection is read after closing the popup. The call sends the animal id, the card
		// id, the own player id and the item id.
		AnimalItem selected = (AnimalItem) PopupManager.getInstance().getSelectedItem();
		MessageSender.getInstance().choosePetForGame(selected.animal.id, selected.id, NuoiThuMidlet.player.id, itemId);
	}
}
