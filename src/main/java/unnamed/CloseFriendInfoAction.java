package unnamed;

/**
 * Dismiss button for the friend-info popup opened by ViewFriendInfoAction.
 */
final class CloseFriendInfoAction implements Action {
	CloseFriendInfoAction(ViewFriendInfoAction action) {
	}

	public final void execute() {
		NoticePopup.getInstance().dismiss();
	}
}
