package unnamed;

/**
 * "Đóng" (Close) button handler in the chooser popup: closes the dialog.
 */
final class CloseChooserAction implements Action {
	CloseChooserAction(ShowFriendChooserAction action) {
	}

	public final void execute() {
		PopupManager.getInstance().closeDialog();
	}
}
