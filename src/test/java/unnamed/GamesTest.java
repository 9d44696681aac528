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
import server.Rooms;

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
        AppDriver.server.adminMoney("gamer", 1, 1 - me.dina, "");
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[1] == 1, 5000);
        openGameMenu();
        choose(-4, 2);
        AppDriver.waitUntil(() -> GameCanvas.menu.visible, 5000);
        choose(-2, 1);
        assertEquals("Không đủ tiền", AppDriver.dialogText());
        AppDriver.press(-5);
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
        assertEquals(1, AppDriver.server.received("gamer").stream().filter(t -> t == -68).count());
        AppDriver.press(-5);
        AppDriver.press(-7);
    }

    /** Game menu entry n (0 Song Đấu, 1 Học tiếng anh, 2 Quay số, 3 Bầu cua, 4 Đoán Thú) up to the area list. */
    static void enterGame(int n) throws Exception {
        openGameMenu();
        choose(-4, n);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen && GameCanvas.activeOverlay == null, 5000);
    }

    static Rooms.Room room(String user) {
        return AppDriver.server.rooms.room(AppDriver.server.player(user));
    }

    @Test
    public void test2LobbyLockedRoomAndBackHome() throws Exception {
        Player bob = AppDriver.server.createAccount("bob", "secret");
        AppDriver.server.rooms.join(bob, 6, 1, 2, "");
        room("bob").password = "pw";
        enterGame(3);
        assertEquals(3, ItemListScreen.getInstance().getItemCount());
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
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
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == FeedingScreen.getInstance() && GameCanvas.activeOverlay == null, 5000);
        FeedingScreen pen = FeedingScreen.getInstance();
        assertEquals(bob.id, pen.ownerId);
        assertEquals("bob", pen.animals[0].playerName);
        assertEquals(NuoiThuMidlet.settings.level, pen.animals[1].level);
        assertEquals(room("bob"), room("gamer"));
        AppDriver.press(-7);
        choose(-2, 2);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        assertEquals(null, room("gamer"));
        assertEquals(1, room("bob").count());
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.server.rooms.leaveRoom(bob);
    }

    /** From home: Bầu cua, area 1, the room at list index n. */
    static FeedingScreen joinDiceRoom(int n) throws Exception {
        enterGame(3);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        choose(-2, n);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == FeedingScreen.getInstance() && GameCanvas.activeOverlay == null, 5000);
        return FeedingScreen.getInstance();
    }

    @Test
    public void test3RoomOwnerBetChatPasswordKickLeave() throws Exception {
        Player bob = AppDriver.server.player("bob");
        FeedingScreen pen = joinDiceRoom(0);
        assertEquals(NuoiThuMidlet.settings.level, pen.ownerId);
        AppDriver.server.rooms.join(bob, 6, 1, 1, "");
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
        assertEquals(50, room("gamer").bet);
        AppDriver.server.rooms.ready(bob, true);
        AppDriver.waitUntil(() -> pen.animals[1].flagged, 5000);
        AppDriver.type("hi");
        AppDriver.press(-5);
        AppDriver.server.rooms.say(bob, "chao");
        AppDriver.waitUntil(() -> pen.animals[1].speechLines.contains("chao"), 5000);
        assertTrue(pen.animals[0].speechLines.contains("hi"));
        assertTrue(AppDriver.server.received("gamer").contains(9));
        AppDriver.press(-7);
        choose(-2, 2);
        AppDriver.type("abc");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> "Đã đặt mật khẩu cho sân".equals(AppDriver.dialogText()), 5000);
        assertEquals("abc", room("gamer").password);
        AppDriver.press(-5);
        AppDriver.press(-7);
        choose(-2, 3);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> pen.animals[1].level == -1, 5000);
        assertEquals(null, room("bob"));
        AppDriver.press(-6);
        assertEquals("Chưa đủ người chơi", AppDriver.dialogText());
        AppDriver.press(-5);
        AppDriver.press(-7);
        choose(-2, 4);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        assertEquals(null, room("gamer"));
    }

    @Test
    public void test4DiceRound() throws Exception {
        Player bob = AppDriver.server.player("bob"), me = AppDriver.server.player("gamer");
        AppDriver.server.rooms.join(bob, 6, 1, 3, "");
        choose(-2, 2);
        FeedingScreen pen = FeedingScreen.getInstance();
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == pen && pen.ownerId == bob.id && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-6);
        AppDriver.waitUntil(() -> pen.ownerReady && GameCanvas.activeOverlay == null, 5000);
        AppDriver.server.rooms.press(bob, 7);
        AppDriver.waitUntil(() -> pen.isBusy(), 5000);
        AppDriver.server.rooms.press(bob, 19);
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
        AppDriver.waitUntil(() -> room("bob").bets.containsKey(me.id), 5000);
        assertEquals(3, room("bob").bets.get(me.id)[0]);
        AppDriver.server.rooms.press(bob, 16);
        int[] dice = room("bob").dice;
        int hits = (dice[0] == 0 ? 1 : 0) + (dice[1] == 0 ? 1 : 0) + (dice[2] == 0 ? 1 : 0);
        int delta = hits > 0 ? 300 * hits : -300;
        assertEquals(gold + delta, me.gold);
        AppDriver.waitUntil(() -> AppDriver.dialogText() != null, 5000);
        assertEquals(delta > 0 ? "Bạn thắng " + delta + " gold" : "Bạn thua " + -delta + " gold", AppDriver.dialogText());
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> !pen.isBusy() && GameCanvas.activeOverlay == null, 5000);
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** From a room: "Rời sàn" (menu entry n), "Thoát" from the room list and from the area list. */
    static void leaveToHome(int n) throws Exception {
        AppDriver.press(-7);
        choose(-2, n);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-7);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 5000);
    }

    @Test
    public void test5EnglishClass() throws Exception {
        Player bob = AppDriver.server.player("bob"), me = AppDriver.server.player("gamer");
        leaveToHome(2);
        AppDriver.server.rooms.leaveRoom(bob);
        openGameMenu();
        choose(-4, 1);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PopupManager, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-5);
        PetArenaScene pen = PetArenaScene.getInstance();
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == pen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.server.rooms.join(bob, 5, 1, 1, "");
        AppDriver.server.rooms.ready(bob, true);
        AppDriver.waitUntil(() -> pen.animals[1].flagged, 5000);
        AppDriver.press(-6);
        AppDriver.waitUntil(() -> pen.isBusy() && field(pen, "bubbleText") != null, 5000);
        assertTrue(((String) field(pen, "bubbleText")).endsWith("tiếng Anh là gì?"));
        AppDriver.server.rooms.say(bob, "dog?");
        AppDriver.waitUntil(() -> "dog?".equals(field(pen.animals[1].stats, "speech")), 5000);
        AppDriver.type("xyz");
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> "Sai rồi, gamer thử lại nhé".equals(field(pen, "bubbleText")), 5000);
        int gold = me.gold;
        Thread.sleep(2000);
        AppDriver.type(room("gamer").word);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> !pen.isBusy(), 5000);
        assertEquals("gamer trả lời đúng: " + room("gamer").word, field(pen, "bubbleText"));
        assertEquals(gold + 100, me.gold);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        assertEquals(room("gamer").word, field(pen.animals[0].stats, "speech"));
    }

    /** From home: the game menu entry n (a pet first for n = 0), area 1, room 1 as its owner, bob joins ready, start. */
    static PenScreen startRoundWithBob(int n, int game, PenScreen pen) throws Exception {
        Player bob = AppDriver.server.player("bob");
        AppDriver.server.rooms.leaveRoom(bob);
        openGameMenu();
        choose(-4, n);
        if (n == 0) {
            AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof PopupManager, 5000);
            AppDriver.press(-5);
        }
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof AreaListScreen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen == pen && GameCanvas.activeOverlay == null, 5000);
        AppDriver.server.rooms.join(bob, game, 1, 1, "");
        AppDriver.server.rooms.ready(bob, true);
        AppDriver.waitUntil(() -> pen.animals[1].flagged, 5000);
        AppDriver.press(-6);
        return pen;
    }

    @Test
    public void test6DuelAndGuess() throws Exception {
        Player me = AppDriver.server.player("gamer");
        leaveToHome(1);
        int gold = me.gold;
        GameSession duel = (GameSession) startRoundWithBob(0, 4, GameSession.getInstance());
        AppDriver.waitUntil(() -> AppDriver.dialogText() != null, 5000);
        Rooms.Room r = room("gamer");
        int winner = r.seats[0].id == r.winnerId ? 0 : 1;
        assertEquals(r.seats[winner].name + " thắng ván Song Đấu", AppDriver.dialogText());
        assertEquals(140, duel.positions[1].x);
        assertTrue(((boolean[]) field(duel, "flags"))[winner]);
        assertEquals(gold + (winner == 0 ? 100 : -100), me.gold);
        AppDriver.waitUntil(() -> NuoiThuMidlet.settings.currency[0] == me.gold, 5000);
        AppDriver.press(-5);
        leaveToHome(2);
        ClassroomState guess = (ClassroomState) startRoundWithBob(4, 7, ClassroomState.getInstance());
        AppDriver.waitUntil(() -> "Đến lượt gamer giấu thú".equals(AppDriver.dialogText()), 5000);
        assertEquals(me.id, field(guess, "turnId"));
        int cells = 0;
        for (int y = 0; y < 5; y++) for (int x = 0; x < 5; x++) cells += guess.grid[y][x];
        assertEquals(5, cells);
        AppDriver.press(-5);
        leaveToHome(2);
    }
}
