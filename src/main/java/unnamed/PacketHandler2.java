/*
 * Handles incoming classroom-game packets by type. register() installs one shared instance as the
 * PacketDispatcher's handler. handlePacket then reads each known type's fields in payload order
 * and applies them to the ClassroomState singleton, leaving every other type to
 * BaseMessageHandler.
 */
package unnamed;

public final class PacketHandler2 extends BaseMessageHandler {
    /**
     * One instance is kept for the whole run and reused by every register() call.
     */
    private static PacketHandler2 instance = null;

    /**
     * Each call reassigns the dispatcher's handler to this instance, replacing whatever handler it
     * had before.
     */
    public static void register() {
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        if (instance == null) {
            instance = new PacketHandler2();
        }
        dispatcher.handler = instance;
    }

    public final void handlePacket(NetMessage incomingMessage) {
        try {
            // Any exception from a short read, a bad index or the state calls is caught below and
            // printed, so a single packet cannot stop the caller.
            switch (incomingMessage.type) {
                case 7: {
                    // every packet here starts with two bytes that are skipped
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    int row = incomingMessage.input().readByte();
                    int col = incomingMessage.input().readByte();
                    ClassroomState.getInstance().markCell(row, col);
                    break;
                }
                case 14: {
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    int giverId = incomingMessage.input().readInt();
                    ClassroomState.getInstance().setTurn(giverId);
                    break;
                }
                // Reads size x bytes, then size y bytes, clears the whole size-by-size grid, and
                // then sets grid[y][x] to 1 for each pair; the count comes from local state, not
                // from the packet. For example, size 2 with x {0,1} and y {1,1} marks grid[1][0]
                // and grid[1][1]. A coordinate outside 0..size-1 throws, which leaves the cells
                // set so far.
                case 18: {
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    byte[] x = new byte[ClassroomState.getInstance().size];
                    byte[] y = new byte[ClassroomState.getInstance().size];
                    for (int i = 0; i < ClassroomState.getInstance().size; i++) {
                        x[i] = incomingMessage.input().readByte();
                    }
                    for (int i = 0; i < ClassroomState.getInstance().size; i++) {
                        y[i] = incomingMessage.input().readByte();
                    }
                    for (int i = 0; i < ClassroomState.getInstance().size; i++) {
                        for (int j = 0; j < ClassroomState.getInstance().size; j++) {
                            ClassroomState.getInstance().grid[i][j] = 0;
                        }
                    }
                    for (int i = 0; i < ClassroomState.getInstance().size; i++) {
                        ClassroomState.getInstance().grid[y[i]][x[i]] = 1;
                    }
                    break;
                }
                case 19: {
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    // The item id is one byte and comes before the four-byte pet id; swapping the
                    // reads would misparse the payload.
                    byte itemId = incomingMessage.input().readByte();
                    int petId = incomingMessage.input().readInt();
                    ClassroomState.getInstance().placeItem(petId, itemId);
                    break;
                }
                case 20: {
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    int giverId = incomingMessage.input().readInt();
                    // The five fields must be read in exactly this order before applyEffect gets
                    // them.
                    byte effectType = incomingMessage.input().readByte();
                    byte duration = incomingMessage.input().readByte();
                    byte forceCancel = incomingMessage.input().readByte();
                    int taskId = incomingMessage.input().readInt();
                    ClassroomState.getInstance().applyEffect(giverId, effectType, duration, forceCancel, taskId);
                    break;
                }
                case 21: {
                    incomingMessage.input().readByte();
                    incomingMessage.input().readByte();
                    int petId = incomingMessage.input().readInt();
                    ClassroomState.getInstance().clearSlot(petId);
                    break;
                }
                // Types not handled above go to the base handler.
                default: {
                    super.handlePacket(incomingMessage);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
