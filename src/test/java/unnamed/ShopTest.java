package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        AppDriver.server.createAccount("shopper", "secret");
        AppDriver.type("shopper");
        AppDriver.press(-2);
        AppDriver.type("secret");
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 20000);
    }
    static void st(String s) {
        ShopScreen sh = ShopScreen.getInstance();
        server.Player p = AppDriver.server.player("shopper");
        System.out.println(s + ": screen " + GameCanvas.currentScreen.getClass().getSimpleName() + " page " + sh.pageIndex + " item " + sh.itemIndex + " sel " + (GameCanvas.currentScreen == sh ? sh.getSelectedItem() : null)
          + " qm " + sh.isQuantityMode() + " q " + sh.quantity + " dialog " + AppDriver.dialogText() + " menu " + GameCanvas.menu.visible
          + " gold " + NuoiThuMidlet.settings.currency[0] + "/" + p.gold + " dina " + NuoiThuMidlet.settings.currency[1] + "/" + p.dina + " foods " + p.foods + " drugs " + p.drugs + " rcv " + AppDriver.server.received("shopper"));
    }

    @Test
    public void test1Buy() throws Exception {
        AppDriver.press(-5);
        AppDriver.press(-5);
        st("shop");
        for (int i = 0; i < 4; i++) AppDriver.press(-3);
        st("foods");
        AppDriver.press(-7);
        st("qty");
        AppDriver.type("12");
        st("typed");
        AppDriver.press(-4);
        st("right");
        AppDriver.press(-7);
        st("choose2");
        AppDriver.press(-5);
        Thread.sleep(1000);
        st("bought");
        Slot f = (Slot) ZooStorage.getInstance().foodStock.elementAt(0);
        System.out.println("client food " + f.level + " x" + f.count);
    }
}
