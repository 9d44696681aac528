package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.Player;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamesTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        AppDriver.server.createAccount("gamer", "secret");
        AppDriver.type("gamer");
        AppDriver.press(-2);
        AppDriver.type("secret");
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 20000);
    }

    /** Presses "next" (-4 in icon rows, -2 in lists) n times, then the centre key. */
    static void choose(int key, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            AppDriver.press(key);
        }
        AppDriver.press(-5);
    }

    static void openGameMenu() throws Exception {
        AppDriver.press(-5);
        choose(-4, 4);
    }

    static int clientItems() {
        ZooStorage z = ZooStorage.getInstance();
        int n = z.effects.size() + z.itemSlots.size() + GameCanvas.petHome.pets.size();
        for (int i = 0; i < z.foodStock.size(); i++) n += ((Slot) z.foodStock.elementAt(i)).count;
        for (int i = 0; i < z.drugStock.size(); i++) n += ((Slot) z.drugStock.elementAt(i)).count;
        return n;
    }

    static int serverItems(Player p) {
        int n = p.decorations.size() + p.avatars.size() + p.pets.size();
        for (int c : p.foods.values()) n += c;
        for (int c : p.drugs.values()) n += c;
        return n;
    }

    @Test
    public void test1LotteryWheel() throws Exception {
        Player me = AppDriver.server.player("gamer");
        int clientBefore = clientItems(), serverBefore = serverItems(me), gold = me.gold;
        openGameMenu();
        choose(-4, 2);
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        AppDriver.press(-5);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> AppDriver.dialogText() != null && AppDriver.dialogText().startsWith("Chúc mừng bạn trúng được"), 30000);
        System.out.println(AppDriver.dialogText());
        assertEquals(gold - 200, me.gold);
        assertEquals(serverItems(me) - serverBefore, clientItems() - clientBefore);
        assertTrue(clientItems() > clientBefore);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
    }
}
