package unnamed;

import main.GameCanvas;

final class SelectPetAction
	implements Action
{
	final PetHomeScreen pet;

	SelectPetAction(final PetHomeScreen pet) {
		super();
		this.pet = pet;
	}

	public final void execute() {
		if (this.pet.pets.size() > 0) {
			this.pet.petMode = true;
			this.pet.selectedCard = (AnimalItem)this.pet.pets.elementAt(0);
			this.pet.selectedCard.selected = true;
			this.pet.rightCommand = PetHomeScreen.getCloseCommand(this.pet);
		}
		else {
			GameCanvas.showInfoDialog("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyAnimalPromptAction(this));
		}
	}
}
