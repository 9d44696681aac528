/*
 * Checks that a second login rebuilds ZooStorage's catalogue lists and images without asking the
 * server for them again. Each list is first snapshotted as text through reflection and emptied.
 * The test then logs out and back in, compares the server's message counts and checks that the
 * rebuilt lists describe exactly as before.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Vector;

import main.GameCanvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class StorageTest {
    /**
     * Private Vector field names in ZooStorage, read with getDeclaredField; a renamed field makes
     * that lookup throw.
     */
    static final String[] LISTS = {"animals", "foods", "drugs", "toys", "avatars"};

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
        AppDriver.server.createAccount("dave", "secret");
        AppDriver.logIn("dave", "secret");
    }

    static int count(int type) {
        // Occurrences of one message type among those the server received from dave.
        return Collections.frequency(AppDriver.server.received("dave"), type);
    }

    /** Every public field (sprite sheets included) and the tooltip lines the shop shows. */
    static String describe(Object o) throws Exception {
        StringBuffer sb = new StringBuffer();
        Field[] fields = o.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            Object v = fields[i].get(o);
            // Sprite sheets, single or in arrays, are described recursively so their own public
            // fields enter the text.
            if (v instanceof SpriteSheet || v instanceof SpriteSheet[]) {
                SpriteSheet[] sheets = v instanceof SpriteSheet ? new SpriteSheet[] {(SpriteSheet) v} : (SpriteSheet[]) v;
                for (int j = 0; j < sheets.length; j++) {
                    sb.append(describe(sheets[j]));
                }
            } else if (v != null && v.getClass().isArray()) {
                for (int j = 0; j < java.lang.reflect.Array.getLength(v); j++) {
                    sb.append(java.lang.reflect.Array.get(v, j)).append(',');
                }
            } else if (!java.lang.reflect.Modifier.isStatic(fields[i].getModifiers())) {
                sb.append(fields[i].getName()).append('=').append(v).append(';');
            }
        }
        // A Tooltip also appends its lines.
        return o instanceof Tooltip ? sb.append(((Tooltip) o).lines).toString() : sb.toString();
    }

    /**
     * One described line per element; with clear true the field is then set to null, so the next
     * login must fill it again.
     */
    static String list(String name, boolean clear) throws Exception {
        Field f = ZooStorage.class.getDeclaredField(name);
        f.setAccessible(true);
        Vector list = (Vector) f.get(ZooStorage.getInstance());
        String text = "";
        for (int j = 0; j < list.size(); j++) {
            text += describe(list.elementAt(j)) + "\n";
        }
        if (clear) {
            f.set(ZooStorage.getInstance(), null);
        }
        return text;
    }

    @Test
    public void test1NextLoginReadsCataloguesAndImagesFromTheRecords() throws Exception {
        String[] before = new String[LISTS.length];
        for (int i = 0; i < LISTS.length; i++) {
            before[i] = list(LISTS[i], true);
            assertTrue(LISTS[i], before[i].length() > 0);
        }
        // Counted before the relogin. The first login must already have sent five list messages
        // and some image messages.
        int types = count(-4), lists = count(-5), images = count(-65);
        assertTrue(lists == 5 && images > 0);
        // These keys reach the leaving prompt; after it the app is back at RegisterCanvas, where
        // -7 logs in again without retyping.
        AppDriver.press(-6);
        AppDriver.press(-1);
        AppDriver.press(-5);
        assertEquals("Mời bạn vào thế giới games www.portal.example", AppDriver.dialogText());
        AppDriver.press(-5);
        AppDriver.waitUntil(() -> GameCanvas.currentScreen instanceof RegisterCanvas, 5000);
        AppDriver.press(-7);
        AppDriver.awaitYard();
        // One more -4 but no new -5 or -65 messages, so the lists and images came from storage.
        assertEquals(types + 1, count(-4));
        assertEquals(lists, count(-5));
        assertEquals(images, count(-65));
        assertTrue(ZooStorage.getInstance().getImage(0) != null && ZooStorage.getInstance().getImage(1) != null);
        for (int i = 0; i < LISTS.length; i++) {
            // Each rebuilt list must describe exactly like its snapshot, sprite sheets and tooltip
            // lines included.
            assertEquals(LISTS[i], before[i], list(LISTS[i], false));
        }
    }
}
