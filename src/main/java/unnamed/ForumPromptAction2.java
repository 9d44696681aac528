package unnamed;

import main.GameCanvas;

/**
 * Asks whether to go to the forum; on confirmation runs {@link ForumSelectAction}.
 */
final class ForumPromptAction2 implements Action {
	final MainMenuAction holder;

	ForumPromptAction2(MainMenuAction holder) {
		this.holder = holder;
	}

	public final void execute() {
		GameCanvas.showConfirmDialog("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?", new ForumSelectAction(this));
	}
}
