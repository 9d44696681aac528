/*
 * Dismisses the notice popup, then reopens the screen's pet chooser in mode 2 with index 0.
 */
package unnamed;

final class ShopCloseCallback implements Action {
    private ShopCallback parent;

    ShopCloseCallback(ShopCallback parent) {
        this.parent = parent;
    }

    public final void execute() {
        NoticePopup.getInstance().dismiss();
        parent.screen.openPetChooser(2, 0);
    }
}
