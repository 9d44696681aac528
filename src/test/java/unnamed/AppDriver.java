package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import main.GameCanvas;
import org.microemu.app.Headless;
import server.GameServer;

/** Runs the real MIDlet in headless MicroEmulator in this JVM against the stand-in server on 127.0.0.1. */
public final class AppDriver {
    public static GameServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = GameServer.start(0);
        File jad = File.createTempFile("nuoithu", ".jad");
        jad.deleteOnExit();
        String text = "MIDlet-1: NuoiThu,,main.NuoiThuMidlet\nMIDlet-Name: NuoiThu\nMIDlet-Vendor: NuoiThu\n"
                + "MIDlet-Version: 1.0.0\nNuoiThu-Host: 127.0.0.1\nNuoiThu-Port: " + server.getPort() + "\n";
        FileOutputStream out = new FileOutputStream(jad);
        out.write(text.getBytes("UTF-8"));
        out.close();
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320",
                "--propertiesjad", jad.getPath(), "main.NuoiThuMidlet"});
        waitUntil(() -> GameCanvas.currentScreen != null, 10000);
    }

    /** Presses and releases a key on the canvas, leaving the game loop a few frames for each. */
    public static void press(int key) throws InterruptedException {
        GameCanvas.instance.keyPressee(key);
        Thread.sleep(150);
        GameCanvas.instance.keyReleasee(key);
        Thread.sleep(150);
    }

    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    /** The text of the message dialog on screen, or null. */
    public static String dialogText() {
        if (!(GameCanvas.activeOverlay instanceof DialogBox)) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        String[] lines = ((DialogBox) GameCanvas.activeOverlay).lines;
        for (int i = 0; i < lines.length; i++) {
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    public static void waitUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }
}
