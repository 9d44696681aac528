package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.InputMethodImpl;
import server.GameServer;

/** Runs the real MIDlet in headless MicroEmulator in this JVM against the stand-in server on 127.0.0.1. */
public final class AppDriver {
    public static GameServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        // Port 0 lets the server take any free port, which is then read back with getPort.
        server = GameServer.start(0);
        startClient(server.getPort());
    }

    static void startClient(int port) throws Exception {
        // The port is handed to the MIDlet as a JAD property, so each run can use a fresh port.
        File jad = File.createTempFile("nuoithu", ".jad");
        jad.deleteOnExit();
        String text = "MIDlet-1: NuoiThu,,main.NuoiThuMidlet\nMIDlet-Name: NuoiThu\nMIDlet-Vendor: NuoiThu\n"
                + "MIDlet-Version: 1.0.0\nNuoiThu-Host: 127.0.0.1\nNuoiThu-Port: " + port + "\n";
        FileOutputStream out = new FileOutputStream(jad);
        out.write(text.getBytes("UTF-8"));
        out.close();
        // --usesystemclassloader loads the MIDlet through this JVM's class loader, so the tests
        // read the same static fields the game writes. --rms memory keeps record stores in memory
        // rather than on disk.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320",
                "--propertiesjad", jad.getPath(), "main.NuoiThuMidlet"});
        // Headless.main returns before the canvas is shown. Allows up to 10 s for the first
        // screen.
        waitUntil(() -> GameCanvas.currentScreen != null && GameCanvas.instance.isShown(), 10000);
    }

    /** Presses and releases a key on the canvas, leaving the game loop a few frames for each. */
    public static void press(int key) throws InterruptedException {
        GameCanvas.instance.keyPressed(key);
        Thread.sleep(150);
        GameCanvas.instance.keyReleased(key);
        Thread.sleep(150);
    }

    /** Touches the screen at x, y and lifts the finger, as the phone hands a tap to the canvas. */
    public static void tap(int x, int y) throws InterruptedException {
        // The tap goes through the device's input method rather than straight to the canvas, so it
        // follows the same path as a touch on the phone.
        InputMethodImpl touch = (InputMethodImpl) DeviceFactory.getDevice().getInputMethod();
        touch.pointerPressed(x, y);
        Thread.sleep(150);
        touch.pointerReleased(x, y);
        Thread.sleep(150);
    }

    /** The colour of a pixel of the frame the game loop last drew. */
    public static int pixel(int x, int y) throws Exception {
        int[] rgb = new int[1];
        ((Image) field(GameCanvas.instance, "backBuffer")).getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so callers compare against 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Each char is passed as its own key code, as a QWERTY keyboard sends it.
     */
    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    /** Logs in with the login form's keys and waits for the own yard. */
    public static void logIn(String user, String password) throws Exception {
        type(user);
        // -2 moves down to the password field. -7 submits the form.
        press(-2);
        type(password);
        press(-7);
        awaitYard();
    }

    public static void awaitYard() throws Exception {
        // 20 s covers the round trip to the server. The overlay must also be gone, so a message
        // shown after login does not count as arrival.
        waitUntil(() -> GameCanvas.currentScreen instanceof PetHomeScreen && GameCanvas.activeOverlay == null, 20000);
    }

    /** Reads a field the program keeps private, to see what a screen shows. */
    public static Object field(Object o, String name) throws Exception {
        // Looks only at the runtime class, not its superclasses. A field declared higher up throws
        // NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The text of the message dialog on screen, or null. */
    public static String dialogText() {
        if (!(GameCanvas.activeOverlay instanceof DialogBox)) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        String[] lines = ((DialogBox) GameCanvas.activeOverlay).lines;
        for (int i = 0; i < lines.length; i++) {
            // Lines are joined with one space, so a wrapped message compares as a single string.
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    /**
     * A second client: another JVM that runs the MIDlet against the same server, driven line by line through its
     * standard input ("press -7", "type bob", "screen", "dialog"); each answer comes back as a line "=>answer".
     */
    public static void main(String[] args) throws Exception {
        startClient(Integer.parseInt(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            // The limit of 2 keeps everything after the first space, spaces included, in words[1].
            // "press" or "type" with no argument throws. An unknown command does nothing and
            // answers "ok".
            String[] words = line.split(" ", 2);
            String answer = "ok";
            if (words[0].equals("press")) {
                press(Integer.parseInt(words[1]));
            } else if (words[0].equals("type")) {
                type(words[1]);
            } else if (words[0].equals("screen")) {
                answer = GameCanvas.currentScreen.getClass().getSimpleName();
            } else if (words[0].equals("dialog")) {
                answer = String.valueOf(dialogText());
            } else if (words[0].equals("chat")) { // unread badge, then the title and lines of the newest chat tab
                MessageList tab = (MessageList) ChatPanel2.getInstance().chats.lastElement();
                answer = Screen.unreadCount + " " + tab.title + " " + tab.lines;
            } else if (words[0].equals("center")) { // the centre soft key's label
                TextLabel key = GameCanvas.currentScreen.centerCommand;
                answer = key == null ? "null" : key.text;
            }
            // The "=>" prefix lets Remote.call skip emulator log lines, which share this stream
            // because stderr is merged.
            System.out.println("=>" + answer);
        }
        // Needed because the emulator's threads would keep this JVM alive after standard input
        // closes.
        System.exit(0);
    }

    /** The test's side of a second client. */
    public static final class Remote {
        private final Process process;
        private final BufferedReader out;
        private final Writer in;

        public Remote() throws Exception {
            // Starts the same java binary and classpath as this JVM. file.encoding is set because
            // main answers through System.out, which uses the default charset, and Vietnamese text
            // must reach this UTF-8 reader intact.
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), "-Dfile.encoding=UTF-8", AppDriver.class.getName(),
                    String.valueOf(server.getPort())).redirectErrorStream(true).start();
            out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            in = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
        }

        /**
         * Blocks with no timeout until an answer line arrives, so only one command may be in
         * flight. If the child exits first, it fails with an AssertionError.
         */
        public String call(String command) throws Exception {
            in.write(command + "\n");
            in.flush();
            for (String line; (line = out.readLine()) != null;) {
                if (line.startsWith("=>")) {
                    return line.substring(2);
                }
            }
            throw new AssertionError("second client ended");
        }

        /** Logs in with the login form's keys and waits for the own yard. */
        public void logIn(String user, String password) throws Exception {
            call("type " + user);
            call("press -2");
            call("type " + password);
            call("press -7");
            waitUntil(() -> call("screen").equals("PetHomeScreen") && call("dialog").equals("null"), 20000);
        }

        public void close() {
            process.destroy();
        }
    }

    /**
     * The condition is always called at least once, even when ms is 0. An exception thrown by the
     * condition ends the wait.
     */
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
