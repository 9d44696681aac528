/*
 * Shows a busy dialog, then sends a diary request through the MessageSender singleton; the
 * constructor argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class OpenShopAction implements Action
{
	OpenShopAction(final MainMenuAction menuAction) {
		super();
	}

	public final void execute() {
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
		MessageSender.getInstance().requestDiary();
	}
}
