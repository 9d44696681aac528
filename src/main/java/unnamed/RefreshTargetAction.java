package unnamed;

import main.NuoiThuMidlet;

/**
 * Sends a request for the selected card (mode 0, own player id, owner id, card id),
 * then runs the close command's action.
 */
final class RefreshTargetAction implements Action {

	private PetHomeScreen screen;

	RefreshTargetAction(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// With no selected card, nothing is sent and the close command does not run.
		if(screen.selectedCard==null){
			return;
		}
		// The leading 0 is the mode, followed by the own player id, the animal id and the card id.
		MessageSender.getInstance().sellPet(0, NuoiThuMidlet.player.id, screen.selectedCard.animal.id, screen.selectedCard.id);
		PetHomeScreen.getCloseCommand(screen).action.execute();
	}
}
