/*
 * An Action that resets the pet home screen's state when executed.
 */
package unnamed;

final class LostConnectionCallback implements Action {
    LostConnectionCallback(PacketDispatcher dispatcher) {
    }

    public final void execute() {
        PetHomeScreen.resetState();
    }
}
