package unnamed;

/**
 * Confirmation callback for InviteFriendAction: resets the pet home state,
 * clears the data store caches and triggers GC.
 */
final class CleanupAction implements Action {

    private InviteFriendAction owner;

    CleanupAction(InviteFriendAction mainMenuAction) {
        this.owner = mainMenuAction;
    }

    public final void execute() {
		final InviteFriendAction parent = this.owner;
		final MainMenuAction menu = parent.holder;
		
		PetHomeScreen pet = menu.owner;
		pet.resetState();
		ZooStorage.getInstance().clearCaches();
		System.gc();
	}
}
