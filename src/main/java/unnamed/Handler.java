package unnamed;

public interface Handler
{

    void onAction(NetMessage message);

    void onCancel();
}
