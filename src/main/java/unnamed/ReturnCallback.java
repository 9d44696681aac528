/*
 * Calls onShow on the shared password screen when run; the parent argument is ignored.
 */
package unnamed;

final class ReturnCallback implements Action {
    ReturnCallback(MainMenuAction parent) {
    }

    public final void execute() {
        PasswordScreen.getInstance().onShow();
    }
}
