package unnamed;

import main.GameCanvas;

final class PlaceObjectAction
	implements Action
{
	private PetHomeScreen s;

	PlaceObjectAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		this.s.leftCommand = PetHomeScreen.getMenuCommand(this.s);
		for (int i = 0; i < this.s.items.size(); ++i) {
			final TimedSlot item;
			if ((item = (TimedSlot)this.s.items.elementAt(i)) != this.s.selectedItem && item.column == this.s.selectedItem.column && item.row == this.s.selectedItem.row) {
				GameCanvas.showMessage("Vị trí này đã có vật phẩm");
				return;
			}
		}
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
		MessageSender.getInstance().sendIntsAndShorts(this.s.mode, this.s.selectedItem.tooltip.level, this.s.selectedItem.level, this.s.selectedItem.column, this.s.selectedItem.row);
	}
}
