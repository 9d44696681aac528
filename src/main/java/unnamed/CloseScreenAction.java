package unnamed;

/**
 * Dismisses the notice popup without sending anything.
 */
final class CloseScreenAction implements Action {

	CloseScreenAction(ShopCallback callback) {
	}

	public final void execute() {
		NoticePopup.getInstance().dismiss();
	}
}
