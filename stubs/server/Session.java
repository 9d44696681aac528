/*
 * Stand-in for the game's server (Nuoi Thu): one client connection. Handshake (-27 plain, then the XOR key),
 * XOR framing both ways (type, length and body bytes, one key position per direction), and the account and
 * start-up requests: register -2, log in -1, forgot password -10, images -64/-65, item types -4/-5, yard -7.
 * The other requests are handled in Yard (pets, shop, storage, lottery) and Social (friends, chat, quests, ...).
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class Session implements Runnable {
    static final Random RANDOM = new Random();

    final GameServer server;
    private final Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private byte[] key;
    private int readPos, writePos;
    /** The logged-in player, null before log-in. */
    Player player;
    /** Account name the connection last named (register/log-in/forgot), for the request log. */
    private String userName = "";

    Session(GameServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    public void run() {
        try {
            socket.setTcpNoDelay(true);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            // 1. the client's plain -27 with an empty body
            byte type = in.readByte();
            int len = in.readUnsignedShort();
            in.readFully(new byte[len]);
            if (type != -27) return;
            // 2. the key, plain: b n, r0..r(n-1) with r0 = k0, r[j] = k[j] ^ k[j-1]
            int n = 8 + RANDOM.nextInt(9);
            byte[] k = new byte[n];
            RANDOM.nextBytes(k);
            Msg m = new Msg(-27).b(n);
            for (int j = 0; j < n; j++) m.b(j == 0 ? k[0] : k[j] ^ k[j - 1]);
            send(m);
            synchronized (this) {
                key = k;
            }
            // 3. encrypted frames from now on
            while (true) {
                type = decrypt(in.readByte());
                int hi = decrypt(in.readByte()) & 0xFF;
                int lo = decrypt(in.readByte()) & 0xFF;
                byte[] body = new byte[(hi << 8) | lo];
                in.readFully(body);
                for (int i = 0; i < body.length; i++) body[i] = decrypt(body[i]);
                try {
                    handle(type, new DataInputStream(new ByteArrayInputStream(body)));
                } catch (EOFException e) {
                    System.out.println("server: request " + type + " too short");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            close();
        }
    }

    private byte decrypt(byte b) {
        byte r = (byte) (b ^ key[readPos]);
        readPos = (readPos + 1) % key.length;
        return r;
    }

    /** Writes one frame: [type][len hi][len lo][body], every byte XORed once the key has been sent. */
    void send(Msg m) {
        server.logSent(userName, m.type);
        byte[] body = m.body();
        if (body.length > 0xFFFF) throw new IllegalArgumentException("message too long: " + m.type);
        byte[] f = new byte[3 + body.length];
        f[0] = m.type;
        f[1] = (byte) (body.length >> 8);
        f[2] = (byte) body.length;
        System.arraycopy(body, 0, f, 3, body.length);
        synchronized (this) {
            if (out == null) return;
            if (key != null) {
                for (int i = 0; i < f.length; i++) {
                    f[i] ^= key[writePos];
                    writePos = (writePos + 1) % key.length;
                }
            }
            try {
                out.write(f);
                out.flush();
            } catch (IOException e) {
                try { socket.close(); } catch (IOException e2) { }
            }
        }
    }

    void text(String text) {
        send(Msg.text(text));
    }

    void close() {
        synchronized (server) {
            if (player != null && player.session == this) server.rooms.leave(player);
            if (player != null && player.session == this) player.session = null;
            player = null;
            server.removeSession(this);
        }
        try { socket.close(); } catch (IOException e) { }
    }

    private void handle(byte type, DataInputStream in) throws IOException {
        synchronized (server) {
            switch (type) {
                case -1: login(in); return;
                case -2: register(in); return;
                case -10: forgot(in); return;
            }
            server.logReceived(userName, type);
            if (player == null) {
                text("Bạn chưa đăng nhập");
                return;
            }
            switch (type) {
                case -64:
                    send(Catalog.imageList());
                    break;
                case -65: {
                    int id = in.readShort();
                    if (id >= 0 && id < Catalog.IMAGE_SIZES.length) send(Catalog.image(id));
                    else text("Không có hình " + id);
                    break;
                }
                case -4:
                    send(Catalog.itemTypes());
                    break;
                case -5: {
                    int kind = in.readByte();
                    if (kind >= 0 && kind < Catalog.KIND_NAMES.length) send(Catalog.itemList(kind));
                    else text("Không có loại vật phẩm " + kind);
                    break;
                }
                case -6:
                    Social.friendList(this);
                    break;
                case -7:
                    yard(in.readInt());
                    break;
                default:
                    if (!server.rooms.handle(this, type, in) && !Yard.handle(this, type, in) && !Social.handle(this, type, in)) {
                        // requests no handler knows
                        if (type < 0) text("Chức năng này chưa có");
                        System.out.println("server: no handler for request " + type);
                    }
            }
        }
    }

    // -1: utf user, utf password, utf version -> -3 player, or -2 message
    private void login(DataInputStream in) throws IOException {
        String user = in.readUTF().trim();
        String password = in.readUTF();
        in.readUTF();
        userName = user;
        server.logReceived(user, -1);
        Player p = server.account(user);
        if (p == null) {
            text("Tài khoản " + user + " không tồn tại");
            return;
        }
        if (!p.password.equals(password)) {
            text("Mật khẩu không đúng");
            return;
        }
        if (player != null && player != p && player.session == this) player.session = null;
        if (p.session != null && p.session != this) {
            Session old = p.session;
            p.session = null;
            old.player = null;
            old.close();
        }
        player = p;
        p.session = this;
        send(playerInfo(p));
    }

    static Msg playerInfo(Player p) {
        return new Msg(-3).i(p.id).utf(p.name).i(p.level).i(p.gold).i(p.dina).i(p.avatarId).i(p.points)
                .utf(p.title).utf(p.status).utf(p.phone).b(p.gender);
    }

    // -2: b code, utf user, utf password -> -2 message
    private void register(DataInputStream in) throws IOException {
        in.readByte();
        String user = in.readUTF().trim();
        String password = in.readUTF();
        userName = user;
        server.logReceived(user, -2);
        if (user.length() < 3 || user.length() > 20 || !user.matches("[A-Za-z0-9_]+")) {
            text("Tên tài khoản phải dài 3-20 ký tự, chỉ gồm chữ và số");
        } else if (password.length() < 3) {
            text("Mật khẩu phải dài ít nhất 3 ký tự");
        } else if (server.account(user) != null) {
            text("Tài khoản " + user + " đã tồn tại");
        } else {
            server.register(user, password);
            text("Đăng ký thành công, mời bạn đăng nhập");
        }
    }

    /** Number of the game's SMS service: the phone sends the SMS the server orders with -10 and -44. */
    static final String SMS_NUMBER = "8085";

    // -10: b code, utf account -> -10 utf smsText, utf number: the registered phone sends "NT MK <account>" to the
    // SMS service, which answers that phone with the password (client: PacketDispatcher -10 -> sendSms(text, number))
    private void forgot(DataInputStream in) throws IOException {
        in.readByte();
        String user = in.readUTF().trim();
        userName = user;
        server.logReceived(user, -10);
        Player p = server.account(user);
        if (p == null) {
            text("Tài khoản " + user + " không tồn tại");
        } else if (p.phone.length() == 0) {
            text("Tài khoản " + user + " chưa đăng ký số điện thoại");
        } else {
            send(new Msg(-10).utf("NT MK " + p.userName).utf(SMS_NUMBER));
        }
    }

    // -7: i ownerId -> -7 yard (storage only for the own yard)
    void yard(int ownerId) {
        Player owner = server.player(ownerId);
        if (owner == null) {
            text("Không tìm thấy người chơi");
            return;
        }
        boolean own = owner == player;
        Msg m = new Msg(-7).i(owner.id);
        if (own) {
            List<Player.OwnedAvatar> avatars = new ArrayList<Player.OwnedAvatar>();
            for (Player.OwnedAvatar a : owner.avatars) if (!a.isExpired()) avatars.add(a);
            owner.avatars.retainAll(avatars);
            m.s(avatars.size());
            // the 2nd short is the slot's level, which -51 sends back: the avatar id (as the client's own -51 and -14 code sets it)
            for (Player.OwnedAvatar a : avatars) m.s(a.avatarId).s(a.avatarId).s(Math.min(a.minutesUsed(), 32767)).bool(false);
            int n = owner.storedPets.size() + owner.foods.size() + owner.drugs.size();
            m.s(n);
            for (int kind = 0; kind <= 2; kind++) {
                for (java.util.Map.Entry<Integer, Integer> e : owner.stock(kind).entrySet()) m.b(kind).s(e.getKey()).s(e.getValue());
            }
        }
        m.s(owner.pets.size());
        for (Player.Pet p : owner.pets) {
            m.s(p.species).s(p.petId).s(p.ageMinutes()).s(p.fullness).s(p.happiness).s(p.cleanliness).s(p.health).b(p.sick ? p.illness : 0)
                    .bool(p.sick).bool(p.isReady()).bool(p.isDirty()).bool(p.isHungry()).s(p.maxHunger).s(p.maxEnergy)
                    .utf(p.name);
        }
        List<Player.Decoration> decorations = new ArrayList<Player.Decoration>();
        for (Player.Decoration d : owner.decorations) if (own || d.isPlaced()) decorations.add(d);
        m.s(decorations.size());
        for (Player.Decoration d : decorations) m.s(d.toyId).s(d.instanceNo).s(d.column).s(d.row).s(d.remaining);
        send(m);
        if (own) {
            for (Msg p : owner.pending) send(p);
            owner.pending.clear();
        } else {
            owner.log(player.name + " đã đến thăm nhà bạn");
        }
    }
}
