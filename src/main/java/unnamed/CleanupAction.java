package unnamed;

/**
 * Confirmation callback for InviteFriendAction: resets the pet home state,
 * clears the data store caches and triggers GC.
 */
final class CleanupAction implements Action {

    private InviteFriendAction owner;

    CleanupAction(InviteFriendAction owner) {
        this.owner = owner;
    }

    public final void execute() {
		PetHomeScreen pet = this.owner.holder.owner;
		pet.resetState();
		ZooStorage.getInstance().clearCaches();
		// GC is requested only after the caches are cleared, so their entries can be reclaimed.
		System.gc();
	}
}
