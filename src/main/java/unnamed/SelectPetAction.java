/*
 * Enters pet mode with the first pet card selected and Close on the right key; with no pets it
 * shows a dialog that offers the pet chooser.
 */
package unnamed;

import main.GameCanvas;

final class SelectPetAction
	implements Action
{
	final PetHomeScreen screen;

	SelectPetAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (this.screen.pets.size() > 0) {
			this.screen.petMode = true;
			// Element 0 is cast to AnimalItem, so any other element type throws here.
			this.screen.selectedCard = (AnimalItem)this.screen.pets.elementAt(0);
			this.screen.selectedCard.selected = true;
			this.screen.rightCommand = PetHomeScreen.getCloseCommand(this.screen);
		}
		else {
			GameCanvas.showInfoDialog("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyAnimalPromptAction(this));
		}
	}
}
