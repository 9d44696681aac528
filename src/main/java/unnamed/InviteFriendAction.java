package unnamed;

import main.GameCanvas;

/**
 * Shows a confirmation dialog; on confirmation runs {@link CleanupAction}.
 */
final class InviteFriendAction implements Action {
	final MainMenuAction holder;

	InviteFriendAction(MainMenuAction holder) {
		this.holder = holder;
	}

	public final void execute() {
		GameCanvas.showConfirmDialog("M\u1eddi b\u1ea1n v\u00e0o th\u1ebf gi\u1edbi games www.portal.example", new CleanupAction(this));
	}
}
