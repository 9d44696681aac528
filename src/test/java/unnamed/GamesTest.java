/*
 * Plays the mini-games with the "gamer" account on the emulator in this JVM and bob on a second
 * JVM through AppDriver.Remote, both against the shared GameServer. Each step presses keys on one
 * client and waits for a screen name or a dialog text. Gold, rooms, bets and dice are read
 * straight from the server's Player and Rooms objects and compared with what the clients show.
 * Tests run in name order and hand state on: test2 leaves bob on his room list, test3 has him join
 * from there and ends with him kicked back to it, and test4 has him pick a room from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppDriver.field;

import java.util.concurrent.Callable;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.GameServer;
import server.Player;
import server.Rooms;

/** Lottery wheel and mini-game rooms; "bob" plays on a second client (another JVM) with its keys. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamesTest {
    /**
     * Values for the first argument of keys and the helpers built on it: false acts on the gamer's
     * client, true on bob's.
     */
    static final boolean GAMER = false, BOB = true;
    static GameServer server;
    /**
     * The two accounts' records on the server, read directly for gold and item counts.
     */
    static Player me, bob;
    static AppDriver.Remote bobApp;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        server = AppDriver.server;
        me = server.createAccount("gamer", "secret");
        bob = server.createAccount("bob", "secret");
        bobApp = new AppDriver.Remote();
        AppDriver.logIn("gamer", "secret");
        bobApp.logIn("bob", "secret");
    }

    /** Presses keys on the gamer's client or bob's, then awaits that screen (if any) with no dialog. */
    static void keys(boolean onBob, String screen, int... keys) throws Exception {
        for (int k : keys) {
            if (onBob) bobApp.call("press " + k);
            else AppDriver.press(k);
        }
        // A null screen makes the condition true on its first check, so the call returns right
        // after the presses.
        AppDriver.waitUntil(() -> screen == null || (onBob ? bobApp.call("screen").equals(screen) && bobApp.call("dialog").equals("null")
                : GameCanvas.currentScreen.getClass().getSimpleName().equals(screen) && GameCanvas.activeOverlay == null), 20000);
    }

    /** Presses "next" (-4 in icon rows, -2 in lists) n times, then the centre key. */
    static void choose(boolean onBob, int key, int n, String screen) throws Exception {
        // Each move goes through keys with a null screen, so nothing waits between moves beyond
        // the press delays.
        for (int i = 0; i < n; i++) keys(onBob, null, key);
        keys(onBob, screen, -5);
    }

    static void press(int... keys) throws Exception {
        keys(GAMER, null, keys);
    }

    static void until(Callable<Boolean> condition) throws Exception {
        AppDriver.waitUntil(condition, 5000);
    }

    /** Types the text, then the centre key. */
    static void say(boolean onBob, String text) throws Exception {
        if (onBob) bobApp.call("type " + text);
        else AppDriver.type(text);
        keys(onBob, null, -5);
    }

    static String dialog(boolean onBob) throws Exception {
        return onBob ? bobApp.call("dialog") : AppDriver.dialogText();
    }

    static void awaitDialog(boolean onBob, String text) throws Exception {
        until(() -> text.equals(dialog(onBob)));
    }

    /** Waits for the message, then presses its OK. */
    static void ok(boolean onBob, String text) throws Exception {
        awaitDialog(onBob, text);
        keys(onBob, null, -5);
    }

    static void moneyShown() throws Exception {
        until(() -> NuoiThuMidlet.player.currency[0] == me.gold);
    }

    /** Home icon menu "Game", then entry n: 0 Song Đấu, 1 Học tiếng anh (both choose a pet), 2 Quay số, 3 Bầu cua, 4 Đoán Thú. */
    static void game(boolean onBob, int n) throws Exception {
        // -5 opens the home menu, and four -4 presses reach "Game".
        keys(onBob, null, -5, -4, -4, -4, -4, -5);
        // Entries 0 and 1 first open a PopupManager to choose a pet, which the following -5
        // confirms.
        choose(onBob, -4, n, n <= 1 ? "PopupManager" : null);
        if (n <= 1) keys(onBob, null, -5);
    }

    /** From home: game menu entry n, area 1, the room at list index i, whose screen is pen. */
    static void join(boolean onBob, int n, int i, String pen) throws Exception {
        game(onBob, n);
        // Waits for the area list; the -5 then enters area 1 at its top.
        keys(onBob, "ItemListScreen");
        keys(onBob, "AreaListScreen", -5);
        choose(onBob, -2, i, pen);
    }

    /** In a room: "Menu" -> "Rời sàn" (entry n), then "Thoát" from the room list and from the area list. */
    static void leaveToHome(boolean onBob, int n) throws Exception {
        // -7 opens the room menu, and n counts the Down presses to "Rời sàn": 2 for a guest in Bầu
        // cua, 4 for its owner, and 5 for the owner of the English and duel rooms.
        keys(onBob, null, -7);
        choose(onBob, -2, n, "AreaListScreen");
        keys(onBob, "ItemListScreen", -7);
        keys(onBob, "PetHomeScreen", -7);
    }

    static Rooms.Room room(Player p) {
        return server.rooms.room(p);
    }

    static int clientItems() {
        ZooStorage z = ZooStorage.getInstance();
        // Adds the counts of the client's stored effects, item slots and home pets to the food and
        // drug amounts, so a prize shows up as a change in the sum.
        int n = z.effects.size() + z.itemSlots.size() + GameCanvas.petHome.pets.size();
        for (int i = 0; i < z.foodStock.size(); i++) n += ((Slot) z.foodStock.elementAt(i)).count;
        for (int i = 0; i < z.drugStock.size(); i++) n += ((Slot) z.drugStock.elementAt(i)).count;
        return n;
    }

    static int serverItems() {
        // Sums the server's collections for the same account in the same way; only the
        // before-and-after differences of the two sums are compared.
        int n = me.decorations.size() + me.avatars.size() + me.pets.size();
        for (int c : me.foods.values()) n += c;
        for (int c : me.drugs.values()) n += c;
        return n;
    }

    @Test
    public void test1LotteryWheel() throws Exception {
        int clientBefore = clientItems(), serverBefore = serverItems(), gold = me.gold;
        // Sets dina to exactly 1 by adding 1 minus the current amount, so 0 becomes 1.
        server.adminMoney("gamer", 1, 1 - me.dina, "");
        until(() -> NuoiThuMidlet.player.currency[1] == 1);
        game(GAMER, 2);
        until(() -> GameCanvas.menu.visible);
        // The second option is refused with the single dina.
        choose(GAMER, -2, 1, null);
        ok(GAMER, "Không đủ tiền");
        game(GAMER, 2);
        until(() -> GameCanvas.menu.visible);
        // -5 on the first option spins, paid in gold; the assertion below expects 200 less.
        press(-5, -5);
        AppDriver.waitUntil(() -> String.valueOf(dialog(GAMER)).startsWith("Chúc mừng bạn trúng được"), 30000);
        assertEquals(gold - 200, me.gold);
        // Whatever was won reaches both sides equally, and something was won.
        assertEquals(serverItems() - serverBefore, clientItems() - clientBefore);
        assertTrue(clientItems() > clientBefore);
        moneyShown();
        // Exactly one -68 reached the server, so the refused choice sent none.
        assertEquals(1, server.received("gamer").stream().filter(t -> t == -68).count());
        press(-5, -7);
    }

    /** bob opens room 2 and locks it; the gamer finds it in the lobby, is refused a wrong password, joins, leaves. */
    @Test
    public void test2LobbyLockedRoomAndBackHome() throws Exception {
        join(BOB, 3, 1, "FeedingScreen");
        // The second entry of bob's room menu sets a password.
        keys(BOB, null, -7, -2, -5);
        say(BOB, "pw");
        ok(BOB, "Đã đặt mật khẩu cho sân");
        game(GAMER, 3);
        keys(GAMER, "ItemListScreen");
        // The game's area list holds three entries.
        assertEquals(3, ItemListScreen.getInstance().getItemCount());
        ItemListScreen areas = ItemListScreen.getInstance();   // the state dots: area 1 in use (yellow), 2 empty (green)
        // The dots sit 28 pixels from the right edge, with rows 40 pixels apart: y + 56 for area 1
        // and y + 96 for area 2.
        AppDriver.waitUntil(() -> AppDriver.pixel(areas.x + areas.width - 28, areas.y + 56) == 0xFFFF00
                && AppDriver.pixel(areas.x + areas.width - 28, areas.y + 96) == 0x00FF00, 5000);
        press(-5);
        keys(GAMER, "AreaListScreen");
        // areaIndex reads 1 for the first area, entered with -5.
        assertEquals(1, AreaListScreen.getInstance().areaIndex);
        press(-2);
        StarCard card = (StarCard) AreaListScreen.getInstance().selectedItem();
        // Room 2 shows one star for its one player, bob, and the badge of its lock.
        assertEquals("2 1 true", card.id + " " + card.stars + " " + card.hasBadge);
        press(-5);
        say(GAMER, "xx");
        // A wrong password is refused, and -5 reopens the prompt for the right one.
        ok(GAMER, "Mật khẩu không đúng");
        press(-5);
        say(GAMER, "pw");
        keys(GAMER, "FeedingScreen");
        FeedingScreen pen = FeedingScreen.getInstance();
        assertEquals(bob.id, pen.ownerId);
        // Slot 0 holds the owner, bob, and slot 1 the gamer.
        assertEquals("bob", pen.animals[0].playerName);
        assertEquals(me.id, pen.animals[1].id);
        leaveToHome(GAMER, 2);
        assertEquals(null, room(me));
        // bob stays alone in his room; the keys below take him through menu entry 4 back to the
        // room list.
        assertEquals(1, room(bob).count());
        keys(BOB, "AreaListScreen", -7, -2, -2, -2, -2, -5);
    }

    /** The gamer owns room 1 and bob joins it from his room list: start, bet, ready, chat, password, kick, leave. */
    @Test
    public void test3RoomOwnerBetChatPasswordKickLeave() throws Exception {
        FeedingScreen pen = FeedingScreen.getInstance();
        join(GAMER, 3, 0, "FeedingScreen");
        assertEquals(me.id, pen.ownerId);
        keys(BOB, "FeedingScreen", -5);
        // bob is in slot 1 once the server has seated him.
        until(() -> pen.animals[1].id == bob.id);
        press(-6);
        // Starting while bob is not ready is refused.
        ok(GAMER, "Còn người chưa sẵn sàng");
        press(-7, -2, -5, -5);
        // Menu, first entry down, then -5 twice submits an empty bet.
        ok(GAMER, "Tiền cược không hợp lệ");
        press(-7, -2, -5);
        say(GAMER, "50");
        // The bet reaches the client's total and the server's room.
        until(() -> pen.totalPoints == 50);
        assertEquals(50, room(me).bet);
        keys(BOB, null, -6);
        // bob's -6 marks him ready.
        until(() -> pen.animals[1].flagged);
        say(BOB, "chao");
        until(() -> pen.animals[1].speechLines.contains("chao"));
        say(GAMER, "hi");
        // The gamer's own chat line shows in slot 0 without any wait.
        assertTrue(pen.animals[0].speechLines.contains("hi"));
        press(-7, -2, -2, -5);
        say(GAMER, "abc");
        ok(GAMER, "Đã đặt mật khẩu cho sân");
        assertEquals("abc", room(me).password);
        // Entry 3 kicks, confirmed with a second -5.
        press(-7, -2, -2, -2, -5, -5);
        until(() -> pen.animals[1].id == -1);
        assertEquals(null, room(bob));
        ok(BOB, "Bạn đã bị chủ sân mời ra khỏi sân");
        keys(BOB, "AreaListScreen");
        press(-6);
        // Starting alone is refused.
        ok(GAMER, "Chưa đủ người chơi");
        leaveToHome(GAMER, 4);
        assertEquals(null, room(me));
    }

    /** bob owns room 3: start, shake, the gamer bets (at most 3 units), bob opens; both see their result. */
    @Test
    public void test4DiceRound() throws Exception {
        FeedingScreen pen = FeedingScreen.getInstance();
        // bob moves two rows down his room list to room 3.
        choose(BOB, -2, 2, "FeedingScreen");
        join(GAMER, 3, 2, "FeedingScreen");
        assertEquals(bob.id, pen.ownerId);
        press(-6);
        until(() -> pen.ownerReady && GameCanvas.activeOverlay == null);
        keys(BOB, null, -6);
        // bob's -6 starts the round, and his centre key then reads "Lắc".
        until(() -> pen.isBusy() && "Lắc".equals(bobApp.call("center")));
        keys(BOB, null, -5);
        AppDriver.waitUntil(() -> pen.centerCommand != null && "Đặt".equals(pen.centerCommand.text), 10000);
        // The gamer tries to bet more than three units, which brings up the limit message.
        press(-5, -2, -2, -5, -4, -5);
        assertEquals("Bạn chỉ được đặt tối đa 3 đơn vị", dialog(GAMER));
        int gold = me.gold;
        press(-5, -7);
        until(() -> "Mở".equals(bobApp.call("center")));
        // Three units stand on the first symbol.
        assertEquals(3, room(bob).bets.get(me.id)[0]);
        keys(BOB, null, -5);
        until(() -> String.valueOf(dialog(GAMER)).startsWith("Bạn th"));
        int[] dice = room(bob).dice;
        // hits counts the dice showing 0, the symbol bet on.
        int hits = (dice[0] == 0 ? 1 : 0) + (dice[1] == 0 ? 1 : 0) + (dice[2] == 0 ? 1 : 0);
        // Three units win 300 per matching die and lose 300 with none: dice {0,3,0} give +600, and
        // {1,2,5} give -300.
        int delta = hits > 0 ? 300 * hits : -300;
        assertEquals(gold + delta, me.gold);
        // This message is the gamer's side; bob, as owner, sees the opposite amount.
        assertEquals(delta > 0 ? "Bạn thắng " + delta + " gold" : "Bạn thua " + -delta + " gold", dialog(GAMER));
        awaitDialog(BOB, delta < 0 ? "Bạn thắng " + -delta + " gold" : "Bạn thua " + delta + " gold");
        moneyShown();
        press(-5);
        keys(BOB, null, -5);
        until(() -> !pen.isBusy() && GameCanvas.activeOverlay == null);
        leaveToHome(GAMER, 2);
        leaveToHome(BOB, 4);
    }

    /** Both take game menu entry n, room 1 of area 1 (the gamer owns it); bob gets ready; the gamer starts. */
    static void startRoundWithBob(int n, String screen, PenScreen pen) throws Exception {
        // The gamer joins first, so he owns room 1; bob then joins it.
        join(GAMER, n, 0, screen);
        join(BOB, n, 0, screen);
        keys(BOB, null, -6);
        until(() -> pen.animals[1].flagged);
        press(-6);
    }

    @Test
    public void test5EnglishClass() throws Exception {
        PetArenaScene pen = PetArenaScene.getInstance();
        startRoundWithBob(1, "PetArenaScene", pen);
        until(() -> pen.isBusy() && field(pen, "bubbleText") != null);
        // The question bubble asks for the English word.
        assertTrue(((String) field(pen, "bubbleText")).endsWith("tiếng Anh là gì?"));
        say(GAMER, "xyz");
        until(() -> "Sai rồi, gamer thử lại nhé".equals(field(pen, "bubbleText")));
        int gold = me.gold;
        // bob answers with the room's word, read from the server.
        say(BOB, room(me).word);
        until(() -> !pen.isBusy());
        assertEquals("bob trả lời đúng: " + room(me).word, field(pen, "bubbleText"));
        assertEquals(room(me).word, field(pen.animals[1].stats, "speech"));
        // With bob answering, the gamer pays 100 gold.
        assertEquals(gold - 100, me.gold);
        moneyShown();
        leaveToHome(GAMER, 5);
        leaveToHome(BOB, 4);
    }

    @Test
    public void test6DuelAndGuess() throws Exception {
        int gold = me.gold;
        GameSession duel = GameSession.getInstance();
        startRoundWithBob(0, "GameSession", duel);
        until(() -> String.valueOf(dialog(GAMER)).endsWith("thắng ván Song Đấu"));
        // Slot 0 is the gamer, slot 1 bob.
        int winner = room(me).winnerId == me.id ? 0 : 1;
        assertEquals((winner == 0 ? "gamer" : "bob") + " thắng ván Song Đấu", dialog(GAMER));
        awaitDialog(BOB, dialog(GAMER));
        // bob's figure ends at x 140.
        assertEquals(140, duel.positions[1].x);
        // The flag of the winner's slot is set.
        assertTrue(((boolean[]) field(duel, "flags"))[winner]);
        // The winner takes 100 gold from the other player.
        assertEquals(gold + (winner == 0 ? 100 : -100), me.gold);
        moneyShown();
        press(-5);
        keys(BOB, null, -5);
        leaveToHome(GAMER, 5);
        leaveToHome(BOB, 4);
        ClassroomState guess = ClassroomState.getInstance();
        gold = me.gold;
        int bobGold = bob.gold;
        startRoundWithBob(4, "ClassroomState", guess);
        until(() -> guess.centerCommand != null && "Giấu".equals(guess.centerCommand.text));
        // After "Giấu", these presses hide four animals, moving with -4 between cells.
        press(-5, -5, -5, -4, -5, -4, -5, -4, -5, -4);
        assertEquals("Menu", guess.rightCommand.text); // four hidden: no "Xong" yet
        // -5 hides the fifth, and -7, now labelled "Xong", ends hiding.
        press(-5, -7); // the fifth, "Xong": the top row
        until(() -> "Đoán".equals(bobApp.call("center")));
        // The server records cell index 4 as hidden.
        assertTrue(room(me).hidden[4]);
        keys(BOB, null, -5, -5);
        // Picking the same cell twice is refused.
        ok(BOB, "Ô này đã được chọn");
        keys(BOB, null, -4, -5, -2, -5, -4, -5, -4, -5); // (0,0) (0,1) (1,1) (1,2) (1,3): two found
        awaitDialog(GAMER, "bob tìm được 2/5 con thú");
        awaitDialog(BOB, "bob tìm được 2/5 con thú");
        // marks[row][col] is 1 for each cell bob tried: row 0 columns 0 and 1, row 1 columns 1 to
        // 3.
        assertEquals("11000 01110", "" + guess.marks[0][0] + guess.marks[0][1] + guess.marks[0][2] + guess.marks[0][3]
                + guess.marks[0][4] + " " + guess.marks[1][0] + guess.marks[1][1] + guess.marks[1][2] + guess.marks[1][3] + guess.marks[1][4]);
        assertEquals(gold + 100, me.gold);
        // Finding 2 of 5 costs bob 100 gold, which goes to the gamer.
        assertEquals(bobGold - 100, bob.gold);
        moneyShown();
        until(() -> !guess.isBusy());
    }
}
