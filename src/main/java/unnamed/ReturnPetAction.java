package unnamed;

/**
 * Sends the selected card back, clears its returning flag and runs the
 * close command's action.
 */
final class ReturnPetAction implements Action {

	private PetHomeScreen screen;

	ReturnPetAction(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// With no selected card, nothing is sent and the close command does not run.
		if(screen.selectedCard==null){
			return;
		}
		MessageSender.getInstance().harvestPet(screen.ownerId, screen.selectedCard.animal.id, screen.selectedCard.id);
		// The flag is cleared locally right after sending and before the close command runs.
		screen.selectedCard.ready = false;
		PetHomeScreen.getCloseCommand(screen).action.execute();
	}
}
