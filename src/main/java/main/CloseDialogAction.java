package main;

import unnamed.Action;

/**
 * Action whose execute hands dialog closing to the static GameCanvas.closeDialog.
 */
final class CloseDialogAction implements Action {
    public final void execute() {
        GameCanvas.closeDialog();
    }
}
