package unnamed;

/**
 * Dismiss button for the friend-info popup (triggered by ShowFriendInfoAction).
 * Simply closes the notice popup.
 */
final class CloseInfoAction implements Action {
	CloseInfoAction(ShowFriendInfoAction action) {
	}

	public final void execute() {
		NoticePopup.getInstance().dismiss();
	}
}
