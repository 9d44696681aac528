/*
 * Opens the shared message screen asking for a bet amount, with BetAction as its handler, and
 * makes that screen the active overlay.
 */
package unnamed;

import main.GameCanvas;

final class SetBetAction implements Action {
  final PlayerMenuAction owner;

  SetBetAction(PlayerMenuAction owner) {
    this.owner = owner;
  }


  public final void execute() {
    GameCanvas.messageScreen.showMessage("Tiền cược", new BetAction(this), 1);
    GameCanvas.activeOverlay = GameCanvas.messageScreen;
  }
}
