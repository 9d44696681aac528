package unnamed;

/**
 * Leaves the shop and switches the screen to grid mode with the target slot
 * selected at column 1, row 1, scroll reset to (-1, -1), exit on the right
 * softkey and place on the left softkey; then re-enables the shop preview.
 */
final class StartPetAction implements Action {

	private PetHomeScreen screen;

	private final Slot target;

	StartPetAction(PetHomeScreen screen, Slot target) {
		this.screen = screen;
		this.target = target;
	}

	public final void execute() {
		ShopScreen.getInstance().exit();
		screen.gridMode = true;
        screen.selectedItem = (TimedSlot) target;
        screen.selectedItem.selected = true;
        screen.selectedItem.column = 1;
        screen.selectedItem.row = 1;
        PetHomeScreen.setScrollX(screen, -1);
        PetHomeScreen.setScrollY(screen, -1);
        screen.rightCommand = PetHomeScreen.getExitCommand(screen);
        screen.centerCommand = PetHomeScreen.getPlaceCommand(screen);
		ShopScreen.getInstance().showPreview = true;
	}
}
