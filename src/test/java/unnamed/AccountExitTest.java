package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import main.NuoiThuMidlet;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/** Leaving the app from the login form's menu ends the run, so it has its own start. */
public class AccountExitTest {
    /**
     * Kept in its own class because the MIDlet is destroyed, leaving no app for later tests.
     */
    @Test
    public void updateOpensTheUrlAndClosesTheApp() throws Exception {
        final Vector log = new Vector();
        // Collects the emulator's log messages so the opened URL can be checked.
        Logger.addAppender(new LoggerAppender() {
            public void append(LoggingEvent event) {
                log.addElement(event.getMessage());
            }
        });
        AppDriver.start();
        AccountTest.menu(3); // "Cập nhật phiên bản"
        assertEquals("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", AppDriver.dialogText());
        // The centre key confirms the dialog.
        AppDriver.press(-5);
        // the emulator logs the URL the MIDlet asks the phone to open; the MIDlet is destroyed
        AppDriver.waitUntil(() -> log.toString().contains("URL: http://update.example/app/sk/up.jsp"), 5000);
        AppDriver.waitUntil(() -> MIDletBridge.getMIDletContext(NuoiThuMidlet.instance) == null, 5000);
    }
}
