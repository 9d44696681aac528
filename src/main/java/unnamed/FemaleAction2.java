/*
 * Popup option that writes the literal "Nữ" into the friend-search form's fourth row.
 */
package unnamed;

final class FemaleAction2 implements Action {
    private GenderMenuAction2 menu;

    FemaleAction2(final GenderMenuAction2 menu) {
        this.menu = menu;
    }

    public final void execute() {
        FriendSearchMenu.getItems(this.menu.screen)[3].setText("Nữ");
    }
}
