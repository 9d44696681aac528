package main;

import unnamed.Action;

final class ClearDialogAction implements Action {
    public final void perform() {
        GameCanvas.activeOverlay = null;
    }
}
