package unnamed;

import main.GameCanvas;

/**
 * Clears both softkey commands, shows the busy dialog and sends a refresh request.
 */
final class ResetAnnounceAction implements Action {

	private PetHomeScreen screen;

	ResetAnnounceAction(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// Both softkeys are cleared before the request, so none remains while it is pending.
		screen.rightCommand = null;
		screen.centerCommand = null;
        GameCanvas.showBusyDialog("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.portal.example");
        MessageSender.getInstance().requestSpinPrice();
	}
}
