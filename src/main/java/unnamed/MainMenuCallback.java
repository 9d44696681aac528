/*
 * Shows a busy dialog and has the message sender request ranking 1.
 */
package unnamed;

final class MainMenuCallback implements Action {
    MainMenuCallback(MainMenuAction parent) {
    }

    public final void execute() {
        main.GameCanvas.showBusyDialog("");
        MessageSender.getInstance().requestRanking(1);
    }
}
