/*
 * Tests friends, chat, server messages, ranking, quests and the diary, with alice on the emulator
 * in this JVM and bob on a second JVM reached through AppDriver.Remote, both logged in once
 * against the shared GameServer. The tests run in name order and depend on it: test2 makes the
 * friendship that the chat, info and visit tests use, and test6 removes it. Client state is read
 * from static screens and from private fields by reflection. Server state is read from the
 * players' records and from the message codes the server received from each account. Helpers press
 * keys, choose menu entries by label and wait for a screen to show with no overlay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.AppDriver.awaitYard;
import static unnamed.AppDriver.field;

import java.util.Collections;
import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.GameServer;

/** Friends, chat, server messages, ranking, quest, diary. bob plays on a second client. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest {
    static GameServer server;
    static int alice, bob;
    static AppDriver.Remote bobApp;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        bobApp = new AppDriver.Remote();
        server = AppDriver.server;
        alice = server.createAccount("alice", "secret").id;
        bob = server.createAccount("bob", "secret").id;
        server.createAccount("carol", "secret");
        // bob's status, phone and gender are checked on his info card in test4, and his gender
        // keeps him out of the gender search in test1.
        server.player("bob").status = "Yeu ga";
        server.player("bob").phone = "0912345678";
        server.player("bob").gender = 1;
        // test5 expects one pet in bob's yard and two in alice's, which tells the two yards apart.
        server.player("bob").pets.remove(1);
        AppDriver.logIn("alice", "secret");
        bobApp.logIn("bob", "secret");
    }

    /** Presses keys on bob's client, then waits until it shows that screen with no dialog. */
    static void bobKeys(String screen, int... keys) throws Exception {
        for (int k : keys) bobApp.call("press " + k);
        // Each call on bob's client is a round trip to the other JVM, so the wait checks both his
        // screen name and that no dialog is open.
        AppDriver.waitUntil(() -> bobApp.call("screen").equals(screen) && bobApp.call("dialog").equals("null"), 5000);
    }

    /** alice asks bob on the search list; bob opens the "Kết bạn" tab via ranking "Chat" (no friends yet) and answers. */
    static void askBob(int answerKey) throws Exception {
        AppDriver.press(-5);
        // The -5 on the search result list sends the invitation to the selected player.
        expectDialog("Đã gửi lời mời kết bạn đến bob");
        bobKeys("ItemListScreen", -6, -2, -2, -2, -2, -5); // Menu, "Bảng Xếp Hạng"; alice is first
        // bob has one unread chat, and his newest tab is titled "Kết bạn" and holds alice's
        // request.
        assertEquals("1 Kết bạn [alice muốn kết bạn với bạn]", bobApp.call("chat"));
        bobKeys("ChatPanel2", -5);
        // The answer key is pressed inside that tab; as the expected dialogs in test2 show, -7
        // refuses and -6 accepts.
        bobKeys("PetHomeScreen", answerKey, -5, -5); // Có or Không, then Menu, "Đóng"
    }

    /** Chooses the entry of the open menu (icon row or list) by its text, with the arrow keys and the centre key. */
    static void pick(String label) throws Exception {
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        Vector items = (Vector) field(GameCanvas.menu, "items");
        // Icon rows move to the next entry with -4, lists with -2.
        int key = ((Boolean) field(GameCanvas.menu, "iconRow")) ? -4 : -2;
        int i = 0;
        // Counting starts at index 0, so the menu must open with its first entry selected.
        while (!label.equals(((TextLabel) items.elementAt(i)).text)) {
            AppDriver.press(key);
            i++;
        }
        AppDriver.press(-5);
    }

    static void awaitScreen(Screen s) throws Exception {
        // The comparison is by identity, so this waits for that exact screen object and for no
        // overlay.
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == s && GameCanvas.activeOverlay == null, 5000);
    }

    static Vector openFriends() throws Exception {
        AppDriver.press(-5);
        pick("Bạn bè");
        awaitScreen(ItemListScreen.getInstance());
        // The list's private items vector is returned so callers can count the friends or read
        // their names.
        return (Vector) field(ItemListScreen.getInstance(), "items");
    }

    /** Friend list, Menu, "Tìm kiếm"; the criterion is the row moved to with Down. */
    static void search(int down, int delete, String name) throws Exception {
        openFriends();
        AppDriver.press(-6);
        pick("Tìm kiếm");
        // With down at 0 the name row is used; test1 uses 3 for the gender row, and test2 uses 1.
        for (int i = 0; i < down; i++) AppDriver.press(-2);
        // The form keeps its earlier text: in test1, two deletes turn "alice" into "ali", and the
        // later three deletes empty it before "zzz" is typed.
        for (int i = 0; i < delete; i++) AppDriver.press(-8);
        AppDriver.type(name);
        AppDriver.press(-7);
    }

    static String names(Vector players) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < players.size(); i++) b.append(((Player) players.elementAt(i)).playerName).append(' ');
        return b.toString();
    }

    static void expectDialog(String text) throws Exception {
        AppDriver.waitUntil(() -> text.equals(AppDriver.dialogText()), 5000);
        // The -5 closes the dialog and leaves the screen under it.
        AppDriver.press(-5);
    }

    @Test
    public void test1EmptyListAndSearchChecks() throws Exception {
        assertEquals(0, openFriends().size());
        // Opening the list made the client send -6 to the server.
        assertTrue(server.received("alice").contains(-6));
        assertNull(ItemListScreen.getInstance().centerCommand);
        assertEquals("Đóng", ItemListScreen.getInstance().rightCommand.text);
        AppDriver.press(-7);
        search(0, 0, "alice");
        expectDialog("Tên tìm kiếm không hợp lệ");
        // No -35 reached the server, so the client itself refused the name.
        assertFalse(server.received("alice").contains(-35));
        AppDriver.press(-8);
        AppDriver.press(-8);
        AppDriver.press(-7);
        awaitScreen(ItemListScreen.getInstance());
        AppDriver.press(-5);
        // Adding from the result list of "ali" is refused with this message.
        expectDialog("Không thể thêm bạn");
        AppDriver.press(-7);
        search(0, 3, "zzz");
        expectDialog("Không tìm thấy bạn");
        search(3, 0, ""); // Giới tính: Nam
        awaitScreen(ItemListScreen.getInstance());
        // bob, whose gender was set to 1, is left out of the gender search.
        assertEquals("alice carol ", names((Vector) field(ItemListScreen.getInstance(), "items")));
        AppDriver.press(-7);
        // Leaving the result list sends no -32.
        assertFalse(server.received("alice").contains(-32));
    }

    @Test
    public void test2Befriend() throws Exception {
        // Searches by the second row for "o"; askBob's -5 then invites the selected result.
        search(1, 3, "o");
        awaitScreen(ItemListScreen.getInstance());
        askBob(-7);
        expectDialog("bob không đồng ý");
        // After the refusal the request is sent again and is accepted.
        askBob(-6);
        expectDialog("bob đã nhận lời kết bạn");
        AppDriver.press(-7);
        // The acceptance is stored on bob's record on the server.
        assertTrue(server.player("bob").friends.contains(alice));
        assertEquals("bob ", names(openFriends()));
        AppDriver.press(-7);
    }

    @Test
    public void test3PrivateChat() throws Exception {
        openFriends();
        AppDriver.press(-5);
        awaitScreen(ChatPanel2.getInstance());
        AppDriver.press(-6);
        AppDriver.type("hello");
        AppDriver.press(-6);
        MessageList tab = ChatPanel2.getInstance().findChat(bob);
        assertEquals("[alice: hello]", tab.lines.toString());
        // -6 was pressed twice but the text was sent once: the press with an empty line sent
        // nothing.
        assertEquals(1, Collections.frequency(server.received("alice"), -34)); // the empty line was not sent
        AppDriver.press(-5);
        pick("Đóng");
        // bob's client shows one unread chat, titled alice, holding her line.
        AppDriver.waitUntil(() -> bobApp.call("chat").equals("1 alice [alice: hello]"), 5000);
        // -5 opens the home menu, and five -4 presses move along the icon row to "Bạn bè", where
        // alice is now listed.
        bobKeys("ItemListScreen", -5, -4, -4, -4, -4, -4, -5); // "Bạn bè": his list has alice
        bobKeys("ChatPanel2", -5);
        bobApp.call("type hi");
        bobApp.call("press -6");
        // alice has left the chat panel, so bob's reply counts as one unread message for her while
        // it still lands in the same tab.
        AppDriver.waitUntil(() -> Screen.unreadCount == 1, 5000);
        assertEquals("[alice: hello, bob: hi]", tab.lines.toString());
    }

    @Test
    public void test4FriendInfo() throws Exception {
        openFriends();
        AppDriver.press(-6);
        pick("Xem thông tin");
        awaitScreen(NoticePopup.getInstance());
        Player card = (Player) field(NoticePopup.getInstance(), "icon");
        // The card shows the values set on bob's server record in startApp.
        assertEquals("bob Yeu ga 0912345678 1", card.playerName + " " + card.status + " " + card.phone + " " + card.gender);
        AppDriver.press(-7);
        awaitScreen(GameCanvas.petHome);
    }

    @Test
    public void test5Visit() throws Exception {
        openFriends();
        AppDriver.press(-7);
        PetHomeScreen home = GameCanvas.petHome;
        // -7 on the friend list visits the selected friend, and the yard switches to his id.
        AppDriver.waitUntil(() -> home.ownerId == bob && GameCanvas.activeOverlay == null, 5000);
        assertEquals(1, home.pets.size());
        assertEquals("bob", home.visitedPlayer.playerName);
        // The visit is written as the first entry of bob's diary on the server.
        assertEquals("alice đã đến thăm nhà bạn", server.player("bob").diary.get(0));
        AppDriver.press(-7);
        // A second -7 goes home, where the visited player is cleared.
        AppDriver.waitUntil(() -> home.ownerId == alice && GameCanvas.activeOverlay == null, 5000);
        assertEquals(2, home.pets.size());
        assertNull(home.visitedPlayer);
    }

    @Test
    public void test6DeleteFriend() throws Exception {
        openFriends();
        AppDriver.press(-6);
        pick("Xóa");
        // The client removes the row at once; the server then removes the friendship from both
        // players.
        assertEquals(0, ItemListScreen.getInstance().getItemCount());
        AppDriver.waitUntil(() -> !server.player("alice").friends.contains(bob), 5000);
        assertFalse(server.player("bob").friends.contains(alice));
        AppDriver.press(-6);
        pick("Đóng");
        AppDriver.press(-6);
        pick("Thoát");
        AppDriver.press(-5);
        awaitScreen(GameCanvas.registerScreen);
        // -7 logs back in with the details the form kept.
        AppDriver.press(-7); // the form still holds alice's account and password
        awaitYard();
        // After a fresh login the list loaded from the server is still empty.
        assertEquals(0, openFriends().size());
        AppDriver.press(-7);
    }

    @Test
    public void test7ServerMessages() throws Exception {
        int unread = Screen.unreadCount;
        server.adminText("alice", "Chao mung");
        server.adminMoney("alice", 0, 500, "Tang 500 gold");
        server.broadcastNotice("Bao tri luc 22h");
        // 5500 is reached once the 500 gold gift is added to alice's 5000.
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == 5500, 5000);
        // The two admin lines raise the unread count by 2; the broadcast goes to the ticker
        // instead of the chat.
        assertEquals(unread + 2, Screen.unreadCount);
        // Both admin lines go to the chat tab with id -9999.
        assertEquals("[Admin: Chao mung, Admin: Tang 500 gold]", ChatPanel2.getInstance().findChat(-9999).lines.toString());
        assertEquals("Bao tri luc 22h", Screen.tickerText);
        server.dialog("alice", "Xin chao");
        expectDialog("Xin chao");
        // The shown gold must still settle exactly on 5500 - 3 = 5497.
        server.adminMoney("alice", 0, -3, "Tru 3 gold");   // fewer than the 5 steps the counter takes
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == 5497, 5000);
    }

    @Test
    public void test8Ranking() throws Exception {
        // 9000 gold puts carol above alice and bob in the gold ranking.
        server.player("carol").gold = 9000;
        AppDriver.press(-6);
        pick("Bảng Xếp Hạng");
        awaitScreen(ItemListScreen.getInstance());
        assertEquals("Top đại gia gold", field(ItemListScreen.getInstance(), "title"));
        assertEquals("carol alice bob ", names((Vector) field(ItemListScreen.getInstance(), "items")));
        AppDriver.press(-6);
        awaitScreen(GameCanvas.petHome);
    }

    @Test
    public void test9QuestAndDiary() throws Exception {
        AppDriver.press(-5);
        pick("Nhiệm vụ");
        InventoryDialog panel = InventoryDialog.instance;
        awaitScreen(panel);
        CounterSlot cond = (CounterSlot) ((Vector) field(panel, "items")).elementAt(0);
        // Quest 1 is feeding three times, with none done yet.
        assertEquals("Cho thú ăn 3 lần 0/3", cond.name + " " + cond.progress + "/" + cond.count);
        assertEquals(1, ((Vector) field(panel, "bonusItems")).size());
        assertEquals("Gold 100 Dina 0 Kinh nghiệm 20", "Gold " + field(panel, "gold") + " Dina " + field(panel, "dina") + " Kinh nghiệm " + field(panel, "exp"));
        AppDriver.press(-7);
        // With progress at 2 of 3 on the server, one feeding completes the quest.
        server.player("alice").questProgress = 2;
        int gold = NuoiThuMidlet.player.currency[0];
        int exp = NuoiThuMidlet.player.experience;
        int food2 = ZooStorage.getInstance().getFoodEntry(1, 2).count;
        AppDriver.press(-5);
        pick("Thú nuôi");
        // If the selected pet's animal id is 2, it eats one of the counted food, so the expected
        // count is one lower.
        int eaten = GameCanvas.petHome.selectedCard.animal.id == 2 ? 1 : 0;
        AppDriver.press(-5);
        pick("Cho ăn");
        AppDriver.waitUntil(() -> GameCanvas.activeOverlay instanceof RewardDialog, 10000);
        // Completing the quest adds 3 of that food: a count of 4, with one eaten, becomes 6.
        assertEquals(food2 + 3 - eaten, ZooStorage.getInstance().getFoodEntry(1, 2).count);
        AppDriver.press(-5);
        // The reward's gold and experience arrive after its dialog is closed with -5.
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == gold + 100, 5000);
        assertEquals(exp + 20, NuoiThuMidlet.player.experience);
        // The server has moved on to quest 2.
        assertEquals(2, server.player("alice").questNo);
        AppDriver.press(-6);
        for (int i = 0; i < 9; i++) {
            server.player("alice").diary.add("Ngày " + i);
        }
        pick("Nhật ký");
        ItemListScreen list = ItemListScreen.getInstance();
        awaitScreen(list);
        Vector lines = (Vector) field(list, "items");
        // The diary list shows every entry on the server, including the nine added above.
        assertEquals(server.player("alice").diary.size(), lines.size());
        // The first row is the quest completion entry.
        assertEquals("Bạn đã hoàn thành nhiệm vụ 1: Cho thú ăn 3 lần", ((Slot) lines.elementAt(0)).name);
        // One Down per line after the first moves the selection to the last row.
        for (int i = 1; i < lines.size(); i++) {
            AppDriver.press(-2);
        }
        // scrolled to the oldest line: it is drawn, selected, on the 40-pixel rows the scroller counts
        AppDriver.waitUntil(() -> AppDriver.pixel(list.x + list.width / 2,
                list.y + 36 + 40 * (lines.size() - 1) + 18 - ListScroller.scrollY) == 0xFFE783, 5000);
    }
}
