/*
 * Installs a new BaseMessageHandler on the dispatcher singleton and makes PetArenaScene the
 * current pen.
 */
package unnamed;

final class EnglishGame {
    static void start() {
        PacketDispatcher.getInstance().handler = new BaseMessageHandler();
        BaseMessageHandler.currentPen = PetArenaScene.getInstance();
    }
}
