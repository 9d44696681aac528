package unnamed;

import main.GameCanvas;

/**
 * "Chọn" (Choose) button handler in the chooser popup.
 * <p>
 * Closes the popup, shows the busy dialog and sends the interaction
 * between the selected pet and the target slot.
 */
final class ConfirmChooserAction implements Action {

	private final ShowFriendChooserAction owner;

	private final Slot target;

	ConfirmChooserAction(ShowFriendChooserAction owner, Slot target) {
		this.owner = owner;
		this.target = target;
	}

	public final void execute() {
		PopupManager.getInstance().closeDialog();
		GameCanvas.showBusyDialog("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.portal.example");

		// The selection is read after closeDialog, so this relies on the popup keeping its
		// selected item once closed.
		final AnimalItem card = (AnimalItem) PopupManager.getInstance().getSelectedItem();
		// Sends the owner id, the card's animal id, the card id and the target slot id.
		MessageSender.getInstance().useDrugOnPet(owner.screen.ownerId, card.animal.id, card.id, target.id);
	}
}
