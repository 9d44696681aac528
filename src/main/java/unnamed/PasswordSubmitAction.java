/*
 * Validates the old, new and confirmation password fields of a PasswordScreen and, if they pass,
 * shows a confirmation dialog that carries the old and new passwords in a PasswordConfirmAction2.
 */
package unnamed;

import main.GameCanvas;

final class PasswordSubmitAction implements Action {
	final PasswordScreen screen;

	PasswordSubmitAction(PasswordScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		// Items 0, 1 and 2 are read as old, new and confirmation; trimming keeps surrounding
		// spaces out of both the length check and the match.
		String oldPass = PasswordScreen.getItems(screen)[0].getText()
				.trim();
		String newPass = PasswordScreen.getItems(screen)[1].getText()
				.trim();
		String confirmPass = PasswordScreen.getItems(screen)[2].getText()
				.trim();
		// Only the new password is checked here: a trimmed length of 4 is rejected and 5 is
		// accepted.
		if (newPass.length() < 5) {
			GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
		} else if (!newPass.equals(confirmPass)) {
			GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
		} else {
			GameCanvas.showConfirmDialog(
					"Bạn chắc chắn muốn thay đổi mật khẩu ?. "
							+"Một tin nhắn kết quả sẽ trả về cho bạn.", new PasswordConfirmAction2(this,
									oldPass, newPass));
		}
	}
}
