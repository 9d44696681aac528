/*
 * Popup option writing "Nam", the one gender text SearchAction maps to 1, into the form's fourth
 * row.
 */
package unnamed;

final class MaleAction2 implements Action {
    private GenderMenuAction2 menu;

    MaleAction2(final GenderMenuAction2 menu) {
        this.menu = menu;
    }

    public final void execute() {
        FriendSearchMenu.getItems(this.menu.screen)[3].setText("Nam");
    }
}
