/*
 * Leaves pet mode by closing and unlocking the shared menu and dropping the selected card, then
 * sets the right soft key based on whose home is shown.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ClosePetMenuAction
	implements Action
{
	private PetHomeScreen screen;

	ClosePetMenuAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		this.screen.petMode = false;
		GameCanvas.menu.open = false;
		GameCanvas.menu.locked = false;
		// selectedCard must be non-null here; it is deselected before the reference is dropped.
		this.screen.selectedCard.selected = false;
		this.screen.selectedCard = null;
		// In another player's home the right key keeps a Home command; in the player's own home it
		// is left empty.
		if (this.screen.ownerId != NuoiThuMidlet.player.id) {
			this.screen.rightCommand = PetHomeScreen.getHomeCommand(this.screen);
		}
		else {
			this.screen.rightCommand = null;
		}
	}
}
