package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ForumOpenAction implements Action {
   private ForumPromptAction owner;

   ForumOpenAction(ForumPromptAction var1) {
      this.owner = var1;
   }

   public final void execute() {
      try {
         GameCanvas.closeDialog();
         ((MIDlet)NuoiThuMidlet.instance).platformRequest("http://m.forum.example/");
         RegisterCanvas.exitApp();
         ((MIDlet)NuoiThuMidlet.instance).notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
         GameCanvas.showMessage("Không mở được liên kết");
      }

   }
}
