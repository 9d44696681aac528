/*
 * Shows the player info screen for the local player; the menu action argument is not kept.
 */
package unnamed;

import main.NuoiThuMidlet;

final class OpenMainMenuAction implements Action
{
	OpenMainMenuAction(final MainMenuAction menuAction) {
		super();
	}

	public final void execute() {
		PlayerInfoScreen.getInstance().showPlayer(NuoiThuMidlet.player);
	}
}
