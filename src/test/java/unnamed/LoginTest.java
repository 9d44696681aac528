/*
 * Drives the login screen through AppDriver key presses and typing against the in-process test
 * server, with the account alice created once before the test. A single test covers three cases in
 * one sequence: an empty submit, a wrong password and the right one. It then checks both the
 * client's player and the server's record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        AppDriver.server.createAccount("alice", "secret");
    }

    @Test
    public void emptyFieldSendsNothingThenLoginReachesOwnYard() throws Exception {
        AppDriver.press(-7);
        // Answered without a wait, so this dialog comes from the client itself.
        assertEquals("Vui lòng nhập đầy đủ thông tin", AppDriver.dialogText());
        AppDriver.press(-5);
        AppDriver.type("alice");
        AppDriver.press(-2);
        AppDriver.type("wrong");
        AppDriver.press(-7);
        // The wrong password goes to the server, so its dialog arrives later and has to be polled
        // for.
        AppDriver.waitUntil(() -> "Mật khẩu không đúng".equals(AppDriver.dialogText()), 10000);
        assertFalse(GameCanvas.currentScreen instanceof PetHomeScreen);
        AppDriver.press(-5);
        // -8 removes one character, as in ShopTest, so five presses clear the five letters of
        // "wrong".
        for (int i = 0; i < 5; i++) {
            AppDriver.press(-8);
        }
        AppDriver.type("secret");
        AppDriver.press(-7);
        AppDriver.awaitYard();
        assertEquals("alice", NuoiThuMidlet.player.playerName);
        // A fresh account starts with 5000 in currency[0] and two pets on the server.
        assertEquals(5000, NuoiThuMidlet.player.currency[0]);
        assertEquals(2, AppDriver.server.player("alice").pets.size());
        assertTrue(AppDriver.server.received("alice").contains(-7));
    }
}
