package unnamed;

/**
 * Closes the current popup dialog.
 */
final class CloseDialogAction implements Action {

	CloseDialogAction(PetHomeScreen screen) {
	}

	public final void execute() {
		PopupManager.getInstance().closeDialog();
	}
}
