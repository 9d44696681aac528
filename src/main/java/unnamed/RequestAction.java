/*
 * Asks the server for the room list of the current pen's zone.
 */
package unnamed;

final class RequestAction implements Action {

    RequestAction(BaseMessageHandler handler) {
    }
    
    public final void execute() {
        MessageSender.getInstance().requestRoomList(BaseMessageHandler.currentPen.zone);
    }
}
