/*
 * Action whose execute dismisses any shown overlay by nulling GameCanvas.activeOverlay.
 */
package main;

import unnamed.Action;

final class ClearDialogAction implements Action {
    public final void execute() {
        GameCanvas.activeOverlay = null;
    }
}
