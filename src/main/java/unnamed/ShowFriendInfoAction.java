package unnamed;

/**
 * Closes the friend list and shows the selected friend in an info popup.
 */
final class ShowFriendInfoAction implements Action {

	ShowFriendInfoAction(FriendMenuAction menu) {
	}

	public final void execute() {
		ItemListScreen.getInstance().close();
		// The selection is read after close and handed to the popup as is.
		Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
		TextLabel closeLabel = new TextLabel("\u0110\u00f3ng", new CloseInfoAction(this));
		NoticePopup.getInstance().show("Xem th\u00f4ng tin", 160, 180, friend, null, null, closeLabel);
	}
}
