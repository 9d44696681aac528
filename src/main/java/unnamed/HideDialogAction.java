package unnamed;

/**
 * Closes the current popup dialog.
 */
final class HideDialogAction implements Action {

	HideDialogAction(PetHomeScreen screen) {
	}

	public final void execute() {
		PopupManager.getInstance().closeDialog();
	}
}
