/*
 * Opens the shared menu with five pet commands in the order Duel, Study, Spin, Dice, Guess, or
 * shows a get-a-pet prompt when the pet list is empty.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowPetActionsAction
	implements Action
{
	/**
	 * Package-visible so BuyAnimalFromMenuPromptAction can reach the screen.
	 */
	final PetHomeScreen screen;

	ShowPetActionsAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (this.screen.pets.size() > 0) {
			final Vector commands = new Vector();
			commands.addElement(PetHomeScreen.getDuelCommand(this.screen));
			commands.addElement(PetHomeScreen.getStudyCommand(this.screen));
			commands.addElement(PetHomeScreen.getSpinCommand(this.screen));
			commands.addElement(PetHomeScreen.getDiceCommand(this.screen));
			commands.addElement(PetHomeScreen.getGuessCommand(this.screen));
			// The menu uses the same spot as ShowPetMenuAction: centred horizontally, 65 px above
			// the bottom edge.
			GameCanvas.menu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		}
		else {
			GameCanvas.showInfoDialog("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyAnimalFromMenuPromptAction(this));
		}
	}
}
