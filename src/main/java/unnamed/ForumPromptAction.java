/*
 * Asks the player to confirm going to the forum, with a ForumOpenAction as the confirming branch.
 */
package unnamed;

import main.GameCanvas;

final class ForumPromptAction implements Action {
   final RegisterCanvas owner;

   ForumPromptAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến diễn đàn không?", new ForumOpenAction(this));
   }
}
