package unnamed;

import main.GameCanvas;

final class ForumPromptAction implements Action {
   final RegisterCanvas owner;

   ForumPromptAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến diễn đàn không?", new ForumOpenAction(this));
   }
}
