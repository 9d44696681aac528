package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.GameServer;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest {
    static GameServer server;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        server = AppDriver.server;
        server.createAccount("alice", "secret");
        server.createAccount("bob", "secret");
        AppDriver.type("alice");
        AppDriver.press(-2);
        AppDriver.type("secret");
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 20000);
    }

    /** Chooses the entry of the open menu (icon row or list) by its text, with the arrow keys and the centre key. */
    static void pick(String label) throws Exception {
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        Field f = PopupMenu.class.getDeclaredField("items");
        f.setAccessible(true);
        Vector items = (Vector) f.get(GameCanvas.menu);
        Field r = PopupMenu.class.getDeclaredField("iconRow");
        r.setAccessible(true);
        int key = r.getBoolean(GameCanvas.menu) ? -4 : -2;
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(((TextLabel) items.elementAt(i)).text)) {
                for (int k = 0; k < i; k++) AppDriver.press(key);
                AppDriver.press(-5);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    static void openFriends() throws Exception {
        AppDriver.press(-5);
        pick("Bạn bè");
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == ItemListScreen.getInstance() && GameCanvas.activeOverlay == null, 5000);
    }

    @Test
    public void test1ListSearchBefriend() throws Exception {
        openFriends();
        System.out.println("items " + ItemListScreen.getInstance().getItemCount() + " " + server.received("alice"));
        AppDriver.press(-6);
        pick("Tìm kiếm");
        System.out.println("screen " + GameCanvas.currentScreen);
        AppDriver.type("bo");
        AppDriver.press(-7);
        Thread.sleep(1000);
        System.out.println("screen " + GameCanvas.currentScreen + " " + AppDriver.dialogText() + " n=" + ItemListScreen.getInstance().getItemCount());
        AppDriver.press(-5);
        Thread.sleep(500);
        System.out.println("dialog " + AppDriver.dialogText() + " pending " + server.pending("bob"));
    }
}
