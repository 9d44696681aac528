package unnamed;

import main.GameCanvas;

/**
 * Closes the friend list, hides the chat panel and, if a friend is selected,
 * opens a chat with that friend over the current screen.
 */
final class ResetFriendViewAction implements Action {

	ResetFriendViewAction(PetHomeScreen screen) {
	}

	public final void execute() {
		ItemListScreen.getInstance().close();
		// Chat input is hidden first. Here openChat runs before activate, the reverse of
		// OpenFriendListAction.
		ChatPanel2.getInstance().inputVisible = false;
		Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
		if (friend != null) {
			ChatPanel2.getInstance().openChat(friend.id, friend.name);
			ChatPanel2.getInstance().activate(GameCanvas.currentScreen);
		}
		// The unread count resets even when no friend is selected.
		Screen.unreadCount = 0;
	}
}
