/*
 * An Action that, when executed, closes the current dialog through GameCanvas.
 */
package unnamed;

import main.GameCanvas;

final class CloseAction2 implements Action
{

    CloseAction2(MessageScreen messagescreen)
    {
    }

    public final void execute()
    {
        GameCanvas.closeDialog();
    }
}
