package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ShowPetMenuAction implements Action
{
	private PetHomeScreen s;

	ShowPetMenuAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		if (!this.s.gridMode && !this.s.itemMode) {
			final Vector commands = new Vector();
			if (this.s.petMode) {
				commands.addElement(PetHomeScreen.getFeedCommand(this.s));
				commands.addElement(PetHomeScreen.getInfoCommand(this.s));
				commands.addElement(PetHomeScreen.getBathCommand(this.s));
				commands.addElement(PetHomeScreen.getHealCommand(this.s));
				if (this.s.selectedCard != null && this.s.selectedCard.ready) {
					commands.addElement(PetHomeScreen.getHarvestCommand(this.s));
				}
				if (this.s.mode == NuoiThuMidlet.settings.level) {
					commands.addElement(PetHomeScreen.getSellCommand(this.s));
				}
			}
			else {
				if (this.s.mode == NuoiThuMidlet.settings.level) {
					commands.addElement(this.s.shopCommand);
					commands.addElement(this.s.storageCommand);
					commands.addElement(PetHomeScreen.getDecorCommand(this.s));
				}
				commands.addElement(PetHomeScreen.getPetCommand(this.s));
				if (this.s.mode == NuoiThuMidlet.settings.level) {
					commands.addElement(PetHomeScreen.getGameCommand(this.s));
				}
				commands.addElement(PetHomeScreen.getFriendsCommand(this.s));
				commands.addElement(PetHomeScreen.getQuestCommand(this.s));
			}
			GameCanvas.menu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		}
		else {
			this.s.centerCommand.action.execute();
		}
	}
}
