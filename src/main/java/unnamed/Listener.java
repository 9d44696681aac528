package unnamed;

public interface Listener
{

    void onSelect(NetMessage message);

    void onOpen();

    void onClose();
}
