package main;

import unnamed.Action;

final class ClearDialogAction2 implements Action {
    public final void execute() {
        // Nulling the shared static field hides the overlay for every GameCanvas reader.
        GameCanvas.activeOverlay = null;
    }
}
