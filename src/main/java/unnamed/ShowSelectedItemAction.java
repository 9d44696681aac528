/*
 * Shows the friend list from the copy cached in ZooStorage; when none is cached yet, it shows a
 * busy dialog and requests the list instead.
 */
package unnamed;

import main.GameCanvas;

final class ShowSelectedItemAction implements Action
{
	private PetHomeScreen screen;

	ShowSelectedItemAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		if (ZooStorage.getInstance().friendList == null) {
			GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
			MessageSender.getInstance().requestFriendList();
		}
		else {
			this.screen.setFriends(ZooStorage.getInstance().friendList);
		}
	}
}
