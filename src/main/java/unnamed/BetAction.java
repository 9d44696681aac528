/*
 * Parses the typed bet and sends it as the room bet for the owning screen's zone and pen.
 */
package unnamed;

import main.GameCanvas;

final class BetAction implements Action {

    private SetBetAction owner;

    BetAction(SetBetAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        int bet = 0;

        // Empty or non-numeric input makes parseInt throw, so the user sees an error and nothing
        // is sent.
        try {
            bet = Integer.parseInt(GameCanvas.messageScreen.input.getText());
        } catch (Exception e) {
            GameCanvas.showMessage("Tiền cược không hợp lệ");
            return;
        }
        MessageSender.getInstance().setRoomBet(owner.owner.room.zone, owner.owner.room.pen, bet);
        GameCanvas.closeDialog();
    }
}
