/*
 * Asks the player to confirm opening the update page; confirming runs UpdateOpenAction.
 */
package unnamed;

import main.GameCanvas;

final class UpdatePromptAction implements Action {
   final RegisterCanvas owner;

   UpdatePromptAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateOpenAction(this));
   }
}
