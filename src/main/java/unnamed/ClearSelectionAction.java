package unnamed;

/**
 * Resets the pet home category filter if set, then closes the friend list.
 */
final class ClearSelectionAction implements Action {
	ClearSelectionAction(FriendMenuAction menu) {
	}

	public final void execute() {
		if (PetHomeScreen.getInstance().category != -1) {
			PetHomeScreen.getInstance().category = -1;
		}
		ItemListScreen.getInstance().close();
	}
}
