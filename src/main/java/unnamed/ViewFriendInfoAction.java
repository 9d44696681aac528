package unnamed;

import main.GameCanvas;

/**
 * Shows the selected friend in an info popup when the list is not empty.
 */
final class ViewFriendInfoAction implements Action {

	ViewFriendInfoAction(PetHomeScreen screen) {
	}

	public final void execute() {
		// An empty list does nothing and shows no message, while a null selection in a non-empty
		// list shows a message.
		if (ItemListScreen.getInstance().getItemCount() > 0) {
			ItemListScreen.getInstance().close();
			Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
			if (friend != null) {
				TextLabel closeLabel = new TextLabel("\u0110\u00f3ng", new CloseFriendInfoAction(this));
				NoticePopup.getInstance().show("Xem th\u00f4ng tin", 160, 180, friend, null, null, closeLabel);
			} else {
				GameCanvas.showMessage("Kh\u00f4ng c\u00f3 th\u00f4ng tin");
			}
		}
	}
}
