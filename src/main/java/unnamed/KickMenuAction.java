/*
 * Builds a popup of kick targets from the room's animal slots and shows it, or shows a "no
 * players" message when none qualify. Each entry carries a KickPlayerAction bound to that player's
 * id.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class KickMenuAction implements Action {
  final PlayerMenuAction playerMenu;

  KickMenuAction(PlayerMenuAction playerMenu) {
    this.playerMenu = playerMenu;
  }


  public final void execute() {
    Vector vector = new Vector();

    for (int i = 0; i < this.playerMenu.room.animals.length; i++) {
      int playerId;
      // Skips empty slots, ids of -1 and the room owner, so the owner never appears as a kick
      // target.
      if (this.playerMenu.room.animals[i] != null && (
        playerId = this.playerMenu.room.animals[i].id) != -1 &&
        playerId != this.playerMenu.room.ownerId
      ) {

        vector.addElement(new TextLabel(
            this.playerMenu.room.animals[i].name,
            new KickPlayerAction(this, playerId)
          ));
      }
    }
    if (vector.size() > 0) {
      GameCanvas.menu.show(vector, 0);
    } else {

      GameCanvas.showMessage("Không có người chơi");
    }
  }


}
