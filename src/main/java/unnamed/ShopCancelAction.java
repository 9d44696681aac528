package unnamed;

final class ShopCancelAction implements Action {
    private ShopScreen screen;

    ShopCancelAction(final ShopScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.quantityField.selected = true;
        ShopScreen.resetQuantityMode(this.screen, false);
        this.screen.focusedButton = this.screen.closeButton;
        this.screen.leftSoftkey = PetHomeScreen.getInstance().storageCommand;
    }
}
