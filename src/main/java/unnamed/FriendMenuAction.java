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
		Vector items = new Vector();
		// Delete and view are offered only when friends exist, since both act on a selected
		// friend.
		if (ZooStorage.getInstance().friendList.size() > 0) {
			items.addElement(new TextLabel("X\u00f3a", new DeleteFriendAction(this)));
			items.addElement(new TextLabel("Xem th\u00f4ng tin", new ShowFriendInfoAction(this)));
		}
		items.addElement(new TextLabel("T\u00ecm ki\u1ebfm", new SearchFriendAction(this)));
		items.addElement(new TextLabel("\u0110\u00f3ng", new ClearSelectionAction(this)));
		GameCanvas.menu.show(items, 0);
	}
}
