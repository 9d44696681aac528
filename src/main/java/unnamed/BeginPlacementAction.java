/*
 * Moves the selected item into grid placement on the pet home screen and sets the three soft keys
 * to Place, Exit and Store.
 */
package unnamed;

final class BeginPlacementAction
	implements Action
{
	private PetHomeScreen screen;

	BeginPlacementAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		this.screen.itemMode = false;
		this.screen.gridMode = true;
		// The scroll position serves as the placement cursor, starting at the item's current cell;
		// EndPlacementAction reads it back as the new column and row.
		PetHomeScreen.setScrollX(this.screen, this.screen.selectedItem.column);
		PetHomeScreen.setScrollY(this.screen, this.screen.selectedItem.row);
		this.screen.centerCommand = PetHomeScreen.getPlaceCommand(this.screen);
		this.screen.rightCommand = PetHomeScreen.getExitCommand(this.screen);
		this.screen.leftCommand = PetHomeScreen.getStoreCommand(this.screen);
	}
}
