/*
 * Action whose execution calls exit on the shop screen it was built with.
 */
package unnamed;

final class ShopExitAction implements Action {
    private ShopScreen screen;

    ShopExitAction(final ShopScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.exit();
    }
}
