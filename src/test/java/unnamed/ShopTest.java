/*
 * Runs buying, warehouse, decorating and top-up actions for one account by key presses and taps.
 * Each test checks both the app's lists and the server-side Player in me: ZooStorage, the yard in
 * GameCanvas.petHome and the HUD currency. Tests run in name order and each starts from the gold,
 * items and placements the previous one left. Reordering them or running one alone changes the
 * expected values. The helper methods turn those lists into short strings or counts for the
 * assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.Player;

/** Shop, warehouse, decorating and deposit, run with keys from the own yard (one account, jobs in order). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    /**
     * The server's record of the account; tests read it, and test2 writes its gold directly so the
     * server disagrees with the client.
     */
    static Player me;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        me = AppDriver.server.createAccount("shopper", "secret");
        AppDriver.logIn("shopper", "secret");
    }

    static void keys(int... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            AppDriver.press(codes[i]);
        }
    }

    /** Shop/warehouse tab n (◄ on the first cell goes to the previous tab), then n ► to a cell. */
    static void cell(int page, int n) throws Exception {
        // Stops only when the wanted tab is shown with the cell index at 0, so it relies on
        // repeated ◄ eventually walking back to that tab.
        while (ShopScreen.getInstance().pageIndex != page || ShopScreen.getInstance().itemIndex != 0) {
            AppDriver.press(-3);
        }
        for (int i = 0; i < n; i++) {
            AppDriver.press(-4);
        }
    }

    /** The ids (tooltip levels) of the slots in a warehouse list, in order. */
    static String ids(Vector slots) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < slots.size(); i++) {
            // Uses tooltip.id, while count() below matches on Slot.id.
            b.append(((Slot) slots.elementAt(i)).tooltip.id).append(' ');
        }
        return b.toString().trim();
    }

    /** The decorations standing in the yard: "toyId@column,row ...". */
    static String yard() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < GameCanvas.petHome.items.size(); i++) {
            TimedSlot t = (TimedSlot) GameCanvas.petHome.items.elementAt(i);
            // Each entry reads like "1@3,2": toy 1 in column 3, row 2.
            b.append(t.tooltip.id).append('@').append(t.column).append(',').append(t.row).append(' ');
        }
        return b.toString().trim();
    }

    static int count(Vector slots, int id) {
        for (int i = 0; i < slots.size(); i++) {
            // The first slot with that id gives the quantity; 0 when none matches.
            if (((Slot) slots.elementAt(i)).id == id) return ((Slot) slots.elementAt(i)).count;
        }
        return 0;
    }

    /** The client's pet in the yard shown, or null. */
    static AnimalItem pet(int species, int id) {
        for (int i = 0; i < GameCanvas.petHome.pets.size(); i++) {
            AnimalItem pet = (AnimalItem) GameCanvas.petHome.pets.elementAt(i);
            // Both species and pet id must match; test1 looks up the new duck by species 2 and the
            // server's petId.
            if (pet.animal.id == species && pet.id == id) return pet;
        }
        return null;
    }

    static int buys() {
        // Counts the -14 messages the server got from shopper; test2 uses it to show client-side
        // refusals send none.
        return Collections.frequency(AppDriver.server.received("shopper"), -14);
    }

    @Test
    public void test1BuyPetFoodDrugToyAvatar() throws Exception {
        keys(-5, -5, -4, -7, -5);   // Chọn > Cửa hàng, Vịt, Chọn, Gold
        // The duck becomes the third pet, both in the yard and at index 2 of me.pets.
        AppDriver.waitUntil(() -> GameCanvas.petHome.pets.size() == 3, 5000);
        assertEquals(3, me.pets.size());
        Player.Pet duck = me.pets.get(2);
        assertEquals(2, duck.species);
        assertTrue(pet(2, duck.petId) != null);
        cell(1, 0);
        keys(-7, -8);   // Thóc: quantity field, delete the 1
        AppDriver.type("12");
        keys(-7, -5);
        // 12 bought on top of the starting 5 gives 17; the server and the warehouse food list are
        // awaited separately.
        AppDriver.waitUntil(() -> me.count(1, 1) == 17, 5000);
        AppDriver.waitUntil(() -> count(ZooStorage.getInstance().foodStock, 1) == 17, 5000);
        cell(2, 3);
        keys(-7, -7, -5);   // Vắc xin x1
        cell(3, 2);
        keys(-7, -5);   // Chuồng gỗ
        cell(4, 2);
        keys(-7, -5);   // Nông dân
        // Two item slots mean the last buys have arrived; the drug, effect and item lists are
        // checked after that.
        AppDriver.waitUntil(() -> ZooStorage.getInstance().itemSlots.size() == 2, 5000);
        assertEquals(1, me.count(2, 4));
        assertEquals(1, count(ZooStorage.getInstance().drugStock, 4));
        assertEquals("2 3", ids(ZooStorage.getInstance().effects));
        assertEquals("2 3", ids(ZooStorage.getInstance().itemSlots));
        // 5000 minus each purchase, with the food at 12 × 10: 5000 − 300 − 120 − 150 − 400 − 500 =
        // 3530.
        int left = 5000 - 300 - 12 * 10 - 150 - 400 - 500;
        assertEquals(left, me.gold);
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == left, 5000);   // the HUD counts down
    }

    @Test
    public void test2BuyRefusals() throws Exception {
        ShopScreen shop = ShopScreen.getInstance();
        // y + 25 + 44 + 19 = y + 88 must land on the third tab, index 2.
        AppDriver.tap(shop.x + 30, shop.y + 25 + 22 * 2 + 19);   // the lowest row of the third tab
        assertEquals(2, shop.pageIndex);
        // The count must not grow through the three refusals that follow, which are level too low,
        // sold out and not enough dina.
        int before = buys();
        cell(3, 3);
        AppDriver.press(-7);
        assertEquals("Bạn chưa đủ cấp độ để mua Hồ nước", AppDriver.dialogText());
        keys(-5, -4, -7);
        assertEquals("Hiện cửa hàng đã hết bán vật phẩm này", AppDriver.dialogText());
        AppDriver.press(-5);
        cell(1, 2);
        keys(-7, -8);   // Cà rốt, 30 x 1 dina > 20 dina
        AppDriver.type("30");
        keys(-7, -2, -5);
        assertEquals("Không đủ tiền", AppDriver.dialogText());
        keys(-5, -6);
        assertEquals(before, buys());
        int gold = NuoiThuMidlet.player.currency[0];
        me.gold = 1000;   // spent meanwhile: the server refuses what the client still allows
        cell(0, 4);
        keys(-7, -5);   // Bò, 1500 gold
        AppDriver.waitUntil(() -> "Không đủ tiền".equals(AppDriver.dialogText()), 5000);
        AppDriver.press(-5);
        // This refusal comes from the server, so exactly one buy message went out. Gold, pets and
        // the HUD stay as before.
        assertEquals(before + 1, buys());
        assertEquals(1000, me.gold);
        assertEquals(3, me.pets.size());
        assertEquals(gold, NuoiThuMidlet.player.currency[0]);
        assertEquals(3, GameCanvas.petHome.pets.size());
        // Puts the server gold back to the client's value for the later tests.
        me.gold = gold;
    }

    @Test
    public void test3WarehouseAvatarAndProtection() throws Exception {
        AppDriver.press(-6);   // Kho
        // The warehouse reuses ShopScreen with storageMode set.
        assertTrue(ShopScreen.getInstance().storageMode);
        cell(4, 1);
        keys(-7, -5);   // Nông dân > Sử dụng
        AppDriver.waitUntil(() -> "Bạn đã đổi avatar thành công".equals(AppDriver.dialogText()), 5000);
        AppDriver.press(-5);
        assertEquals(3, NuoiThuMidlet.player.avatar.id);
        assertEquals(3, me.avatarId);
        // After the swap the avatar list reads "2 1" instead of test1's "2 3".
        assertEquals("2 1", ids(ZooStorage.getInstance().itemSlots));
        cell(2, 1);
        keys(-7, -5);   // Vắc xin > Sử dụng > pet chooser
        // The chooser's current pet is read before confirming, so the checks follow whichever pet
        // it showed first.
        AnimalItem chosen = (AnimalItem) PopupManager.getInstance().getSelectedItem();
        AppDriver.press(-5);
        // Protection 7 reaches the server first, then the overlay must close before the client pet
        // is checked.
        AppDriver.waitUntil(() -> me.pet(chosen.animal.id, chosen.id).protection == 7, 5000);
        AppDriver.waitUntil(() -> GameCanvas.activeOverlay == null, 5000);
        assertEquals(7, pet(chosen.animal.id, chosen.id).protection);
        // The single vaccine bought in test1 is used up on both sides.
        assertEquals(0, count(ZooStorage.getInstance().drugStock, 4));
        assertEquals(0, me.count(2, 4));
    }

    @Test
    public void test4Decorate() throws Exception {
        PetHomeScreen home = GameCanvas.petHome;
        // Server records whose column and row change as the server applies each move.
        Player.Decoration fence = me.decoration(1, 3);
        Player.Decoration tree = me.decoration(2, 4);
        keys(-5, -4, -4, -5, -5, -4, -1, -5);   // Trang trí, Chọn (Hàng rào at 2,1), ► ▲, Đặt
        // Going by the key comment, the fence moves from 2,1, and only 3,2 with grid mode closed
        // ends the wait.
        AppDriver.waitUntil(() -> fence.column == 3 && fence.row == 2 && !home.gridMode, 5000);
        keys(-5, -4, -5);   // Kho
        cell(3, 0);
        keys(-7, -5, -4, -4, -1, -5);   // Cây xanh > Sử dụng: from 1,1 to 3,2 (taken), Đặt
        // Placing onto the fence's cell is refused with a dialog; one more ► then puts the tree at
        // 4,2.
        assertEquals("Vị trí này đã có vật phẩm", AppDriver.dialogText());
        keys(-5, -4, -5);
        AppDriver.waitUntil(() -> tree.column == 4 && tree.row == 2, 5000);
        assertEquals("1@3,2 2@4,2", yard());
        // The placed tree has left the effects list, leaving only 3.
        assertEquals("3", ids(ZooStorage.getInstance().effects));
        keys(-5, -4, -4, -5, -5, -4, -4, -7);   // move the fence, Thoát
        // Leaving with Thoát drops the unconfirmed move, so both yard and server keep the fence at
        // 3,2.
        assertEquals("1@3,2 2@4,2", yard());
        assertFalse(home.gridMode);
        assertEquals(3, fence.column);
        keys(-5, -4, -4, -5, -5, -6, -5);   // Cất, Có
        // Put away, the fence gets -1,-1 on the server and rejoins the effects list as "3 1".
        AppDriver.waitUntil(() -> fence.column == -1 && fence.row == -1, 5000);
        assertEquals("3 1", ids(ZooStorage.getInstance().effects));
        // visitHome reloads the yard. A rise in the -7 messages sent to shopper shows the reply
        // went out, and the sleep gives the client time to apply it.
        int loads = Collections.frequency(AppDriver.server.sent("shopper"), -7);
        MessageSender.getInstance().visitHome(NuoiThuMidlet.player.id);   // the yard as loaded at login
        AppDriver.waitUntil(() -> Collections.frequency(AppDriver.server.sent("shopper"), -7) > loads, 5000);
        Thread.sleep(500);
        assertEquals("2@4,2", yard());
        // After the reload only the tree stands, and the effects list is rebuilt as "1 3".
        assertEquals("1 3", ids(ZooStorage.getInstance().effects));
    }

    @Test
    public void test5DepositSmsFails() throws Exception {
        AppDriver.server.topUpOptions("shopper");
        // The server pushes top-up offers, which open an ItemListScreen.
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof ItemListScreen, 5000);
        int gold = me.gold, dina = me.dina;
        keys(-2, -5);   // second offer, Chọn
        // The SMS send fails, so gold and dina stay unchanged on the server and in the HUD.
        AppDriver.waitUntil(() -> "Gửi tin nhắn thất bại".equals(AppDriver.dialogText()), 10000);
        assertEquals(gold, me.gold);
        assertEquals(dina, me.dina);
        assertEquals(dina, NuoiThuMidlet.player.currency[1]);
    }
}
