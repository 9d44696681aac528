package main;

import unnamed.Action;

final class ClearDialogAction3 implements Action {
    public final void perform() {
        GameCanvas.activeOverlay = null;
    }
}
