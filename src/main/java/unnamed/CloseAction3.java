/*
 * Action whose execution calls goBack on the friend search menu it was built with.
 */
package unnamed;

final class CloseAction3 implements Action {
    private FriendSearchMenu screen;

    CloseAction3(final FriendSearchMenu screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.goBack();
    }
}
