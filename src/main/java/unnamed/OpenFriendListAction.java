package unnamed;

import main.GameCanvas;

/**
 * Closes the friend list and, if a player is selected, opens a chat with
 * that player over the current screen.
 */
final class OpenFriendListAction implements Action {

	OpenFriendListAction(PetHomeScreen screen) {
	}

	public final void execute() {
		ItemListScreen.getInstance().close();
		// The selection is read after close, and null means no chat opens.
		Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
		if (friend != null) {
			ChatPanel2.getInstance().activate(GameCanvas.currentScreen);
			ChatPanel2.getInstance().openChat(friend.id, friend.name);
		}
		// The unread count resets whether or not a chat opened.
		Screen.unreadCount = 0;
	}
}
