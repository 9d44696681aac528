package unnamed;

import main.GameCanvas;

/**
 * Shows the busy dialog and requests tab 7 from the server.
 */
final class AnnounceSelectTab7Action implements Action {
	AnnounceSelectTab7Action(PetHomeScreen screen) {
	}

	public final void execute() {
        GameCanvas.showBusyDialog("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.portal.example");
        // The busy dialog is shown before the request goes out, and 7 is the tab number passed.
        MessageSender.getInstance().chooseGame(7);
	}
}
