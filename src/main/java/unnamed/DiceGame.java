/*
 * Registers the game message handler, then makes the FeedingScreen singleton the current pen.
 */
package unnamed;

final class DiceGame {
    static void start() {
        GameMessageHandler.register();
        BaseMessageHandler.currentPen = FeedingScreen.getInstance();
    }
}
