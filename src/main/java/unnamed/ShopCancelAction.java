/*
 * Action that cancels quantity entry on a shop screen, resetting its quantity mode and restoring
 * its command buttons.
 */
package unnamed;

final class ShopCancelAction implements Action {
    private ShopScreen screen;

    ShopCancelAction(final ShopScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.quantityField.focused = true;
        ShopScreen.resetQuantityMode(this.screen, false);
        this.screen.centerCommand = this.screen.closeButton;
        // Left command comes from the shared PetHomeScreen instance's storage command.
        this.screen.leftCommand = PetHomeScreen.getInstance().storageCommand;
    }
}
