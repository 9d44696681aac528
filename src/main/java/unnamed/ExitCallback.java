/*
 * Shows a busy dialog and asks the shared message sender to request quest data.
 */
package unnamed;

final class ExitCallback implements Action {
    ExitCallback(PetHomeScreen screen) {
    }

    public final void execute() {
        main.GameCanvas.showBusyDialog("");
        MessageSender.getInstance().requestQuest();
    }
}
