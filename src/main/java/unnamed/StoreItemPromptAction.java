/*
 * Asks the player to confirm storing the selected toy; the StoreItemConfirmedAction built from
 * this action does the work.
 */
package unnamed;

import main.GameCanvas;

final class StoreItemPromptAction
	implements Action
{
	/**
	 * Package-visible so StoreItemConfirmedAction can reach the screen.
	 */
	final PetHomeScreen screen;
	
	StoreItemPromptAction(final PetHomeScreen screen) {
		super();
		this.screen = screen;
	}
	
	public final void execute() {
		GameCanvas.showInfoDialog("Bạn có muốn cất đồ chơi này vào trong kho không?", new StoreItemConfirmedAction(this));
	}
}
