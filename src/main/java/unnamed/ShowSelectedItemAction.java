package unnamed;

import main.GameCanvas;

final class ShowSelectedItemAction implements Action
{
	private PetHomeScreen s;

	ShowSelectedItemAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		if (ZooStorage.getInstance().friendList == null) {
			GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
			MessageSender.getInstance().sendCancel();
		}
		else {
			this.s.setFriends(ZooStorage.getInstance().friendList);
		}
	}
}
