/*
 * Opens the shared canvas menu with male and female entries, each of which writes its label into a
 * field of the given password screen.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class GenderMenuAction implements Action {
	final PasswordScreen screen;

	GenderMenuAction(PasswordScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		Vector options = new Vector();
		options.addElement(new TextLabel("Nam", new MaleAction(this)));
		options.addElement(new TextLabel("Nữ", new FemaleAction(this)));
		GameCanvas.menu.show(options, 1);
	}
}
