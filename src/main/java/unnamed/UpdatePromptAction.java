package unnamed;

import main.GameCanvas;

final class UpdatePromptAction implements Action {
   final RegisterCanvas owner;

   UpdatePromptAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateOpenAction(this));
   }
}
