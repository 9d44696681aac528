/*
 * Asks for confirmation with an invitation message; confirming runs InviteConfirmAction, which
 * exits the app.
 */
package unnamed;

import main.GameCanvas;

final class InviteAction implements Action {
   final RegisterCanvas owner;

   InviteAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Mời bạn vào thế giới games www.games.example", new InviteConfirmAction(this));
   }
}
