package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderMenuAction2 implements Action {
    final FriendSearchMenu screen;

    GenderMenuAction2(FriendSearchMenu screen) {
        this.screen = screen;
    }

    public final void execute() {
        final Vector<DialogButton> vector;
        (vector = new Vector<DialogButton>()).addElement(new DialogButton("Nam", new MaleAction2(this)));
        vector.addElement(new DialogButton("Nữ", new FemaleAction2(this)));
        GameCanvas.menu.showMenu(vector, 1);
    }
}
