/*
 * Ends item selection or placement: in grid mode the scroll position becomes the item's cell; then
 * both modes end, the item is deselected and released, and the keys return to Menu and Select.
 */
package unnamed;

final class EndPlacementAction
	implements Action
{
	private PetHomeScreen screen;

	EndPlacementAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (this.screen.gridMode) {
			// Scroll values are narrowed to byte to fit the cell fields.
			this.screen.selectedItem.column = (byte)PetHomeScreen.getScrollX(this.screen);
			this.screen.selectedItem.row = (byte)PetHomeScreen.getScrollY(this.screen);
		}
		this.screen.gridMode = false;
		this.screen.itemMode = false;
		this.screen.selectedItem.selected = false;
		// An item held in storage effects is moved off the grid (cell -1, -1, baseY 0), overriding
		// any cell just written.
		if (ZooStorage.getInstance().effects.contains(this.screen.selectedItem)) {
			this.screen.selectedItem.column = -1;
			this.screen.selectedItem.row = -1;
			this.screen.selectedItem.baseY = 0;
		}
		this.screen.selectedItem = null;
		this.screen.centerCommand = null;
		this.screen.rightCommand = null;
		this.screen.leftCommand = PetHomeScreen.getMenuCommand(this.screen);
		this.screen.centerCommand = PetHomeScreen.getSelectCommand(this.screen);
	}
}
