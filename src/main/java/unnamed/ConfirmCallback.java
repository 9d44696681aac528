/*
 * Opens the pet chooser in mode 1 for the stored index, then closes the dialog.
 */
package unnamed;

final class ConfirmCallback implements Action {
    private ActionCallback parent;
    private final int index;

    ConfirmCallback(ActionCallback parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    public final void execute() {
        parent.screen.openPetChooser(1, index);
        main.GameCanvas.closeDialog();
    }
}
