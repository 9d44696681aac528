package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowPetActionsAction
	implements Action
{
	final PetHomeScreen pet;

	ShowPetActionsAction(final PetHomeScreen pet) {
		super();
		this.pet = pet;
	}

	public final void execute() {
		if (this.pet.pets.size() > 0) {
			final Vector commands = new Vector();
			commands.addElement(PetHomeScreen.getDuelCommand(this.pet));
			commands.addElement(PetHomeScreen.getStudyCommand(this.pet));
			commands.addElement(PetHomeScreen.getSpinCommand(this.pet));
			commands.addElement(PetHomeScreen.getDiceCommand(this.pet));
			commands.addElement(PetHomeScreen.getGuessCommand(this.pet));
			GameCanvas.menu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		}
		else {
			GameCanvas.showInfoDialog("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyAnimalFromMenuPromptAction(this));
		}
	}
}
