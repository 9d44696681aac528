package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.GameServer;
import server.Player;
import server.Rooms;

/** Lottery wheel and mini-game rooms; "bob" is a second player held by the server (no connection). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamesTest {
    static GameServer server;
    static Player me, bob;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        server = AppDriver.server;
        me = server.createAccount("gamer", "secret");
        bob = server.createAccount("bob", "secret");
        AppDriver.type("gamer");
        AppDriver.press(-2);
        AppDriver.type("secret");
        AppDriver.press(-7);
        waitScreen(PetHomeScreen.class);
    }

    static void waitScreen(Class<?> c) throws Exception {
        AppDriver.waitUntil(() -> c.isInstance(GameCanvas.currentScreen) && GameCanvas.activeOverlay == null, 20000);
    }

    /** Presses "next" (-4 in icon rows, -2 in lists) n times, then the centre key. */
    static void choose(int key, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            AppDriver.press(key);
        }
        AppDriver.press(-5);
    }

    /** Home icon menu "Game", then entry n: 0 Song Đấu, 1 Học tiếng anh (both choose a pet), 2 Quay số, 3 Bầu cua, 4 Đoán Thú. */
    static void game(int n) throws Exception {
        AppDriver.press(-5);
        choose(-4, 4);
        choose(-4, n);
        if (n <= 1) {
            AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PopupManager, 5000);
            AppDriver.press(-5);
        }
    }

    static Rooms.Room room(Player p) {
        return server.rooms.room(p);
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static int clientItems() {
        ZooStorage z = ZooStorage.getInstance();
        int n = z.effects.size() + z.itemSlots.size() + GameCanvas.petHome.pets.size();
        for (int i = 0; i < z.foodStock.size(); i++) n += ((Slot) z.foodStock.elementAt(i)).count;
        for (int i = 0; i < z.drugStock.size(); i++) n += ((Slot) z.drugStock.elementAt(i)).count;
        return n;
    }

    static int serverItems() {
        int n = me.decorations.size() + me.avatars.size() + me.pets.size();
        for (int c : me.foods.values()) n += c;
        for (int c : me.drugs.values()) n += c;
        return n;
    }

    @Test
    public void test1LotteryWheel() throws Exception {
        int clientBefore = clientItems(), serverBefore = serverItems(), gold = me.gold;
        server.adminMoney("gamer", 1, 1 - me.dina, "");
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[1] == 1, 5000);
        game(2);
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        choose(-2, 1);
        assertEquals("Không đủ tiền", AppDriver.dialogText());
        AppDriver.press(-5);
        game(2);
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        AppDriver.press(-5);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> String.valueOf(AppDriver.dialogText()).startsWith("Chúc mừng bạn trúng được"), 30000);
        assertEquals(gold - 200, me.gold);
        assertEquals(serverItems() - serverBefore, clientItems() - clientBefore);
        assertTrue(clientItems() > clientBefore);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        assertEquals(1, server.received("gamer").stream().filter(t -> t == -68).count());
        AppDriver.press(-5);
        AppDriver.press(-7);
    }

    @Test
    public void test2LobbyLockedRoomAndBackHome() throws Exception {
        server.rooms.join(bob, 6, 1, 2, "");
        room(bob).password = "pw";
        game(3);
        waitScreen(ItemListScreen.class);
        assertEquals(3, ItemListScreen.getInstance().getItemCount());
        AppDriver.press(-5);
        waitScreen(AreaListScreen.class);
        assertEquals(1, AreaListScreen.getInstance().areaIndex);
        AppDriver.press(-2);
        StarCard card = (StarCard) AreaListScreen.getInstance().selectedItem();
        assertEquals(2, card.level);
        assertEquals(1, card.level4);
        assertTrue(card.hasBadge);
        AppDriver.press(-5);
        AppDriver.type("xx");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> "Mật khẩu không đúng".equals(AppDriver.dialogText()), 5000);
        AppDriver.press(-5);
        AppDriver.press(-5);
        AppDriver.type("pw");
        AppDriver.press(-5);
        waitScreen(FeedingScreen.class);
        FeedingScreen pen = FeedingScreen.getInstance();
        assertEquals(bob.id, pen.ownerId);
        assertEquals("bob", pen.animals[0].playerName);
        assertEquals(me.id, pen.animals[1].level);
        assertEquals(room(bob), room(me));
        leaveToHome(2);
        assertEquals(null, room(me));
        assertEquals(1, room(bob).count());
        server.rooms.leaveRoom(bob);
    }

    /** In a room: "Menu" -> "Rời sàn" (entry n), then "Thoát" from the room list and from the area list. */
    static void leaveToHome(int n) throws Exception {
        AppDriver.press(-7);
        choose(-2, n);
        waitScreen(AreaListScreen.class);
        AppDriver.press(-7);
        waitScreen(ItemListScreen.class);
        AppDriver.press(-7);
        waitScreen(PetHomeScreen.class);
    }

    /** From home: game menu entry n, area 1, the room at list index i. */
    static void join(int n, int i, PenScreen pen) throws Exception {
        game(n);
        waitScreen(ItemListScreen.class);
        AppDriver.press(-5);
        waitScreen(AreaListScreen.class);
        choose(-2, i);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == pen && GameCanvas.activeOverlay == null, 5000);
    }

    @Test
    public void test3RoomOwnerBetChatPasswordKickLeave() throws Exception {
        FeedingScreen pen = FeedingScreen.getInstance();
        join(3, 0, pen);
        assertEquals(me.id, pen.ownerId);
        server.rooms.join(bob, 6, 1, 1, "");
        AppDriver.waitUntil(() -> pen.animals[1].level == bob.id, 5000);
        AppDriver.press(-6);
        assertEquals("Còn người chưa sẵn sàng", AppDriver.dialogText());
        AppDriver.press(-5);
        AppDriver.press(-7);
        choose(-2, 1);
        AppDriver.press(-5);
        assertEquals("Tiền cược không hợp lệ", AppDriver.dialogText());
        AppDriver.press(-5);
        AppDriver.press(-7);
        choose(-2, 1);
        AppDriver.type("50");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> pen.totalPoints == 50, 5000);
        assertEquals(50, room(me).bet);
        server.rooms.ready(bob, true);
        AppDriver.waitUntil(() -> pen.animals[1].flagged, 5000);
        AppDriver.type("hi");
        AppDriver.press(-5);
        server.rooms.say(bob, "chao");
        AppDriver.waitUntil(() -> pen.animals[1].speechLines.contains("chao"), 5000);
        assertTrue(pen.animals[0].speechLines.contains("hi"));
        assertTrue(server.received("gamer").contains(9));
        AppDriver.press(-7);
        choose(-2, 2);
        AppDriver.type("abc");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> "Đã đặt mật khẩu cho sân".equals(AppDriver.dialogText()), 5000);
        assertEquals("abc", room(me).password);
        AppDriver.press(-5);
        AppDriver.press(-7);
        choose(-2, 3);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> pen.animals[1].level == -1, 5000);
        assertEquals(null, room(bob));
        AppDriver.press(-6);
        assertEquals("Chưa đủ người chơi", AppDriver.dialogText());
        AppDriver.press(-5);
        leaveToHome(4);
        assertEquals(null, room(me));
    }

    @Test
    public void test4DiceRound() throws Exception {
        FeedingScreen pen = FeedingScreen.getInstance();
        server.rooms.join(bob, 6, 1, 3, "");
        join(3, 2, pen);
        assertEquals(bob.id, pen.ownerId);
        AppDriver.press(-6);
        AppDriver.waitUntil(() -> pen.ownerReady && GameCanvas.activeOverlay == null, 5000);
        server.rooms.press(bob, 7);
        AppDriver.waitUntil(() -> pen.isBusy(), 5000);
        server.rooms.press(bob, 19);
        AppDriver.waitUntil(() -> pen.centerCommand != null && "Đặt".equals(pen.centerCommand.text), 10000);
        AppDriver.press(-5);
        AppDriver.press(-2);
        AppDriver.press(-2);
        AppDriver.press(-5);
        AppDriver.press(-4);
        AppDriver.press(-5);
        assertEquals("Bạn chỉ được đặt tối đa 3 đơn vị", AppDriver.dialogText());
        AppDriver.press(-5);
        int gold = me.gold;
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> room(bob).bets.containsKey(me.id), 5000);
        assertEquals(3, room(bob).bets.get(me.id)[0]);
        server.rooms.press(bob, 16);
        int[] dice = room(bob).dice;
        int hits = (dice[0] == 0 ? 1 : 0) + (dice[1] == 0 ? 1 : 0) + (dice[2] == 0 ? 1 : 0);
        int delta = hits > 0 ? 300 * hits : -300;
        assertEquals(gold + delta, me.gold);
        AppDriver.waitUntil(() -> AppDriver.dialogText() != null, 5000);
        assertEquals(delta > 0 ? "Bạn thắng " + delta + " gold" : "Bạn thua " + -delta + " gold", AppDriver.dialogText());
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> !pen.isBusy() && GameCanvas.activeOverlay == null, 5000);
        leaveToHome(2);
    }

    /** From home: game menu entry n, room 1 of area 1 as its owner; bob of that game joins ready; "Bắt đầu". */
    static void startRoundWithBob(int n, int game, PenScreen pen) throws Exception {
        server.rooms.leaveRoom(bob);
        join(n, 0, pen);
        server.rooms.join(bob, game, 1, 1, "");
        server.rooms.ready(bob, true);
        AppDriver.waitUntil(() -> pen.animals[1].flagged, 5000);
        AppDriver.press(-6);
    }

    @Test
    public void test5EnglishClass() throws Exception {
        PetArenaScene pen = PetArenaScene.getInstance();
        startRoundWithBob(1, 5, pen);
        AppDriver.waitUntil(() -> pen.isBusy() && field(pen, "bubbleText") != null, 5000);
        assertTrue(((String) field(pen, "bubbleText")).endsWith("tiếng Anh là gì?"));
        server.rooms.say(bob, "dog?");
        AppDriver.waitUntil(() -> "dog?".equals(field(pen.animals[1].stats, "speech")), 5000);
        AppDriver.type("xyz");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> "Sai rồi, gamer thử lại nhé".equals(field(pen, "bubbleText")), 5000);
        int gold = me.gold;
        Thread.sleep(2000);
        AppDriver.type(room(me).word);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> !pen.isBusy(), 5000);
        assertEquals("gamer trả lời đúng: " + room(me).word, field(pen, "bubbleText"));
        assertEquals(room(me).word, field(pen.animals[0].stats, "speech"));
        assertEquals(gold + 100, me.gold);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        leaveToHome(5);
    }

    @Test
    public void test6DuelAndGuess() throws Exception {
        int gold = me.gold;
        GameSession duel = GameSession.getInstance();
        startRoundWithBob(0, 4, duel);
        AppDriver.waitUntil(() -> AppDriver.dialogText() != null, 5000);
        int winner = room(me).winnerId == me.id ? 0 : 1;
        assertEquals((winner == 0 ? "gamer" : "bob") + " thắng ván Song Đấu", AppDriver.dialogText());
        assertEquals(140, duel.positions[1].x);
        assertTrue(((boolean[]) field(duel, "flags"))[winner]);
        assertEquals(gold + (winner == 0 ? 100 : -100), me.gold);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        AppDriver.press(-5);
        leaveToHome(5);
        ClassroomState guess = ClassroomState.getInstance();
        startRoundWithBob(4, 7, guess);
        AppDriver.waitUntil(() -> "Đến lượt gamer giấu thú".equals(AppDriver.dialogText()), 5000);
        assertEquals(me.id, field(guess, "turnId"));
        int cells = 0;
        for (int y = 0; y < 5; y++) for (int x = 0; x < 5; x++) cells += guess.grid[y][x];
        assertEquals(5, cells);
    }
}
