/*
 * Runs after the update prompt is confirmed: it closes the dialog, asks the platform to open the
 * update page, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class UpdateOpenAction implements Action {
   private UpdatePromptAction owner;

   UpdateOpenAction(UpdatePromptAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      try {
         GameCanvas.closeDialog();
         NuoiThuMidlet.instance.platformRequest("http://update.example/app/sk/up.jsp");
         RegisterCanvas.exitApp();
         NuoiThuMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
         GameCanvas.showMessage("Không mở được liên kết");
      }

   }
}
