/*
 * Registers the packet handler, then makes the GameSession singleton the shared current pen.
 */
package unnamed;

final class DuelGame {
    static void start() {
        PacketHandler.register();
        BaseMessageHandler.currentPen = GameSession.getInstance();
    }
}
