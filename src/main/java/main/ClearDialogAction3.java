/*
 * Action whose execute clears the shared GameCanvas.activeOverlay field, removing the overlay.
 */
package main;

import unnamed.Action;

final class ClearDialogAction3 implements Action {
    public final void execute() {
        GameCanvas.activeOverlay = null;
    }
}
