package unnamed;

import main.GameCanvas;

final class SelectItemAction
	implements Action
{
	final PetHomeScreen pet;

	SelectItemAction(final PetHomeScreen pet) {
		super();
		this.pet = pet;
	}

	public final void execute() {
		if (this.pet.items.size() > 0) {
			this.pet.itemMode = true;
			this.pet.gridMode = false;
			this.pet.selectedItem = (TimedSlot)this.pet.items.elementAt(0);
			this.pet.selectedItem.selected = true;
			this.pet.centerCommand = PetHomeScreen.getChooseCommand(this.pet);
			this.pet.rightCommand = PetHomeScreen.getExitCommand(this.pet);
		}
		else if (ZooStorage.getInstance().effects.size() > 0) {
			GameCanvas.showInfoDialog("Vui lòng vào kho để lấy vật phẩm để sử dụng", new OpenWarehouseAction(this));
		}
		else {
			GameCanvas.showInfoDialog("Chưa có vật phẩm, vui lòng mua tại cửa hàng", new BuyItemPromptAction(this));
		}
	}
}
