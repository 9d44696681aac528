/*
 * Shows a fixed about message with the version and publisher details in a message dialog.
 */
package unnamed;

import main.GameCanvas;

final class AboutAction implements Action {
   AboutAction(RegisterCanvas canvas) {
   }

   public final void execute() {
      GameCanvas.showMessage("MyZoo \n Version 1.0.0 \n Bản quyền thuộc công ty CP truyền thông Example \n SCKH : 0400000000");
   }
}
