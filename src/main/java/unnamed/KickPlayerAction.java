/*
 * Asks the server to kick one player id from the room reached through the kick menu, addressing
 * that room by its zone and pen.
 */
package unnamed;

final class KickPlayerAction implements Action {
  private KickMenuAction owner;
  private final int playerId;

  KickPlayerAction(KickMenuAction menuAction, int playerId) {
    this.owner = menuAction;
    this.playerId = playerId;
  }


  public final void execute() {
    MessageSender.getInstance().kickPlayer(
      this.owner.playerMenu.room.zone,
      this.owner.playerMenu.room.pen,
      this.playerId
    );
  }
}
