/*
 * Registers the second packet handler and makes ClassroomState the current pen.
 */
package unnamed;

final class GuessGame {
    static void start() {
        PacketHandler2.register();
        BaseMessageHandler.currentPen = ClassroomState.getInstance();
    }
}
