/*
 * Runs the own-yard actions for farmer, whose server record logIn prepares before the first login.
 * It gets a third pet of species 1, adult and sick with illness 2, one drug of id 5 and no food of
 * id 2. Tests run in name order and share that state, so feeding, bathing, curing, harvesting,
 * breeding and selling each start from what earlier tests left. menu and select reach an action by
 * key presses. serverPet, shown, popupIcon and count read the server, yard and popup state for the
 * assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import server.Player;

/** Own yard of "farmer": Gà 1 (ready), Vịt 2 (disease 1, drug 1 in stock, no duck food), Gà 6 (disease 2, no drug). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YardTest {
    /**
     * The server's record of the account, changed further by the tests through the app.
     */
    static Player farmer;

    @BeforeClass
    public static void logIn() throws Exception {
        AppDriver.start();
        farmer = AppDriver.server.createAccount("farmer", "secret");
        // The new pet later shows up as id 6 with illness 2, which no drug in stock matches.
        Player.Pet hen = farmer.newPet(1).adult();
        hen.sick = true;
        hen.illness = 2;
        farmer.drugs.put(5, 1);
        farmer.foods.remove(2);
        AppDriver.logIn("farmer", "secret");
        // All three pets must be in the yard before any test indexes home().pets.
        AppDriver.waitUntil(() -> home().pets.size() == 3, 20000);
    }

    static PetHomeScreen home() {
        return GameCanvas.petHome;
    }

    static Player.Pet serverPet(int petId) {
        // Linear search over the server's pets; gives null once a pet is sold, as test9 checks.
        for (Player.Pet p : farmer.pets) {
            if (p.petId == petId) {
                return p;
            }
        }
        return null;
    }

    /** "Chọn" opens the icon menu; right index times, fire. */
    static void menu(int index) throws Exception {
        AppDriver.press(-5);
        // Fails at once if the first press did not open the menu.
        assertTrue(GameCanvas.menu.visible);
        for (int i = 0; i < index; i++) {
            AppDriver.press(-4);
        }
        AppDriver.press(-5);
    }

    /** "Thú nuôi", then right until that pet is selected. */
    static AnimalItem select(int petId) throws Exception {
        menu(3);
        assertTrue(home().petMode);
        // At most four ► presses; the assertion below catches a pet never reached.
        for (int i = 0; i < 4 && home().selectedCard.id != petId; i++) {
            AppDriver.press(-4);
        }
        assertEquals(petId, home().selectedCard.id);
        return home().selectedCard;
    }

    @Test
    public void test1SeeYard() throws Exception {
        AnimalItem hen = (AnimalItem) home().pets.elementAt(0);
        int x = hen.position.x, y = hen.position.y;
        // Waits up to 8 seconds for the first pet to move away from where it stood.
        AppDriver.waitUntil(() -> hen.position.x != x || hen.position.y != y, 8000);
        assertEquals(1, home().items.size());
        TimedSlot fence = (TimedSlot) home().items.elementAt(0);
        assertEquals(2, fence.column);
        assertEquals(1, fence.row);
        Player.Pet duck = serverPet(2);
        AnimalItem shown = shown(2);
        // The shown duck carries the server's age, sprite 1, illness 1 and the ready flag.
        assertEquals(duck.ageMinutes(), shown.ageMinutes);
        assertEquals(1, shown.spriteIndex);
        assertEquals(1, shown.illness);
        assertTrue(shown.ready);
    }

    @Test
    public void test2SelectCyclesSortedPetsAndCloses() throws Exception {
        // Pet 1 comes first and ► goes 1, 6, 2, so both species-1 pets come before the duck.
        assertEquals(1, select(1).animal.id);
        AppDriver.press(-4);
        assertEquals(6, home().selectedCard.id);
        AppDriver.press(-4);
        assertEquals(2, home().selectedCard.id);
        AppDriver.press(-7);
        assertFalse(home().petMode);
        assertNull(home().selectedCard);
    }

    @Test
    public void test3Details() throws Exception {
        AnimalItem hen = select(1);
        menu(1);
        assertTrue(GameCanvas.currentScreen instanceof NoticePopup);
        DetailPanel card = (DetailPanel) popupIcon();
        assertEquals(hen.name, card.name);
        assertEquals(50, card.fullness);
        assertEquals(100, card.maxHunger);
        assertEquals(100, card.animal.maxFullness);
        assertEquals(hen.ageMinutes, card.ageMinutes);
        AppDriver.press(-7);
        assertTrue(GameCanvas.currentScreen instanceof PetHomeScreen);
        select(1);
        menu(1);
        // Calls the heal-reply handler directly while details are open; the popup must switch to
        // HealedNotice.
        home().onHealResult((short) 1, (short) 1, (short) 0, (short) 3);   // a cure's reply over the open details
        assertTrue(popupIcon() instanceof HealedNotice);
        AppDriver.press(-5);
        assertTrue(GameCanvas.currentScreen instanceof PetHomeScreen);
    }

    @Test
    public void test4FeedEatsOneFoodAndNoFoodLeadsToShop() throws Exception {
        AnimalItem hen = select(1);
        menu(0);
        assertTrue(AppDriver.server.awaitReceived("farmer", -25, 5000));
        // One food of id 1 is eaten, 5 before and 4 after, and fullness rises from 50 to 80.
        AppDriver.waitUntil(() -> ZooStorage.getInstance().getFoodEntry(1, 1).count == 4, 5000);
        assertEquals(80, hen.fullness);
        assertEquals(80, serverPet(1).fullness);
        assertEquals(4, farmer.count(1, 1));
        select(2);
        // The duck has no food of id 2, so feeding it offers the shop on tab 1 at item 2, and no
        // second -25 goes out.
        menu(0);
        AppDriver.press(-5);
        assertTrue(GameCanvas.currentScreen instanceof ShopScreen);
        assertEquals(1, ShopScreen.getInstance().pageIndex);
        assertEquals(2, ShopScreen.getInstance().getSelectedItem().id);
        AppDriver.press(-5);
        assertEquals(1, count(-25));
    }

    @Test
    public void test5Bath() throws Exception {
        AnimalItem hen = select(1);
        // Pet 1 is waiting before the bath and no longer after the -12 reply.
        assertTrue(hen.waiting);
        menu(2);
        assertTrue(AppDriver.server.awaitReceived("farmer", -12, 5000));
        AppDriver.waitUntil(() -> !hen.waiting, 5000);
        assertEquals(100, serverPet(1).cleanliness);
    }

    @Test
    public void test6HealThenHealthyThenNoMedicine() throws Exception {
        AnimalItem duck = select(2);
        menu(3);
        // Confirming the cure uses the duck's only drug of id 1 on both sides.
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> duck.illness == 0 && GameCanvas.currentScreen instanceof NoticePopup, 5000);
        assertTrue(popupIcon() instanceof HealedNotice);
        assertEquals(0, ZooStorage.getInstance().getDrugQuantity(2, 1));
        assertFalse(serverPet(2).sick);
        assertEquals(0, farmer.count(2, 1));
        AppDriver.press(-5);
        select(2);
        menu(3);
        // The duck is healthy now, so no dialog text is shown.
        assertEquals("", AppDriver.dialogText());
        AppDriver.press(-5);
        // Pet 6 has illness 2 and no matching drug, so confirming opens the shop on tab 2, and
        // only the duck's cure sent a -62.
        select(6);
        menu(3);
        AppDriver.press(-5);
        assertTrue(GameCanvas.currentScreen instanceof ShopScreen);
        assertEquals(2, ShopScreen.getInstance().pageIndex);
        AppDriver.press(-5);
        assertEquals(1, count(-62));
    }

    @Test
    public void test7Harvest() throws Exception {
        AnimalItem hen = select(1);
        menu(4);
        assertTrue(AppDriver.server.awaitReceived("farmer", -11, 5000));
        // The harvest adds 60 gold: 5000 becomes 5060 in the HUD and on the server.
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == 5060, 5000);
        assertEquals(5060, farmer.gold);
        assertFalse(hen.ready);
    }

    @Test
    public void test8BreedRefusedForTwoSpeciesThenTwoHens() throws Exception {
        // With no pet selected, menu(1) opens the shop, and three ◄ reach the drug with id 5.
        menu(1);
        for (int i = 0; i < 3; i++) {
            AppDriver.press(-3);
        }
        assertEquals(5, ShopScreen.getInstance().getSelectedItem().id);
        AppDriver.press(-7);
        AppDriver.press(-5);
        assertTrue(GameCanvas.currentScreen instanceof PopupManager);
        AppDriver.press(-5);
        AppDriver.press(-2);
        AppDriver.press(-5);
        AppDriver.press(-5);
        // This first pair holds pets of two species, so the server refuses with the same-species
        // dialog.
        AppDriver.waitUntil(() -> "Chỉ lai được 2 con thú cùng loài".equals(AppDriver.dialogText()), 5000);
        AppDriver.press(-5);
        // The second try picks a different pair; the breed goes through a WorldController screen
        // and leaves four pets.
        AppDriver.press(-6);
        AppDriver.press(-5);
        AppDriver.press(-5);
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof WorldController, 5000);
        AppDriver.press(-5);
        assertEquals(4, home().pets.size());
        assertEquals(4, farmer.pets.size());
        // The child is the fourth server pet, species 1, shown with sprite 0, and the drug of id 5
        // is used up.
        Player.Pet child = farmer.pets.get(3);
        assertEquals(1, child.species);
        assertEquals(0, shown(child.petId).spriteIndex);
        assertEquals(0, farmer.count(2, 5));
    }

    static AnimalItem shown(int petId) {
        // Only the id is matched; null once the pet is gone, as after the sale.
        for (int i = 0; i < home().pets.size(); i++) {
            if (((AnimalItem) home().pets.elementAt(i)).id == petId) {
                return (AnimalItem) home().pets.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void test9SellHarvestedHenAtQuotedPrice() throws Exception {
        select(1);
        menu(4);
        // After test7's harvest, the same menu entry now quotes a sale price of 100 gold.
        AppDriver.waitUntil(() -> "Giá Gà 1 là 100 gold. Bạn có muốn bán?".equals(AppDriver.dialogText()), 5000);
        AppDriver.press(-5);
        // 5060 + 100 = 5160. The hen then leaves the yard and the server, and the sale sends no
        // further -11.
        AppDriver.waitUntil(() -> NuoiThuMidlet.player.currency[0] == 5160, 5000);
        assertEquals(5160, farmer.gold);
        assertNull(shown(1));
        assertNull(serverPet(1));
        assertEquals(1, count(-11));
    }

    static Object popupIcon() throws Exception {
        // Reads NoticePopup's icon field through AppDriver.field to see which panel the popup
        // shows.
        return AppDriver.field(NoticePopup.getInstance(), "icon");
    }

    /**
     * Occurrences of one message type among those the server received from farmer.
     */
    static int count(int type) {
        int n = 0;
        for (int t : AppDriver.server.received("farmer")) {
            n += t == type ? 1 : 0;
        }
        return n;
    }
}
