/*
 * Stores the selected item after the player confirms. It sends a move to cell -1, -1, transfers
 * the item from the screen's items to ZooStorage effects, and restores the idle soft keys.
 */
package unnamed;

import main.GameCanvas;

final class StoreItemConfirmedAction
	implements Action
{
	private StoreItemPromptAction owner;

	StoreItemConfirmedAction(final StoreItemPromptAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		// Only a grid-placed item is reset off the grid locally; in both modes the request still
		// sends -1, -1.
		if (this.owner.screen.gridMode) {
			this.owner.screen.selectedItem.column = -1;
			this.owner.screen.selectedItem.row = -1;
			this.owner.screen.selectedItem.baseY = 0;
		}
		this.owner.screen.gridMode = false;
		this.owner.screen.itemMode = false;
		this.owner.screen.selectedItem.selected = false;
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
		// The request is sent before the lists change and uses the item still held in
		// selectedItem.
		MessageSender.getInstance().moveDecoration(this.owner.screen.ownerId, this.owner.screen.selectedItem.tooltip.id, this.owner.screen.selectedItem.id, (short)(-1), (short)(-1));
		this.owner.screen.items.removeElement(this.owner.screen.selectedItem);
		ZooStorage.getInstance().effects.addElement(this.owner.screen.selectedItem);
		// Cleared only after both list updates, which still need the reference.
		this.owner.screen.selectedItem = null;
		this.owner.screen.centerCommand = null;
		this.owner.screen.rightCommand = null;
		this.owner.screen.leftCommand = PetHomeScreen.getMenuCommand(this.owner.screen);
		this.owner.screen.centerCommand = PetHomeScreen.getSelectCommand(this.owner.screen);
	}
}
