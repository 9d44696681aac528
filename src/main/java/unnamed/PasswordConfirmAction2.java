/*
 * Confirmation step of a password change: sends the logged-in player's name with the current and
 * new passwords through MessageSender, closes the password screen of the owning submit action and
 * shows a busy dialog.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class PasswordConfirmAction2 implements Action {
	private PasswordSubmitAction owner;
	private final String currentPassword;
	private final String newPassword;

	PasswordConfirmAction2(PasswordSubmitAction owner, String currentPassword,
			String newPassword) {
		this.owner = owner;
		this.currentPassword = currentPassword;
		this.newPassword = newPassword;
	}

	public void execute() {
		System.out.println(NuoiThuMidlet.player.playerName);
		MessageSender.getInstance().changePassword(NuoiThuMidlet.player.playerName,
				currentPassword,newPassword);
		this.owner.screen.close();
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.mobilegames.example");
	}
}
