/*
 * Confirmation callback that sends the captured status, phone and gender, with the player's
 * current title, as a profile update, then closes the dialog and hides the owner's info view.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class SaveInfoConfirmAction implements Action {
  private final SaveInfoAction owner;
  private final String status;
  private final String phone;
  private final int gender;

  SaveInfoConfirmAction(SaveInfoAction owner, String status, String phone, int gender) {
    this.owner = owner;
    this.status = status;
    this.phone = phone;
    this.gender = gender;
  }


  public final void execute() {
    MessageSender.getInstance().saveProfile(NuoiThuMidlet.player.title, this.status, this.phone, this.gender);
    GameCanvas.closeDialog();
    this.owner.owner.hideInfo();
  }
}
