package unnamed;

/**
 * Acknowledges the pending result to the server, marks the result as pending
 * and clears both softkey commands.
 */
final class ResetStateAction implements Action {

	private PetHomeScreen screen;

	ResetStateAction(PetHomeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// Sends the stored spin currency, then marks the result pending and removes both softkeys.
		MessageSender.getInstance().spinWheel(screen.spinCurrency);
		screen.resultPending = true;
		screen.centerCommand = null;
		screen.rightCommand = null;
	}
}
