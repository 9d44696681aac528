package unnamed;

public class BaseMessageHandler {
    public static PenScreen currentPen;

    public void handlePacket(NetMessage message) {
    }
}
