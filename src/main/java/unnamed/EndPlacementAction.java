package unnamed;

final class EndPlacementAction
	implements Action
{
	private PetHomeScreen s;

	EndPlacementAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		if (this.s.gridMode) {
			this.s.selectedItem.column = (byte)PetHomeScreen.getScrollX(this.s);
			this.s.selectedItem.row = (byte)PetHomeScreen.getScrollY(this.s);
		}
		this.s.gridMode = false;
		this.s.itemMode = false;
		this.s.selectedItem.selected = false;
		if (ZooStorage.getInstance().effects.contains(this.s.selectedItem)) {
			this.s.selectedItem.column = -1;
			this.s.selectedItem.row = -1;
			final TimedSlot selectedItem = this.s.selectedItem;
			this.s.selectedItem.cost = 0;
		}
		this.s.selectedItem = null;
		this.s.centerCommand = null;
		this.s.rightCommand = null;
		this.s.leftCommand = PetHomeScreen.getMenuCommand(this.s);
		this.s.centerCommand = PetHomeScreen.getSelectCommand(this.s);
	}
}
