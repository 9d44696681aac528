/*
 * Retry command: returns the popup to its first-pick state.
 */
package unnamed;

final class RetryAction implements Action {
    private PopupManager menu;

    RetryAction(PopupManager menu) {
        this.menu = menu;
    }

    public final void execute() {
        menu.reset();
    }
}
