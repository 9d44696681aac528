/*
 * Turns off avatar mode on the owning info screen, then hides that screen's info.
 */
package unnamed;

final class CancelInfoAction implements Action {
  private PlayerInfoScreen owner;

  CancelInfoAction(PlayerInfoScreen playerInfoScreen) {
    this.owner = playerInfoScreen;
  }



  public final void execute() {
    this.owner.avatarMode = false;
    this.owner.hideInfo();
  }
}
