/*
 * One shared socket connection to the game server. connect starts a ConnectTask thread on a socket
 * URL, and send queues messages on a MessageSender2 writer. write frames each message as a type
 * byte, a two-byte big-endian length and the body, XOR-masked when encrypted is set. Static
 * accessors give outside code the socket, the output stream and the writer, and closeConnection
 * tears everything down and resets the key state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

public final class QueueFactory implements Handler {
    static boolean connecting;

    private static QueueFactory instance = new QueueFactory();

    volatile boolean connected;
    DataInputStream input;
    Thread readerThread;
    long lastActivity;
    boolean retrying;
    Listener listener;
    volatile boolean encrypted;
    byte[] xorKey;
    int bytesReceived;
    int bytesSent;
    String status = "";

    private SocketConnection socket;
    private DataOutputStream output;
    private final MessageSender2 writer = new MessageSender2(this);
    private int readPos;
    private int writePos;

    public static QueueFactory getInstance() {
        return instance;
    }

    static Handler create() {
        return instance;
    }

    static void setConnection(QueueFactory c, SocketConnection s) {
        c.socket = s;
    }

    static SocketConnection getConnection(QueueFactory c) {
        return c.socket;
    }

    static void setOutput(QueueFactory c, DataOutputStream out) {
        c.output = out;
    }

    static Runnable newWriter(QueueFactory c) {
        return c.writer;
    }

    /**
     * Static and synchronized, so frames from different threads never interleave and a close
     * cannot run in the middle of one. Any exception is swallowed, which drops that message
     * without notice.
     */
    static synchronized void write(QueueFactory c, NetMessage m) {
        try {
            byte[] body = m.toByteArray();
            int len = body.length;
            DataOutputStream out = c.output;
            if (c.encrypted) {
                out.writeByte(c.encrypt(m.type));
                // The length goes out high byte first, the same order writeShort uses on the plain
                // path.
                out.writeByte(c.encrypt((byte) (len >> 8)));
                out.writeByte(c.encrypt((byte) len));
                for (int i = 0; i < len; i++) {
                    body[i] = c.encrypt(body[i]);
                }
                out.write(body);
            } else {
                out.writeByte(m.type);
                out.writeShort(len);
                out.write(body);
            }
            out.flush();
            c.bytesSent += 5 + len;
        } catch (Exception e) {
        }
    }

    private byte encrypt(byte b) {
        // Writing and reading keep separate positions in the key, so each direction's keystream
        // advances only with its own bytes; with a 4-byte key, six bytes sent leave writePos at 2.
        byte r = (byte) (xorKey[writePos] ^ b);
        writePos = (writePos + 1) % xorKey.length;
        return r;
    }

    static byte decrypt(QueueFactory c, byte b) {
        byte r = (byte) (c.xorKey[c.readPos] ^ b);
        c.readPos = (c.readPos + 1) % c.xorKey.length;
        return r;
    }

    static synchronized void closeConnection(QueueFactory c) {
        c.connected = false;
        connecting = false;
        try {
            if (c.socket != null) {
                c.socket.close();
            }
        } catch (Exception e) {
        }
        try {
            if (c.output != null) {
                c.output.close();
            }
        } catch (Exception e) {
        }
        try {
            if (c.input != null) {
                c.input.close();
            }
        } catch (Exception e) {
        }
        c.socket = null;
        c.output = null;
        c.input = null;
        c.readerThread = null;
        // Clearing the key and both positions means the next connection starts unmasked, at key
        // index 0.
        c.encrypted = false;
        c.xorKey = null;
        c.readPos = 0;
        c.writePos = 0;
    }

    void close() {
        closeConnection(this);
    }

    boolean isRunning() {
        return connected && input != null;
    }

    public void setDispatcher(Listener l) {
        listener = l;
    }

    public void connect(String host, int port) {
        if (connected) {
            return;
        }
        connecting = true;
        new Thread(new ConnectTask(this, "socket://" + host + ":" + port)).start();
    }

    public void send(NetMessage m) {
        writer.enqueue(m);
    }

    public void disconnect() {
        close();
    }
}
