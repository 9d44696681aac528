package unnamed;

/**
 * Closes the friend list and opens the friend search menu.
 */
final class SearchFriendAction implements Action {

	SearchFriendAction(FriendMenuAction menu) {
	}

	public final void execute() {
        // The list is closed before the search menu is shown.
        ItemListScreen.getInstance().close();
		FriendSearchMenu.getInstance().onShow();
	}
}
