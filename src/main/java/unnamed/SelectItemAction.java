/*
 * Starts item selection on the pet home screen, or explains in a dialog why it cannot.
 */
package unnamed;

import main.GameCanvas;

final class SelectItemAction
	implements Action
{
	/**
	 * Package-visible so the dialog actions built here can reach the screen.
	 */
	final PetHomeScreen screen;

	SelectItemAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		// When items are placed, the first is selected and the keys become Choose and Exit;
		// otherwise the dialog points to storage if it holds effects, or else to the shop.
		if (this.screen.items.size() > 0) {
			this.screen.itemMode = true;
			this.screen.gridMode = false;
			this.screen.selectedItem = (TimedSlot)this.screen.items.elementAt(0);
			this.screen.selectedItem.selected = true;
			this.screen.centerCommand = PetHomeScreen.getChooseCommand(this.screen);
			this.screen.rightCommand = PetHomeScreen.getExitCommand(this.screen);
		}
		else if (ZooStorage.getInstance().effects.size() > 0) {
			GameCanvas.showInfoDialog("Vui lòng vào kho để lấy vật phẩm để sử dụng", new OpenWarehouseAction(this));
		}
		else {
			GameCanvas.showInfoDialog("Chưa có vật phẩm, vui lòng mua tại cửa hàng", new BuyItemPromptAction(this));
		}
	}
}
