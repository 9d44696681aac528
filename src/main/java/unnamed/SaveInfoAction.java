/*
 * Reads the edited status, mobile and gender from the info screen and validates them. If anything
 * changed, it asks for confirmation before SaveInfoConfirmAction applies the new values.
 */
package unnamed;

import main.GameCanvas;

final class SaveInfoAction implements Action {
  final PlayerInfoScreen owner;

  SaveInfoAction(PlayerInfoScreen owner) {
    this.owner = owner;
  }


  public final void execute() {
    String status = PlayerInfoScreen.getSlots(this.owner)[0].getText().trim();
    String phone = PlayerInfoScreen.getSlots(this.owner)[1].getText().trim();
    // Gender is read back from the slot text: the female label gives 1 and anything else gives 0.
    int gender = "Nữ".equals(PlayerInfoScreen.getSlots(this.owner)[2].getText().trim()) ? 1 : 0;
    if (PlayerInfoScreen.getPlayer(this.owner).status.equals(status) && PlayerInfoScreen.getPlayer(this.owner).phone.equals(phone) && PlayerInfoScreen.getPlayer(this.owner).gender == gender) {

      GameCanvas.showMessage("Không có thông tin nào thay đổi");
      return;
    }
    // An empty mobile is allowed; otherwise it must parse as an int, so for example an 11-digit
    // number above 2147483647 is rejected.
    if (phone.length() > 0) {
      try {
        Integer.parseInt(phone);
      } catch (Exception e) {

        GameCanvas.showMessage("Số mobile không hợp lệ");
        return;
      }
    }

    GameCanvas.showConfirmDialog("Bạn thực sự muốn thay đổi thông tin cá nhân", new SaveInfoConfirmAction(this, status, phone, gender));
  }
}
