/*
 * Shows a shorter room menu: the friend entry when more than one animal is present, the room's
 * info entry and a leave entry handled by RoomMenuLeaveAction.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RoomMenuAction implements Action {
  final PenScreen room;

  RoomMenuAction(PenScreen room) {
    this.room = room;
  }


  public final void execute() {
    Vector vector = new Vector();
    if (this.room.countAnimals() > 1) {
      vector.addElement(this.room.friendButton);
    }
    vector.addElement(this.room.infoItem);

    vector.addElement(new TextLabel("Rời sàn", new RoomMenuLeaveAction(this)));
    GameCanvas.menu.show(vector, 0);
  }
}
