/*
 * Declares callbacks for an incoming NetMessage, a failed connection attempt and a closed
 * connection.
 */
package unnamed;

public interface Listener
{

    void onMessage(NetMessage message);

    void onConnectFailed();

    void onClose();
}
