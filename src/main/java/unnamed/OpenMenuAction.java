/*
 * Opens the area list's menu with two entries: an update item that runs UpdateAction, and the
 * screen's current right command.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenMenuAction
        implements Action
{
    final AreaListScreen screen;

    OpenMenuAction(AreaListScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        Vector items = new Vector();
        TextLabel updateBtn = new TextLabel("Cập nhật", new UpdateAction(this));
        items.addElement(updateBtn);
        items.addElement(screen.rightCommand);
        GameCanvas.menu.show(items, 0);
    }
}
