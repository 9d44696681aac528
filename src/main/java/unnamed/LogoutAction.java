package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action
{

    LogoutAction(Session session)
    {
        this.session = session;
    }

    public final void execute()
    {
        session.logout();
        GameCanvas.closeDialog();
    }

    private Session session;
}
