/*
 * Checks building blocks of the running client without any play against the server. It covers
 * bitmap fonts measuring, drawing and wrapping Vietnamese text, and a tap resetting the idle timer
 * so the idle check leaves the MIDlet running. It also covers the text field's keypad, qwerty,
 * delete, length and digit rules, and records that survive saving and loading. The idle test sets
 * private GameCanvas fields by reflection; the other tests call the classes directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NuoiThuMidlet;
import org.microemu.MIDletBridge;
import org.junit.BeforeClass;
import org.junit.Test;

public class FrameworkTest {
    @BeforeClass
    public static void startApp() throws Exception {
        // AppDriver.start returns at once when a server already exists, so test classes run in one
        // JVM share one emulator and one server.
        AppDriver.start();
    }

    @Test
    public void fontsLoadDrawAndWrapVietnameseText() {
        String text = "Mật khẩu không đúng, vui lòng nhập lại tài khoản của bạn";
        Graphics g = Image.createImage(240, 40).getGraphics();
        BitmapFont[] fonts = {BitmapFont.arialFont, BitmapFont.normalFont};
        for (int f = 0; f < fonts.length; f++) {
            BitmapFont font = fonts[f];
            assertTrue(font.getLineHeight() > 0);
            // Each accented letter must be exactly as wide as its plain letter, so "Tài" and "Tai"
            // measure the same.
            assertEquals(font.getStringWidth("Tai khoan khong ton tai"), font.getStringWidth("Tài khoản không tồn tại"));
            g.setColor(0x3A001E);
            font.drawStringAligned(g, text, 0, text.length(), 0, 0, 20);
            String[] lines = font.wrapText(text, 100);
            StringBuffer joined = new StringBuffer();
            for (int i = 0; i < lines.length; i++) {
                // Every wrapped line fits in 100 pixels, and joining the lines with single spaces
                // must give the text back, so breaks fall only on spaces and drop just that one
                // space.
                assertTrue(lines[i], font.getStringWidth(lines[i]) <= 100);
                joined.append(i > 0 ? " " : "").append(lines[i]);
            }
            assertEquals(text, joined.toString());
            lines = font.wrapText("Xin chào\nbạn", 200);
            assertEquals("a line break ends a line and is not kept", "Xin chào|bạn", lines[0] + "|" + lines[1]);
        }
        BitmapFont.drawNumberText(g, "+120-5", 10, 10, 0xFFFFFF);
    }

    @Test
    public void touchingTheScreenKeepsTheIdleCheckFromClosingTheApp() throws Exception {
        Field lastInput = GameCanvas.class.getDeclaredField("lastInputTime");
        lastInput.setAccessible(true);
        // 400000 ms is about 6.7 minutes, past the 300000 ms limit that the wait below measures
        // against.
        lastInput.setLong(GameCanvas.instance, System.currentTimeMillis() - 400000);   // no key for over 5 minutes
        AppDriver.tap(120, 300);
        AppDriver.waitUntil(() -> System.currentTimeMillis() - lastInput.getLong(GameCanvas.instance) < 300000, 5000);
        Field frames = GameCanvas.class.getDeclaredField("frameCount");
        frames.setAccessible(true);
        // Once the shared counter reads 10000, the idle check runs within the half second slept
        // next; the MIDlet still having a context afterwards shows that the tap kept it open.
        frames.setInt(null, 10000);   // the loop looks at the idle time every 10000 frames
        Thread.sleep(500);
        assertNotNull(MIDletBridge.getMIDletContext(NuoiThuMidlet.instance));
    }

    @Test
    public void textFieldTypesDeletesAndStopsAtMaximum() {
        MenuItem field = new MenuItem();
        field.setMaxLength(3);
        field.onKey('2');
        field.onKey('2');
        field.onKey('3');
        // Two taps on '2' give b, then '3' starts a new letter, d.
        assertEquals("keypad taps cycle the letters of a key", "bd", field.getText());
        field.onKey(-8);
        assertEquals("b", field.getText());
        field.onKey('x');
        field.onKey('7');
        field.onKey('y');
        // "bx7" reaches the maximum of 3, so 'y' is dropped.
        assertEquals("b x7 after qwerty typing, then full", "bx7", field.getText());
        field.setText("");
        // Style 1 refuses the letter 'a' and keeps only the digit.
        field.setStyle(1);
        field.onKey('a');
        field.onKey('5');
        assertEquals("digits only", "5", field.getText());
    }

    @Test
    public void recordsSurviveSaveAndLoad() {
        RandomUtil.saveString("ftName", "Thú cưng");
        RandomUtil.saveInt("ftCount", 7);
        // The second save replaces 7, and a negative value comes back unchanged.
        RandomUtil.saveInt("ftCount", -3);
        assertEquals("Thú cưng", RandomUtil.loadString("ftName"));
        assertEquals(-3, RandomUtil.loadInt("ftCount"));
        RandomUtil.deleteRecord("ftCount");
        assertNull(RandomUtil.loadRecord("ftCount"));
        // A deleted or missing record loads as 0 for an int and as an empty string for text.
        assertEquals(0, RandomUtil.loadInt("ftCount"));
        assertEquals("", RandomUtil.loadString("ftMissing"));
    }
}
