/*
 * Dialog action for SelectItemAction's storage prompt: it closes the dialog, then opens the
 * selection from pets with argument 3.
 */
package unnamed;

import main.GameCanvas;

final class OpenWarehouseAction
	implements Action
{
	private SelectItemAction owner;

	OpenWarehouseAction(final SelectItemAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		this.owner.screen.openSelectFromPets(3);
	}
}
