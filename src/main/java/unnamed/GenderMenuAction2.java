package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderMenuAction2 implements Action {
    final FriendSearchMenu screen;

    GenderMenuAction2(FriendSearchMenu screen) {
        this.screen = screen;
    }

    public final void execute() {
        final Vector<DialogButton> options = new Vector<DialogButton>();
        options.addElement(new DialogButton("Nam", new MaleAction2(this)));
        options.addElement(new DialogButton("Nữ", new FemaleAction2(this)));
        GameCanvas.menu.show(options, 1);
    }
}
