/*
 * Closes the password screen, then requests a garbage collection to reclaim memory.
 */
package unnamed;

final class CloseAction implements Action {
	private PasswordScreen screen;

	CloseAction(PasswordScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.close();
		System.gc();
	}
}
