package unnamed;

import main.GameCanvas;

/**
 * Sends the target slot's id to the server, closes the dialog and re-enables the shop preview.
 */
final class SendRequestAction implements Action {

	private final Slot target;

	SendRequestAction(PetHomeScreen screen, Slot target) {
		this.target = target;
	}

	public final void execute() {
		// The slot id is sent as the avatar id, then the dialog closes and the preview returns.
		MessageSender.getInstance().changeAvatar(target.id);
		GameCanvas.closeDialog();
		ShopScreen.getInstance().showPreview = true;
	}
}
