/*
 * Stand-in for the game's server (Nuoi Thu). A small program that listens on 127.0.0.1, speaks the game's wire
 * protocol (handshake, XOR framing, the requests in gaps/protocol.md) with one thread per client, and keeps all
 * state in memory, shared by all clients: accounts, players, pets, items, money, friends.
 * Start: java -cp target/classes server.GameServer [port]   (default 30121); then the operator's pushes, one a line
 * on standard input (USAGE).
 * In tests: GameServer s = GameServer.start(port); ... s.received("user"); ... s.stop();
 */
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
    private final ServerSocket socket;
    private final List<Session> sessions = new ArrayList<Session>();
    /** Mini-game areas, rooms and rounds. */
    public final Rooms rooms = new Rooms(this);
    private final Map<String, Player> accounts = new LinkedHashMap<String, Player>();
    private final Map<Integer, Player> players = new HashMap<Integer, Player>();
    private final Map<String, List<Integer>> received = new HashMap<String, List<Integer>>();
    private final Map<String, List<Integer>> sent = new HashMap<String, List<Integer>>();
    private int nextPlayerId = 1001;
    private volatile boolean running = true;

    static final String USAGE = "commands: notice TEXT | admin USER TEXT | money USER CURRENCY(0 gold, 1 dina) AMOUNT TEXT"
            + " | dialog USER TEXT | topup USER";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 30121;
        final GameServer server = new GameServer(port);
        System.out.println("Game server stand-in listening on 127.0.0.1:" + server.getPort());
        System.out.println(USAGE);
        Thread console = new Thread(new Runnable() {
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                try {
                    for (String line; (line = in.readLine()) != null;) {
                        if (!server.command(line.trim())) System.out.println(USAGE);
                    }
                } catch (IOException e) {
                }
            }
        }, "GameServer-console");
        console.setDaemon(true);
        console.start();
        server.acceptLoop();
    }

    /** Hands an operator's line to its push; false if the line is no command or lacks a part. */
    private boolean command(String line) {
        String name = line.split(" ", 2)[0];
        int parts = name.equals("money") ? 5 : name.equals("admin") || name.equals("dialog") ? 3 : 2;
        String[] w = line.split(" +", parts);
        if (w.length < parts) return false;
        if (name.equals("notice")) broadcastNotice(w[1]);
        else if (name.equals("admin")) adminText(w[1], w[2]);
        else if (name.equals("dialog")) dialog(w[1], w[2]);
        else if (name.equals("topup")) topUpOptions(w[1]);
        else if (name.equals("money") && w[2].matches("[01]") && w[3].matches("-?[0-9]{1,9}")) {
            adminMoney(w[1], Integer.parseInt(w[2]), Integer.parseInt(w[3]), w[4]);
        } else return false;
        return true;
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns at once. */
    public static GameServer start(int port) throws IOException {
        final GameServer server = new GameServer(port);
        Thread t = new Thread(new Runnable() {
            public void run() {
                server.acceptLoop();
            }
        }, "GameServer-accept");
        t.setDaemon(true);
        t.start();
        return server;
    }

    private GameServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        try { socket.close(); } catch (IOException e) { }
        List<Session> all;
        synchronized (this) {
            all = new ArrayList<Session>(sessions);
        }
        for (Session s : all) s.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = socket.accept();
                Session s = new Session(this, client);
                synchronized (this) {
                    sessions.add(s);
                }
                Thread t = new Thread(s, "GameServer-client-" + client.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) System.out.println("accept failed: " + e);
            }
        }
    }

    synchronized void removeSession(Session s) {
        sessions.remove(s);
    }

    // ---- accounts and players (callers hold the server's lock) ----

    synchronized Player account(String userName) {
        return userName == null ? null : accounts.get(userName.toLowerCase());
    }

    /** Creates an account with its starting money, pets, decorations and storage. */
    synchronized Player register(String userName, String password) {
        Player p = new Player(nextPlayerId++, userName, password);
        p.gold = 5000;
        p.dina = 20;
        p.avatarId = 1;
        p.newPet(1).adult().fullness = 50;
        Player.Pet duck = p.newPet(2).adult();
        duck.sick = true;
        duck.illness = 1;
        duck.health = 60;
        Player.Decoration fence = p.newDecoration(1);
        fence.column = 2;
        fence.row = 1;
        p.newDecoration(2);
        p.addStock(1, 1, 5);
        p.addStock(1, 2, 5);
        p.addStock(2, 1, 1);
        p.avatars.add(new Player.OwnedAvatar(2, p.nextInstance++));
        p.log("Bạn đã đăng ký tài khoản " + userName);
        accounts.put(userName.toLowerCase(), p);
        players.put(p.id, p);
        return p;
    }

    public synchronized Player player(int id) {
        return players.get(id);
    }

    public synchronized Player player(String userName) {
        return account(userName);
    }

    public synchronized List<Player> players() {
        return new ArrayList<Player>(accounts.values());
    }

    /** Creates an account as registration (-2) would; for tests that need one in advance. */
    public synchronized Player createAccount(String userName, String password) {
        Player p = account(userName);
        return p != null ? p : register(userName, password);
    }

    // ---- request log ----

    synchronized void logReceived(String user, int type) {
        list(received, user).add(type);
        notifyAll();
    }

    synchronized void logSent(String user, int type) {
        list(sent, user).add(type);
        notifyAll();
    }

    private static List<Integer> list(Map<String, List<Integer>> map, String user) {
        String key = user == null ? "" : user.toLowerCase();
        List<Integer> l = map.get(key);
        if (l == null) {
            l = new ArrayList<Integer>();
            map.put(key, l);
        }
        return l;
    }

    /** Request types received for an account (requests before login are filed under the name they carry; "" if none). */
    public synchronized List<Integer> received(String user) {
        return Collections.unmodifiableList(new ArrayList<Integer>(list(received, user)));
    }

    /** Message types sent to a connection logged in (or trying to) as that account. */
    public synchronized List<Integer> sent(String user) {
        return Collections.unmodifiableList(new ArrayList<Integer>(list(sent, user)));
    }

    /** Waits until a request of that type has arrived from that account; false on timeout. */
    public synchronized boolean awaitReceived(String user, int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!list(received, user).contains(type)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            wait(left);
        }
        return true;
    }

    // ---- pushes (the server's own messages; no client request leads to them) ----

    /** Sends to the player if online, else keeps it for the next login. */
    synchronized void deliver(Player p, Msg m) {
        if (p.session != null) p.session.send(m);
        else p.pending.add(m);
    }

    /** -63: scrolling notice at the top of the screen, to every player online. */
    public synchronized void broadcastNotice(String text) {
        for (Player p : accounts.values()) {
            if (p.session != null) p.session.send(new Msg(-63).utf(text));
        }
    }

    /** -38: message in the player's "Admin" chat tab. */
    public synchronized void adminText(String user, String text) {
        Player p = account(user);
        if (p != null) deliver(p, new Msg(-38).utf(text));
    }

    /** -37: the administration gives (or takes) money: currency 0 gold, 1 dina. */
    public synchronized void adminMoney(String user, int currency, int amount, String text) {
        Player p = account(user);
        if (p == null) return;
        p.addMoney(currency, amount);
        p.log(text);
        deliver(p, new Msg(-37).b(currency).i(amount).utf(text));
    }

    /** -50: OK dialog. */
    public synchronized void dialog(String user, String text) {
        Player p = account(user);
        if (p != null && p.session != null) p.session.send(new Msg(-50).utf(text));
    }

    /** -36: the top-up ("Nạp Tiền") options. */
    public synchronized void topUpOptions(String user) {
        Player p = account(user);
        if (p == null || p.session == null) return;
        Msg m = new Msg(-36);
        for (String[] o : Catalog.TOP_UP) m.utf(o[0]).utf(o[1]).utf(o[2]);
        p.session.send(m);
    }
}
