/*
 * Resets the selected card to state 0, inactive, stage 5, then runs the screen's close command
 * even when nothing is selected.
 */
package unnamed;

final class CancelCallback
        implements Action {
    private PetHomeScreen screen;

    CancelCallback(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.selectedCard != null) {
            screen.selectedCard.state = 0;
            screen.selectedCard.active = false;
            screen.selectedCard.stage = 5;
        }
        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
