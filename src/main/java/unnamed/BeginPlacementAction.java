package unnamed;

final class BeginPlacementAction
	implements Action
{
	private PetHomeScreen s;

	BeginPlacementAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		this.s.itemMode = false;
		this.s.gridMode = true;
		PetHomeScreen.setScrollX(this.s, this.s.selectedItem.column);
		PetHomeScreen.setScrollY(this.s, this.s.selectedItem.row);
		this.s.centerCommand = PetHomeScreen.getPlaceCommand(this.s);
		this.s.rightCommand = PetHomeScreen.getExitCommand(this.s);
		this.s.leftCommand = PetHomeScreen.getStoreCommand(this.s);
	}
}
