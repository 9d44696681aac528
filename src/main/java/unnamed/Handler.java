/*
 * Declares two operations for implementers: sending a NetMessage and disconnecting.
 */
package unnamed;

public interface Handler
{

    void send(NetMessage message);

    void disconnect();
}
