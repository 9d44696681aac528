/*
 * Menu entry built by OpenMenuAction that shows a notice and asks the server for a fresh room list
 * for the area list screen's current area.
 */
package unnamed;

import main.GameCanvas;

final class UpdateAction
        implements Action
{
    private OpenMenuAction openMenuAction;

    UpdateAction(OpenMenuAction openMenuAction)
    {
        this.openMenuAction = openMenuAction;
    }

    public final void execute()
    {
        GameCanvas.showMessage("Cập nhật nhiều hack crack games mới tại www.newgames.example");
        MessageSender.getInstance().requestRoomList(this.openMenuAction.screen.areaIndex);
    }
}
