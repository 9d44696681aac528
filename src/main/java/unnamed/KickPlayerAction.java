package unnamed;

final class KickPlayerAction implements Action {
  private KickMenuAction owner;
  private final int slotIndex;

  KickPlayerAction(KickMenuAction menuAction, int i) {
    this.owner = menuAction;
    this.slotIndex = i;
  }


  public final void execute() {
    MessageSender.getInstance().sendBytePairIntAlt(
      this.owner.room.room.zone,
      this.owner.room.room.pen,
      this.slotIndex
    );
  }
}
