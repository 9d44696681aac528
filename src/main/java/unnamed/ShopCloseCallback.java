package unnamed;

final class ShopCloseCallback implements Action {
    private ShopCallback parent;

    ShopCloseCallback(ShopCallback parent) {
        this.parent = parent;
    }

    public final void execute() {
        NoticePopup.getInstance().dismiss();
        ShopCallback p = parent;
        p.screen.openPetChooser(2, 0);
    }
}
