package unnamed;

import main.GameCanvas;

final class StoreItemPromptAction
	implements Action
{
	final PetHomeScreen pet;
	
	StoreItemPromptAction(final PetHomeScreen pet) {
		super();
		this.pet = pet;
	}
	
	public final void execute() {
		GameCanvas.showInfoDialog("Bạn có muốn cất đồ chơi này vào trong kho không?", new StoreItemConfirmedAction(this));
	}
}
