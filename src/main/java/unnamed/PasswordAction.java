/*
 * Opens a text prompt whose confirm action sends the typed password for the room's zone and pen.
 */
package unnamed;

import main.GameCanvas;

final class PasswordAction implements Action {
    final PlayerMenuAction owner;

    PasswordAction(PlayerMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.messageScreen.showMessage("Mật khẩu", new Action() {
            public final void execute() {
                // Empty input skips sending, but the dialog still closes.
                if (!"".equals(GameCanvas.messageScreen.input.getText())) {
                    MessageSender.getInstance().setRoomPassword(PasswordAction.this.owner.room.zone, PasswordAction.this.owner.room.pen, GameCanvas.messageScreen.input.getText());
                }

                GameCanvas.closeDialog();
            }
        }, 3);
        // Sets the message screen as the active overlay after it has been filled.
        GameCanvas.activeOverlay = GameCanvas.messageScreen;
    }
}
