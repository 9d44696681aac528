package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action
{

    LogoutAction(PetHomeScreen session)
    {
        this.session = session;
    }

    public final void execute()
    {
        session.resetState();
        GameCanvas.closeDialog();
    }

    private PetHomeScreen session;
}
