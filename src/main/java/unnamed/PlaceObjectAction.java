/*
 * Confirms the placement of the selected item. If another item already sits on the same column and
 * row, the move is refused with a message; otherwise a busy dialog is shown and a moveDecoration
 * request goes out with the owner, the tooltip id, the item id and the cell.
 */
package unnamed;

import main.GameCanvas;

final class PlaceObjectAction
	implements Action
{
	private PetHomeScreen screen;

	PlaceObjectAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}

	public final void execute() {
		// The Menu key is restored even when the cell turns out to be taken.
		this.screen.leftCommand = PetHomeScreen.getMenuCommand(this.screen);
		for (int i = 0; i < this.screen.items.size(); ++i) {
			final TimedSlot item = (TimedSlot)this.screen.items.elementAt(i);
			// The identity check skips the item itself, so leaving it on its own cell is allowed.
			if (item != this.screen.selectedItem && item.column == this.screen.selectedItem.column && item.row == this.screen.selectedItem.row) {
				GameCanvas.showMessage("Vị trí này đã có vật phẩm");
				return;
			}
		}
		GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
		MessageSender.getInstance().moveDecoration(this.screen.ownerId, this.screen.selectedItem.tooltip.id, this.screen.selectedItem.id, this.screen.selectedItem.column, this.screen.selectedItem.row);
	}
}
