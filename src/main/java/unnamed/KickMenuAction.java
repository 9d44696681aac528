package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class KickMenuAction implements Action {
  final PlayerMenuAction room;

  KickMenuAction(PlayerMenuAction room) {
    this.room = room;
  }


  public final void execute() {
    Vector vector = new Vector();

    for (int i = 0; i < this.room.room.animals.length; i++) {
      int playerId;
      if (this.room.room.animals[i] != null && (
        playerId = this.room.room.animals[i].level) != -1 &&
        playerId != this.room.room.ownerId
      ) {

        vector.addElement(new DialogButton(
            this.room.room.animals[i].name,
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
