package unnamed;

import java.util.Vector;
import main.GameCanvas;

/**
 * Friend sub-menu: Xóa / Xem thông tin (only when there are friends), Tìm kiếm, Đóng.
 */
final class FriendMenuAction implements Action {

	FriendMenuAction(PetHomeScreen screen) {
	}

	public final void execute() {
		Vector vector = new Vector();
		if (ZooStorage.getInstance().friendList.size() > 0) {
			vector.addElement(new TextLabel("X\u00f3a", new DeleteFriendAction(this)));
			vector.addElement(new TextLabel("Xem th\u00f4ng tin", new ShowFriendInfoAction(this)));
		}
		vector.addElement(new TextLabel("T\u00ecm ki\u1ebfm", new SearchFriendAction(this)));
		vector.addElement(new TextLabel("\u0110\u00f3ng", new ClearSelectionAction(this)));
		GameCanvas.menu.show(vector, 0);
	}
}
