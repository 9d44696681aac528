/*
 * Opens a two-entry popup for picking a gender on the player info screen. Each entry's action
 * writes its label into the screen's third slot, which is disabled for typing.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ChooseGenderMenuAction implements Action {
  final PlayerInfoScreen owner;

  ChooseGenderMenuAction(PlayerInfoScreen playerInfoScreen) {
    this.owner = playerInfoScreen;
  }


  public final void execute() {
    Vector vector = new Vector();

    vector.addElement(new TextLabel("Nam", new SetMaleAction(this)));
    vector.addElement(new TextLabel("Nữ", new SetFemaleAction(this)));
    GameCanvas.menu.show(vector, 1);
  }
}
