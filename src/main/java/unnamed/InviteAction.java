package unnamed;

import main.GameCanvas;

final class InviteAction implements Action {
   final RegisterCanvas owner;

   InviteAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Mời bạn vào thế giới games www.games.example", new InviteConfirmAction(this));
   }
}
