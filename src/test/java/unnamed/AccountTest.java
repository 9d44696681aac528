/*
 * End-to-end account tests that drive the app through simulated key presses and check both the
 * dialogs it shows and what the test server recorded. The tests share one app run and run in name
 * order, so each starts where the previous one stopped. test1 registers bob, test3 logs alice in
 * with remember on, she stays in the yard through test6, and test8 stops the server, so it must
 * stay last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.AppDriver.awaitYard;
import static unnamed.AppDriver.dialogText;
import static unnamed.AppDriver.press;
import static unnamed.AppDriver.server;
import static unnamed.AppDriver.type;
import static unnamed.AppDriver.waitUntil;

import java.util.Collections;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Account jobs from the login form and the yard's menu, in order, in one app run. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        // alice gets a phone number, which the forgot-password and profile tests rely on.
        server.createAccount("alice", "secret1").phone = "0912345678";
    }

    /** Soft-key menu (left key), item at index, centre key. */
    static void menu(int index) throws InterruptedException {
        press(-6);
        // Counts down-presses from the first item, so index 0 picks the top item.
        for (int i = 0; i < index; i++) {
            press(-2);
        }
        press(-5);
    }

    /** Waits for the message, closes it with OK. */
    static void expect(final String text) throws Exception {
        try {
            waitUntil(() -> text.equals(dialogText()), 10000);
        } catch (AssertionError e) {
            // Runs only when the wait times out, turning the timeout into a failure that shows the
            // expected and actual dialog text.
            assertEquals(text, dialogText());
        }
        press(-5);
    }

    static void delete(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // Each -8 press removes one character through MenuItem.onKey.
            press(-8);
        }
    }

    /** The login-form part of the start NuoiThuMidlet() runs; the phone's records (memory RMS) are kept. */
    static RegisterCanvas nextStart() {
        // Reinitialises the canvas without a new MIDlet, so the in-memory record stores keep
        // whatever the remember option saved.
        GameCanvas.instance.initialize();
        GameCanvas.registerScreen.onShow();
        return GameCanvas.registerScreen;
    }

    static void logOut(String user) throws Exception {
        menu(6);
        press(-5);
        waitUntil(() -> GameCanvas.currentScreen == GameCanvas.registerScreen, 5000);
        // Waits for both the client's screen change and the server marking the player offline
        // before the next step starts.
        waitUntil(() -> !server.player(user).isOnline(), 5000);
    }

    @Test
    public void test1RegisterThenLogInWithoutRememberAndLogOut() throws Exception {
        menu(0);
        press(-7);
        expect("Vui lòng nhập đầy đủ thông tin");
        type("alice");
        press(-2);
        type("secret1");
        press(-2);
        type("secret2");
        press(-7);
        expect("Mật khẩu không chính xác");
        // Replaces the trailing 2 so the confirmation matches secret1.
        delete(1);
        type("1");
        press(-7);
        expect("Tài khoản alice đã tồn tại");
        // a touch phone's native text box (MenuItem.commandAction) accepts any character
        GameCanvas.registerScreen.accountField.setText("bo b");
        press(-7);
        expect("Tài khoản không được có ký tự đặt biệt");
        // Two presses of -1 move focus from the confirmation row back up to the account row, and
        // delete(4) clears the four characters of bo b.
        press(-1);
        press(-1);
        delete(4);
        type("bob");
        press(-7);
        expect("Đăng ký thành công, mời bạn đăng nhập");
        assertEquals("secret1", server.player("bob").password);

        menu(0); // "games.example": back to the login form
        press(-2);
        press(-2);
        // The right command shows the remember setting and changes when -7 toggles it.
        assertEquals("Không", GameCanvas.registerScreen.rightCommand.text);
        press(-7); // remember off
        assertEquals("Nhớ", GameCanvas.registerScreen.rightCommand.text);
        press(-2);
        press(-7);
        awaitYard();
        assertEquals("bob", NuoiThuMidlet.player.playerName);
        logOut("bob");
        RegisterCanvas form = nextStart();
        // With remember off, the next start fills in nothing.
        assertEquals("", form.accountField.getText());
        assertEquals("", form.passwordField.getText());
    }

    @Test
    public void test2ForgotPassword() throws Exception {
        menu(1);
        press(-7);
        expect("Vui lòng nhập đầy đủ thông tin");
        type("bob");
        press(-7);
        expect("Chỉ có thể lấy lại mật khẩu bằng SĐT đã đăng ký");
        // bob has no phone, so two dialogs follow in turn.
        expect("Tài khoản bob chưa đăng ký số điện thoại");
        delete(3);
        type("alice");
        press(-7);
        expect("Chỉ có thể lấy lại mật khẩu bằng SĐT đã đăng ký");
        expect("Gửi tin nhắn thất bại"); // the phone's SMS "NT MK alice" to the service number (-10), unpaid here
        assertTrue(server.sent("alice").contains(-10));
        // Returns to the login form with alice still in the account field, which test3 relies on.
        menu(0);
    }

    @Test
    public void test3AboutClearDataThenLogInRemembered() throws Exception {
        menu(5);
        waitUntil(() -> String.valueOf(dialogText()).startsWith("MyZoo"), 5000);
        press(-5);
        menu(4);
        // Menu item 4 removed the stored ListAnimalInfo record.
        assertNull(RandomUtil.loadRecord("ListAnimalInfo"));
        press(-2);
        press(-2);
        press(-7); // remember on
        press(-2); // the account row, still "alice" from the forgot form
        press(-2);
        type("secret1");
        press(-7);
        awaitYard();
        assertEquals("alice", RandomUtil.loadString("onac"));
        assertTrue(server.received("alice").contains(-65)); // cleared cache: images downloaded again
    }

    @Test
    public void test4ChangePassword() throws Exception {
        menu(3);
        // The old password secret0 is wrong, yet the too-short new one is reported first.
        type("secret0");
        press(-2);
        type("abc");
        press(-2);
        type("abc");
        press(-7);
        expect("Mật khẩu phải nhiều hơn 5 kí tự");
        // Up to the new-password row; both new-password rows hold abc, hence three deletions each.
        press(-1);
        delete(3);
        type("secret9");
        press(-2);
        delete(3);
        type("secret8");
        press(-7);
        expect("Mật khẩu nhập lại không khớp");
        // Replaces the trailing 8 so both new passwords match, leaving only the wrong old password
        // to fail.
        delete(1);
        type("9");
        press(-7);
        press(-5);
        expect("Mật khẩu cũ không đúng");
        menu(3);
        type("secret1");
        press(-2);
        type("secret9");
        press(-2);
        type("secret9");
        press(-7);
        press(-5);
        expect("Gửi tin nhắn thất bại"); // -44 orders the SMS "NT DMK alice"; unsent, the password stays
        assertEquals("secret1", server.player("alice").password);
    }

    @Test
    public void test5EditProfile() throws Exception {
        menu(2);
        press(-7);
        expect("Không có thông tin nào thay đổi");
        type("Vui ve");
        press(-2);
        type("9");
        press(-7);
        expect("Số mobile không hợp lệ"); // 11 digits do not fit the int the check parses
        // delete(2) leaves 091234567, and typing 9 gives 0912345679, one digit off the stored
        // number.
        delete(2);
        type("9");
        // Down to the gender row, open its menu and pick the second item.
        press(-2);
        press(-5);
        press(-2);
        press(-5); // gender menu: "Nữ"
        press(-7);
        press(-5);
        waitUntil(() -> "Vui ve".equals(NuoiThuMidlet.player.status), 5000);
        assertEquals("0912345679", server.player("alice").phone);
        assertEquals(1, server.player("alice").gender);
        menu(2);
        // Reopening the profile screen shows the saved values in its rows.
        MenuItem[] rows = PlayerInfoScreen.getSlots(PlayerInfoScreen.getInstance());
        assertEquals("Vui ve", rows[0].getText());
        assertEquals("0912345679", rows[1].getText());
        assertEquals("Nữ", rows[2].getText());
    }

    @Test
    public void test6ChangeAvatar() throws Exception {
        // Continues on the profile screen that menu(2) opened at the end of test5.
        press(-1); // up from the first row: the avatar row
        press(-5); // "Đổi Avatar"
        press(-5);
        press(-7); // "Chọn" the first avatar in the warehouse
        press(-5); // "Sử dụng"
        expect("Bạn đã đổi avatar thành công");
        assertEquals(2, server.player("alice").avatarId);
        assertEquals(2, NuoiThuMidlet.player.avatar.id);
        assertEquals(1, ((Slot) ZooStorage.getInstance().itemSlots.lastElement()).tooltip.id); // the old one
        press(-5); // "Đóng" the warehouse
        awaitYard();
    }

    @Test
    public void test7LogOutThenNextStartFillsTheRememberedAccount() throws Exception {
        // Image downloads seen so far, to show that the next login reuses the cache.
        int images = Collections.frequency(server.received("alice"), -65);
        logOut("alice");
        RegisterCanvas form = nextStart();
        assertEquals("alice", form.accountField.getText());
        // test3 logged in with remember on, so the next start fills in both the account and the
        // password.
        assertEquals("secret1", form.passwordField.getText());
        press(-2);
        // delete(7) clears the seven characters of the filled-in password.
        delete(7);
        type("secret9");
        press(-7);
        expect("Mật khẩu không đúng"); // the new password waits for the SMS that never went
        delete(7);
        type("secret1");
        press(-7);
        awaitYard();
        assertEquals("Vui ve", NuoiThuMidlet.player.status);
        assertEquals(images, Collections.frequency(server.received("alice"), -65));
    }

    @Test
    public void test8LostConnection() throws Exception {
        // Stops the server under a logged-in session; the app reports the lost connection and
        // falls back to the login form.
        server.stop();
        expect("Mất kết nối");
        assertSame(GameCanvas.registerScreen, GameCanvas.currentScreen);
    }
}
