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
			final Vector vector = new Vector();
			vector.addElement(PetHomeScreen.getDuelCommand(this.pet));
			vector.addElement(PetHomeScreen.getStudyCommand(this.pet));
			vector.addElement(PetHomeScreen.getSpinCommand(this.pet));
			vector.addElement(PetHomeScreen.getDiceCommand(this.pet));
			vector.addElement(PetHomeScreen.getGuessCommand(this.pet));
			GameCanvas.menu.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		}
		else {
			GameCanvas.showInfoDialog("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyAnimalFromMenuPromptAction(this));
		}
	}
}
