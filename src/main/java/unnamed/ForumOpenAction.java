/*
 * Runs after the forum prompt is confirmed: it closes the dialog, asks the platform to open the
 * forum page, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ForumOpenAction implements Action {
   private ForumPromptAction owner;

   ForumOpenAction(ForumPromptAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      try {
         GameCanvas.closeDialog();
         NuoiThuMidlet.instance.platformRequest("http://m.forum.example/");
         RegisterCanvas.exitApp();
         NuoiThuMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
         GameCanvas.showMessage("Không mở được liên kết");
      }

   }
}
