package unnamed;

import main.GameCanvas;

/**
 * Deletes the selected friend: tells the server and removes it from the lists.
 */
final class DeleteFriendAction implements Action {

	DeleteFriendAction(FriendMenuAction menu) {
	}

	public final void execute() {
		// On an empty list the selection is never read, and only a message is shown.
		if (ItemListScreen.getInstance().getItemCount() > 0) {
			Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
			MessageSender.getInstance().removeFriend(friend.id);
			// The friend is removed from both the visible list and the stored list so they stay in
			// step.
			ItemListScreen.getInstance().removeItem(friend);
			ZooStorage.getInstance().friendList.removeElement(friend);
		} else {
			GameCanvas.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
		}
	}
}
