package unnamed;

final class ReturnCallback implements Action {
    ReturnCallback(MainMenuAction parent) {
    }

    public final void run() {
        PasswordScreen.getInstance().onShow();
    }
}
