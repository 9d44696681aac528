/*
 * Centre-key action for the gender row: shows a two-entry popup whose options write "Nam" or "Nữ"
 * back into this same form's fourth row.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderMenuAction2 implements Action {
    final FriendSearchMenu screen;

    GenderMenuAction2(FriendSearchMenu screen) {
        this.screen = screen;
    }

    public final void execute() {
        final Vector<TextLabel> options = new Vector<TextLabel>();
        options.addElement(new TextLabel("Nam", new MaleAction2(this)));
        options.addElement(new TextLabel("Nữ", new FemaleAction2(this)));
        GameCanvas.menu.show(options, 1);
    }
}
