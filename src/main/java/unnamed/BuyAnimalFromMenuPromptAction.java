/*
 * Closes the open dialog and opens the pet chooser with arguments 0, 0; it is the dialog action
 * for ShowPetActionsAction's no-pets prompt.
 */
package unnamed;

import main.GameCanvas;

final class BuyAnimalFromMenuPromptAction
	implements Action
{
	private ShowPetActionsAction owner;

	BuyAnimalFromMenuPromptAction(final ShowPetActionsAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		this.owner.screen.openPetChooser(0, 0);
	}
}
