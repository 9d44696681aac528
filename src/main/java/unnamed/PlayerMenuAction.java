/*
 * Builds and shows the room menu with bet, password, kick and leave entries. The friend entry is
 * added only when the room holds more than one animal, and the info entry comes from the room.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PlayerMenuAction implements Action {
  final PenScreen room;

  PlayerMenuAction(PenScreen room) {
    this.room = room;
  }


  public final void execute() {
    Vector vector = new Vector();
    if (this.room.countAnimals() > 1) {
      vector.addElement(this.room.friendButton);
    }

    vector.addElement(new TextLabel("Đặt cược", new SetBetAction(this)));
    vector.addElement(new TextLabel("Đặt mật khẩu", new PasswordAction(this)));
    vector.addElement(new TextLabel("Kick", new KickMenuAction(this)));
    vector.addElement(this.room.infoItem);
    vector.addElement(new TextLabel("Rời sàn", new LeaveRoomMenuAction(this)));
    GameCanvas.menu.show(vector, 0);
  }
}
