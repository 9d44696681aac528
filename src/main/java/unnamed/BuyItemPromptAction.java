/*
 * Dialog action for SelectItemAction's no-items prompt: it closes the dialog, then opens the pet
 * chooser with arguments 3, 0.
 */
package unnamed;

import main.GameCanvas;

final class BuyItemPromptAction
	implements Action
{
	private SelectItemAction owner;

	BuyItemPromptAction(final SelectItemAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		this.owner.screen.openPetChooser(3, 0);
	}
}
