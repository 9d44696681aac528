/*
 * Checks the guards for an account whose server pets are cleared and which holds one drug of id 5
 * before login. With no pets, the pets entry of the menu gives a dialog that opens the shop at tab
 * 0. A buy there adds a single pet. Using the drug then gets the same-species refusal, and no -69
 * message reaches the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import org.junit.BeforeClass;
import org.junit.Test;
import server.Player;

/** A yard with one pet (after the no-pet check) and a breeding drug in storage. */
public class YardEmptyTest {
    @BeforeClass
    public static void logIn() throws Exception {
        AppDriver.start();
        Player p = AppDriver.server.createAccount("loner", "secret");
        p.pets.clear();
        p.drugs.put(5, 1);
        AppDriver.logIn("loner", "secret");
    }

    @Test
    public void noPetLeadsToShopAndOnePetCannotBreed() throws Exception {
        YardTest.menu(3);
        assertEquals("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", AppDriver.dialogText());
        AppDriver.press(-5);
        assertTrue(GameCanvas.currentScreen instanceof ShopScreen);
        assertEquals(0, ShopScreen.getInstance().pageIndex);
        AppDriver.press(-7);
        AppDriver.press(-5);
        // The buy from tab 0 shows as the only pet in the yard.
        AppDriver.waitUntil(() -> GameCanvas.petHome.pets.size() == 1, 5000);
        AppDriver.press(-5);
        YardTest.menu(1);
        // Three ◄ from where the shop opens reach the drug with id 5, as the assertion checks.
        for (int i = 0; i < 3; i++) {
            AppDriver.press(-3);
        }
        AppDriver.press(-4);
        assertEquals(5, ShopScreen.getInstance().getSelectedItem().id);
        AppDriver.press(-7);
        AppDriver.press(-5);
        assertEquals("Bạn phải có ít nhất 2 con thú cùng loài để lai thú!", AppDriver.dialogText());
        // The refusal is decided in the client, so the server never sees a -69 message.
        assertTrue(!AppDriver.server.received("loner").contains(-69));
    }
}
