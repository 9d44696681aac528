/*
 * Dialog action for SelectPetAction's no-pets prompt: it closes the dialog, then opens the pet
 * chooser with arguments 0, 0.
 */
package unnamed;

import main.GameCanvas;

final class BuyAnimalPromptAction
	implements Action
{
	private SelectPetAction owner;

	BuyAnimalPromptAction(final SelectPetAction owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		this.owner.screen.openPetChooser(0, 0);
	}
}
