/*
 * Asks the server for the selected friend's home and records that friend on the pet home screen.
 * Selecting one's own entry does nothing, and having no selection shows a message.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.GameCanvas;

/**
 * Visits the selected friend's farm unless it is the player's own.
 */
final class VisitFriendAction implements Action {

	VisitFriendAction(PetHomeScreen screen) {
	}

	public final void execute() {
		Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();
		if (friend != null) {
			if (friend.id != NuoiThuMidlet.player.id) {
				GameCanvas.showBusyDialog("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.portal.example");
				MessageSender.getInstance().visitHome(friend.id);
				GameCanvas.petHome.visitedPlayer = friend;
			}
		} else {
			GameCanvas.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
		}
	}
}
