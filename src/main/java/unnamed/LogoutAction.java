/*
 * Action that resets the given pet home screen's state and then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action
{

    LogoutAction(PetHomeScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        screen.resetState();
        GameCanvas.closeDialog();
    }

    private PetHomeScreen screen;
}
