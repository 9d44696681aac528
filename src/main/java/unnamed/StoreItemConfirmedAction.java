package unnamed;

import main.GameCanvas;

final class StoreItemConfirmedAction
	implements Action
{
	private StoreItemPromptAction owner;

	StoreItemConfirmedAction(final StoreItemPromptAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		if (this.owner.pet.gridMode) {
			this.owner.pet.selectedItem.column = -1;
			this.owner.pet.selectedItem.row = -1;
			this.owner.pet.selectedItem.cost = 0;
		}
		this.owner.pet.gridMode = false;
		this.owner.pet.itemMode = false;
		this.owner.pet.selectedItem.selected = false;
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
		MessageSender.getInstance().moveDecoration(this.owner.pet.mode, this.owner.pet.selectedItem.tooltip.level, this.owner.pet.selectedItem.level, (short)(-1), (short)(-1));
		this.owner.pet.items.removeElement(this.owner.pet.selectedItem);
		ZooStorage.getInstance().effects.addElement(this.owner.pet.selectedItem);
		this.owner.pet.selectedItem = null;
		this.owner.pet.centerCommand = null;
		this.owner.pet.rightCommand = null;
		this.owner.pet.leftCommand = PetHomeScreen.getMenuCommand(this.owner.pet);
		this.owner.pet.centerCommand = PetHomeScreen.getSelectCommand(this.owner.pet);
	}
}
