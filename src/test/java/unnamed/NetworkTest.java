/*
 * Tests the network layer with a second client, a QueueFactory connected straight to the test
 * server. Its Listener appends every reply to replies and counts connect failures and closes.
 * Tests run in name order, so test1 talks to the server before test2 stops it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;
import java.util.Vector;

import main.GameCanvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetworkTest {
    /**
     * Written by the listener and read by the test thread while waitUntil polls; volatile makes
     * counter changes visible to that polling.
     */
    static final Vector replies = new Vector();
    static volatile int closed, failed;
    static final QueueFactory client = new QueueFactory();

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        client.setDispatcher(new Listener() {
            public void onMessage(NetMessage m) { replies.addElement(m); }
            public void onConnectFailed() { failed++; }
            public void onClose() { closed++; }
        });
    }

    /**
     * Sends one request and returns the body of the first reply that arrives after it.
     * Registration (login false) writes a leading zero byte before name and password, and login
     * appends a version string. The reply type must be -3 for login and -2 otherwise, so any other
     * reply fails here.
     */
    static DataInputStream request(int type, String a, String b, boolean login) throws Exception {
        NetMessage m = new NetMessage((byte) type);
        if (!login) {
            m.output().writeByte(0);
        }
        m.output().writeUTF(a);
        m.output().writeUTF(b);
        if (login) {
            m.output().writeUTF("1.0");
        }
        // The size taken before sending marks this request's reply: elementAt(before) is the first
        // reply added afterwards.
        int before = replies.size();
        client.send(m);
        AppDriver.waitUntil(() -> replies.size() > before, 5000);
        NetMessage reply = (NetMessage) replies.elementAt(before);
        assertEquals(login ? -3 : -2, reply.type);
        return reply.input();
    }

    @Test
    public void test1RequestsSentRightAfterConnectGoOutEncryptedAndRepliesDecode() throws Exception {
        client.connect("127.0.0.1", AppDriver.server.getPort());
        // Sent right after connect with a password its own text calls longer than the XOR key, so
        // the encoded body runs past the key length and the reply must still decode.
        DataInputStream in = request(-2, "bob_1", "Mật khẩu dài hơn khóa XOR", false);
        assertEquals(0, in.readByte());
        assertEquals("Đăng ký thành công, mời bạn đăng nhập", in.readUTF());
        in = request(-1, "bob_1", "Mật khẩu dài hơn khóa XOR", true);
        // A successful login reply starts with the server's id for the player, then the name.
        assertEquals(AppDriver.server.player("bob_1").id, in.readInt());
        assertEquals("bob_1", in.readUTF());
    }

    @Test
    public void test2DroppedConnectionReachesOnClose() throws Exception {
        AppDriver.server.createAccount("carol", "secret");
        AppDriver.logIn("carol", "secret");
        Thread.sleep(600);
        AppDriver.server.stop();
        // Stopping the server must give exactly one onClose and a lost-connection dialog in the
        // app, and never count as a failed connect.
        AppDriver.waitUntil(() -> closed == 1, 5000);
        AppDriver.waitUntil(() -> "Mất kết nối".equals(AppDriver.dialogText()), 5000);
        assertEquals(0, failed);
        assertFalse(client.connected);
        AppDriver.press(-5);
        // Dismissing the dialog takes the app back to RegisterCanvas.
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof RegisterCanvas, 5000);
    }
}
