package unnamed;

import main.NuoiThuMidlet;
import main.GameCanvas;

/**
 * Sends a friend request to the selected player unless it is the player
 * itself, and shows a confirmation message.
 */
final class AddFriendAction implements Action {

	AddFriendAction(PetHomeScreen screen) {
	}

	public final void execute() {
		Player target = (Player) ItemListScreen.getInstance().getSelectedItem();
		// The player cannot befriend itself, so no request is sent for its own id and only an
		// error message is shown.
		if (target.id == NuoiThuMidlet.player.id) {
			GameCanvas.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam b\u1ea1n");
			return;
		}
		MessageSender.getInstance().sendFriendRequest(target.id);
		GameCanvas.showMessage("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn " + target.name);
	}
}
