/*
 * Installs one shared handler on the packet dispatcher and turns three message types into
 * game-session updates, passing every other type to the base handler. Each case reads its fields
 * from the message stream in a fixed order, so that order must match the layout the sender writes.
 */
package unnamed;

public final class PacketHandler extends BaseMessageHandler {
  private static PacketHandler instance = null;


  /**
   * Creates the instance on the first call; later calls attach that same instance again, replacing
   * whatever handler the dispatcher held.
   */
  public static void register() {
    PacketDispatcher dispatcher = PacketDispatcher.getInstance();
    if (instance == null) {
      instance = new PacketHandler();
    }
    dispatcher.handler = instance;
  }


  public final void handlePacket(NetMessage netMessage) {
    try {
      switch (netMessage.type) {
        case 7: {
          // the two leading bytes are read and ignored
          netMessage.getStream().readByte();
          netMessage.getStream().readByte();
          byte slot = netMessage.getStream().readByte();
          int id = netMessage.getStream().readInt();
          short x = netMessage.getStream().readShort();
          short y = netMessage.getStream().readShort();
          GameSession.getInstance().updatePosition(id, slot, x, y);
          break;
        }
        case 20: {
          // The same two leading bytes are skipped here, but unlike case 7 the slot byte comes
          // after the id.
          netMessage.getStream().readByte();
          netMessage.getStream().readByte();
          int id = netMessage.getStream().readInt();
          byte slot = netMessage.getStream().readByte();
          int value = netMessage.getStream().readInt();
          boolean flag = netMessage.getStream().readBoolean();
          int extra = netMessage.getStream().readInt();
          GameSession.getInstance().updateSlot(id, slot, value, flag, extra);
          break;
        }
        case 21: {
          netMessage.getStream().readByte();
          netMessage.getStream().readByte();
          int id = netMessage.getStream().readInt();
          boolean flag = netMessage.getStream().readBoolean();
          GameSession.getInstance().updateFlag(id, flag);
          break;
        }
        default:
          super.handlePacket(netMessage);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
