/*
 * Builds the pet home screen's context menu from its current mode and from whose home is shown.
 * During item selection or placement it instead runs the centre key's action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ShowPetMenuAction implements Action
{
	private PetHomeScreen screen;

	ShowPetMenuAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (!this.screen.gridMode && !this.screen.itemMode) {
			final Vector commands = new Vector();
			// Pet mode lists the care commands; Harvest is added only when the selected card is
			// ready, and Sell only in the player's own home.
			if (this.screen.petMode) {
				commands.addElement(PetHomeScreen.getFeedCommand(this.screen));
				commands.addElement(PetHomeScreen.getInfoCommand(this.screen));
				commands.addElement(PetHomeScreen.getBathCommand(this.screen));
				commands.addElement(PetHomeScreen.getHealCommand(this.screen));
				if (this.screen.selectedCard != null && this.screen.selectedCard.ready) {
					commands.addElement(PetHomeScreen.getHarvestCommand(this.screen));
				}
				if (this.screen.ownerId == NuoiThuMidlet.player.id) {
					commands.addElement(PetHomeScreen.getSellCommand(this.screen));
				}
			}
			else {
				// Shop, storage, decoration and game entries are owner-only, while Pet, Friends
				// and Quest always appear; visiting a friend's home therefore gives Pet, Friends,
				// Quest.
				if (this.screen.ownerId == NuoiThuMidlet.player.id) {
					commands.addElement(this.screen.shopCommand);
					commands.addElement(this.screen.storageCommand);
					commands.addElement(PetHomeScreen.getDecorCommand(this.screen));
				}
				commands.addElement(PetHomeScreen.getPetCommand(this.screen));
				if (this.screen.ownerId == NuoiThuMidlet.player.id) {
					commands.addElement(PetHomeScreen.getGameCommand(this.screen));
				}
				commands.addElement(PetHomeScreen.getFriendsCommand(this.screen));
				commands.addElement(PetHomeScreen.getQuestCommand(this.screen));
			}
			GameCanvas.menu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		}
		else {
			// centerCommand must be set in these modes; BeginPlacementAction and SelectItemAction
			// both set it.
			this.screen.centerCommand.action.execute();
		}
	}
}
