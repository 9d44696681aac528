/*
 * Stand-in for the game's server (Nuoi Thu): the mini-game rooms. Game choice (-61), the pet taken to a game (-66),
 * areas (1) and rooms (2), join (3), leave (4), bet (5), ready (6), start (7), kick (8), chat (9), room password (10),
 * and the rounds: Bầu cua (19 shake, 18 bets, 16 open -> 21 dice + 12 money), English class (16 answers),
 * Song Đấu (7 positions, 20 power, 21 winner) and Đoán Thú (14 turn, 18 hidden cells, 20 pick -> 7).
 * Replies in the layouts BaseMessageHandler and the game handlers read; refusals answer -2 (OK dialog).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Rooms {
    static final int AREAS = 3, ROOMS = 6;
    static final String[][] WORDS = {{"Con mèo", "cat"}, {"Con chó", "dog"}, {"Con gà", "chicken"}, {"Con vịt", "duck"},
            {"Con cá", "fish"}};

    /** One room ("Sân"/"Lớp") of one area ("Khu"/"Trường") of one game. */
    public static final class Room {
        public final int game, zone, no;
        public final Player[] seats;
        public final boolean[] ready;
        public int ownerId = -1;
        public int bet = 100;
        public String password = "";
        public boolean playing, shaken;
        /** Bầu cua: units per cell (0..5) of each player who has bet this round. */
        public final Map<Integer, int[]> bets = new HashMap<Integer, int[]>();
        public final int[] dice = new int[3];
        /** English class: the expected answer; Song Đấu: the last winner. */
        public String word = "";
        public int winnerId = -1;
        /** Đoán Thú: whose turn, the hidden and the picked cells (row * 5 + col), picks made and animals found. */
        public int turnId = -1, picks, hits;
        public boolean[] hidden = new boolean[25];
        public final boolean[] picked = new boolean[25];

        Room(int game, int zone, int no, int seatCount) {
            this.game = game;
            this.zone = zone;
            this.no = no;
            seats = new Player[seatCount];
            ready = new boolean[seatCount];
        }

        public int count() {
            int n = 0;
            for (Player p : seats) if (p != null) n++;
            return n;
        }

        int seatOf(Player p) {
            for (int i = 0; i < seats.length; i++) if (seats[i] == p) return i;
            return -1;
        }
    }

    private final Map<Integer, Room[][]> games = new HashMap<Integer, Room[][]>();
    private final Map<Player, Integer> chosenGame = new HashMap<Player, Integer>();
    private final Map<Player, int[]> chosenPet = new HashMap<Player, int[]>();
    private final Map<Player, Room> rooms = new HashMap<Player, Room>();
    private final GameServer server;

    Rooms(GameServer server) {
        this.server = server;
    }

    /** Seats per room: Song Đấu 2, English 4, Bầu cua 4, Đoán Thú 2; other games have no rooms. */
    static int seatCount(int game) {
        return game == 4 || game == 7 ? 2 : game == 5 || game == 6 ? 4 : 0;
    }

    private Room[][] areas(int game) {
        Room[][] g = games.get(game);
        if (g == null) {
            g = new Room[AREAS][ROOMS];
            for (int z = 0; z < AREAS; z++) {
                for (int r = 0; r < ROOMS; r++) g[z][r] = new Room(game, z + 1, r + 1, seatCount(game));
            }
            games.put(game, g);
        }
        return g;
    }

    private Room room(Player p, int zone, int no) {
        Integer game = chosenGame.get(p);
        if (game == null || seatCount(game) == 0 || zone < 1 || zone > AREAS || no < 1 || no > ROOMS) return null;
        return areas(game)[zone - 1][no - 1];
    }

    private static void send(Player p, Msg m) {
        if (p != null && p.session != null) p.session.send(m);
    }

    private static void fail(Player p, String text) {
        send(p, Msg.text(text));
    }

    private static Msg msg(int type, Room r) {
        return new Msg(type).b(r.zone).b(r.no);
    }

    private static void broadcast(Room r, Msg m, Player except) {
        for (Player p : r.seats) if (p != except) send(p, m);
    }

    boolean handle(Session s, int type, DataInputStream in) throws IOException {
        Player me = s.player;
        switch (type) {
            case -61: chooseGame(me, in.readByte()); return true;
            case -66: choosePet(me, in.readShort(), in.readShort(), in.readInt(), in.readShort()); return true;
            case 1: areaList(me); return true;
            case 2: roomList(me, in.readByte()); return true;
            case 3: join(me, in.readByte(), in.readByte(), in.readUTF()); return true;
            default:
        }
        if (type < 4 || type > 20) return false;
        Room r = rooms.get(me);
        int zone = in.readByte(), no = in.readByte();
        if (r == null || r.zone != zone || r.no != no) {
            if (type != 4) fail(me, "Bạn không ở trong sân này");
            return true;
        }
        switch (type) {
            case 4: leave(me); break;
            case 5: setBet(r, me, in.readInt()); break;
            case 6: ready(r, me, in.readBoolean()); break;
            case 7: start(r, me); break;
            case 8: kick(r, me, in.readInt()); break;
            case 9: broadcast(r, msg(9, r).i(me.id).utf(in.readUTF()), me); break;
            case 10: setPassword(r, me, in.readUTF()); break;
            case 16:
                if (r.game == 6) open(r, me);
                else answer(r, me, in.readUTF());
                break;
            case 18: {
                if (r.game == 7) {
                    hide(r, me, in);
                    break;
                }
                int[] cells = new int[6];
                int total = 0;
                while (in.available() >= 2) {
                    int c = in.readByte(), a = in.readByte();
                    if (c < 0 || c > 5 || a < 0) total = 99;
                    else cells[c] += a;
                    total += a;
                }
                placeBets(r, me, cells, total);
                break;
            }
            case 19: shake(r, me); break;
            case 20: pick(r, me, in.readByte(), in.readByte()); break;
            default: return false;
        }
        return true;
    }

    // -61: b game -> b game (0 = leave the games; the client then loads its own yard)
    private void chooseGame(Player me, int game) {
        if (game < 0 || game > 7) {
            fail(me, "Không có trò chơi này");
            return;
        }
        leave(me);
        if (game == 0) chosenGame.remove(me);
        else chosenGame.put(me, game);
        send(me, new Msg(-61).b(game));
    }

    // -66: s species, s petId, i ownerId, s game -> the same fields (the client then sends -61 game)
    private void choosePet(Player me, int species, int petId, int ownerId, int game) {
        if (me.pet(species, petId) == null) {
            fail(me, "Không tìm thấy vật nuôi");
            return;
        }
        chosenPet.put(me, new int[] {species, petId});
        send(me, new Msg(-66).s(species).s(petId).i(me.id).s(game));
    }

    // 1 -> b n, n x { b areaNo, b load (0 empty, 1 players, 2 full) }
    private void areaList(Player me) {
        Integer game = chosenGame.get(me);
        if (game == null || seatCount(game) == 0) {
            fail(me, "Bạn chưa chọn trò chơi");
            return;
        }
        Room[][] g = areas(game);
        Msg m = new Msg(1).b(g.length);
        for (int z = 0; z < g.length; z++) {
            int used = 0, full = 0;
            for (Room r : g[z]) {
                if (r.count() > 0) used++;
                if (r.count() == r.seats.length) full++;
            }
            m.b(z + 1).b(full == g[z].length ? 2 : used > 0 ? 1 : 0);
        }
        send(me, m);
    }

    // 2: b zone -> b zone, b n, n x { b roomNo, b players, b seats, bool password, bool playing, i bet }
    private void roomList(Player me, int zone) {
        if (room(me, zone, 1) == null) {
            fail(me, "Không có khu này");
            return;
        }
        Msg m = new Msg(2).b(zone).b(ROOMS);
        for (Room r : areas(chosenGame.get(me))[zone - 1]) {
            m.b(r.no).b(r.count()).b(r.seats.length).bool(r.password.length() > 0).bool(r.playing).i(r.bet);
        }
        send(me, m);
    }

    /** A seat: i playerId (-1 empty) [+ utf name, i level, i gold, s avatarId, bool ready, s species, s petId]. */
    private Msg seat(Msg m, Room r, int i) {
        Player p = r.seats[i];
        if (p == null) return m.i(-1);
        int[] pet = chosenPet.get(p);
        if ((pet == null || p.pet(pet[0], pet[1]) == null) && !p.pets.isEmpty()) {
            pet = new int[] {p.pets.get(0).species, p.pets.get(0).petId};
        }
        if (pet == null) pet = new int[2];
        return m.i(p.id).utf(p.name).i(p.level).i(p.gold).s(p.avatarId).bool(r.ready[i]).s(pet[0]).s(pet[1]);
    }

    // 3: b zone, b room, utf password -> 3: b zone, b room, i ownerId, i bet, b n, n x seat; the others get 11
    private void join(Player me, int zone, int no, String password) {
        Room r = room(me, zone, no);
        if (r == null) {
            fail(me, "Không có sân này");
            return;
        }
        if (rooms.get(me) != r) {
            if (r.password.length() > 0 && !r.password.equals(password)) {
                fail(me, "Mật khẩu không đúng");
                return;
            }
            if (r.playing) {
                fail(me, "Sân đang chơi, vui lòng chờ ván sau");
                return;
            }
            if (r.count() == r.seats.length) {
                fail(me, "Sân đã đủ người");
                return;
            }
            leave(me);
            int i = r.seatOf(null);
            r.seats[i] = me;
            r.ready[i] = false;
            rooms.put(me, r);
            if (r.ownerId == -1) r.ownerId = me.id;
            broadcast(r, seat(msg(11, r).b(i), r, i), me);
        }
        Msg m = msg(3, r).i(r.ownerId).i(r.bet).b(r.seats.length);
        for (int i = 0; i < r.seats.length; i++) seat(m, r, i);
        send(me, m);
    }

    // 4: leave -> the others get 4: i playerId, i ownerId (a round the owner leaves is over: 13)
    void leave(Player me) {
        Room r = rooms.remove(me);
        if (r == null) return;
        int i = r.seatOf(me);
        r.seats[i] = null;
        r.ready[i] = false;
        r.bets.remove(me.id);
        boolean wasOwner = r.ownerId == me.id;
        if (wasOwner) {
            r.ownerId = -1;
            for (int j = 0; j < r.seats.length; j++) {
                if (r.seats[j] != null && r.ownerId == -1) {
                    r.ownerId = r.seats[j].id;
                    r.ready[j] = false;
                }
            }
        }
        if (r.count() == 0) r.password = "";
        broadcast(r, msg(4, r).i(me.id).i(r.ownerId), null);
        if (r.playing && (wasOwner || r.count() < 2)) {
            r.playing = false;
            r.shaken = false;
            r.bets.clear();
            broadcast(r, msg(13, r), null);
        }
    }

    // 5: i bet (owner) -> 5: i bet to all; every ready mark is cleared
    private void setBet(Room r, Player me, int bet) {
        if (r.ownerId != me.id) {
            fail(me, "Bạn không phải chủ sân");
        } else if (r.playing) {
            fail(me, "Ván đang chơi");
        } else if (bet <= 0) {
            fail(me, "Tiền cược không hợp lệ");
        } else if (bet > me.gold) {
            fail(me, "Bạn không đủ tiền để đặt mức cược này");
        } else {
            r.bet = bet;
            Arrays.fill(r.ready, false);
            broadcast(r, msg(5, r).i(bet), null);
        }
    }

    // 6: bool ready -> 6: i playerId, bool ready to all (refused: the player's own mark, then the reason)
    private void ready(Room r, Player me, boolean flag) {
        int i = r.seatOf(me);
        String error = r.playing ? "Ván đang chơi, không thể sẵn sàng" : r.ownerId == me.id ? "Bạn là chủ sân"
                : flag && me.gold < r.bet ? "Không đủ tiền cược" : null;
        if (error == null) r.ready[i] = flag;
        Msg m = msg(6, r).i(me.id).bool(r.ready[i]);
        if (error == null) {
            broadcast(r, m, null);
        } else {
            send(me, m);
            fail(me, error);
        }
    }

    // 7 (owner): checks, then the game's round starts
    private void start(Room r, Player me) {
        boolean allReady = true;
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] != null && r.seats[i] != me && !r.ready[i]) allReady = false;
        }
        if (r.ownerId != me.id) {
            fail(me, "Bạn không phải chủ sân");
        } else if (r.playing) {
            fail(me, "Ván đang chơi");
        } else if (r.count() < 2) {
            fail(me, "Chưa đủ người chơi");
        } else if (!allReady) {
            fail(me, "Còn người chưa sẵn sàng");
        } else {
            r.playing = true;
            r.shaken = false;
            r.bets.clear();
            if (r.game == 6) {
                broadcast(r, msg(7, r).b(30), null);
            } else if (r.game == 5) {
                String[] w = WORDS[Session.RANDOM.nextInt(WORDS.length)];
                r.word = w[1];
                broadcast(r, msg(7, r), null);
                broadcast(r, msg(9, r).i(-99).utf(w[0] + " tiếng Anh là gì?"), null);
            } else if (r.game == 4) {
                duel(r);
            } else {
                guess(r);
            }
        }
    }

    // 8: i playerId (owner) -> 8: i playerId to all, the kicked player included
    private void kick(Room r, Player me, int playerId) {
        Player p = server.player(playerId);
        if (r.ownerId != me.id) {
            fail(me, "Bạn không phải chủ sân");
        } else if (r.playing) {
            fail(me, "Ván đang chơi, không thể mời ra");
        } else if (p == null || p == me || r.seatOf(p) < 0) {
            fail(me, "Không có người chơi này");
        } else {
            broadcast(r, msg(8, r).i(playerId), null);
            int i = r.seatOf(p);
            r.seats[i] = null;
            r.ready[i] = false;
            rooms.remove(p);
        }
    }

    // 10: utf password (owner) -> message
    private void setPassword(Room r, Player me, String password) {
        if (r.ownerId != me.id) {
            fail(me, "Bạn không phải chủ sân");
        } else {
            r.password = password;
            fail(me, "Đã đặt mật khẩu cho sân");
        }
    }

    // Bầu cua 19 (owner): the bowl is shaken -> 19 to all; the others may bet
    private void shake(Room r, Player me) {
        if (r.game != 6 || !r.playing || r.shaken || r.ownerId != me.id) {
            fail(me, "Chưa thể lắc");
            return;
        }
        r.shaken = true;
        broadcast(r, msg(19, r), null);
    }

    private static boolean allBet(Room r) {
        for (Player p : r.seats) {
            if (p != null && p.id != r.ownerId && !r.bets.containsKey(p.id)) return false;
        }
        return true;
    }

    // Bầu cua 18: { b cell, b units } (at most 3 units) -> 18: i playerId, bool canOpen, { b cell, b units } to all
    private void placeBets(Room r, Player me, int[] cells, int total) {
        if (r.game != 6 || !r.playing || !r.shaken || r.ownerId == me.id || r.bets.containsKey(me.id)) {
            fail(me, "Chưa thể đặt cược");
        } else if (total > 3) {
            fail(me, "Bạn chỉ được đặt tối đa 3 đơn vị");
        } else {
            r.bets.put(me.id, cells);
            Msg m = msg(18, r).i(me.id).bool(allBet(r));
            for (int c = 0; c < 6; c++) if (cells[c] > 0) m.b(c).b(cells[c]);
            broadcast(r, m, null);
        }
    }

    // Bầu cua 16 (owner): open the bowl -> 21: bool false, b die x3, utf own result; 12: the money of each player.
    // A unit on a cell wins the bet once per die showing it, or is lost to the owner if no die shows it.
    private void open(Room r, Player me) {
        if (!r.playing || !r.shaken || r.ownerId != me.id) {
            fail(me, "Chưa thể mở bát");
            return;
        }
        if (!allBet(r)) {
            fail(me, "Còn người chưa đặt cược");
            return;
        }
        for (int k = 0; k < 3; k++) r.dice[k] = Session.RANDOM.nextInt(6);
        int[] delta = new int[r.seats.length];
        int owner = -1;
        for (int i = 0; i < r.seats.length; i++) {
            Player p = r.seats[i];
            if (p == null) continue;
            if (p.id == r.ownerId) {
                owner = i;
                continue;
            }
            int[] cells = r.bets.get(p.id);
            for (int c = 0; c < 6; c++) {
                int hits = (r.dice[0] == c ? 1 : 0) + (r.dice[1] == c ? 1 : 0) + (r.dice[2] == c ? 1 : 0);
                delta[i] += cells[c] * r.bet * (hits > 0 ? hits : -1);
            }
        }
        for (int i = 0; i < r.seats.length; i++) if (i != owner) delta[owner] -= delta[i];
        settle(r, delta, "Bầu cua");
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == null) continue;
            String text = delta[i] > 0 ? "Bạn thắng " + delta[i] + " gold" : delta[i] < 0 ? "Bạn thua " + -delta[i] + " gold" : "Hòa";
            send(r.seats[i], msg(21, r).bool(false).b(r.dice[0]).b(r.dice[1]).b(r.dice[2]).utf(text));
        }
        sendResult(r, delta);
    }

    private static void settle(Room r, int[] delta, String game) {
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == null) continue;
            r.seats[i].gold += delta[i];
            r.seats[i].log(game + ": " + (delta[i] >= 0 ? "+" : "") + delta[i] + " gold");
        }
        r.playing = false;
        r.shaken = false;
        r.bets.clear();
    }

    // 12: b n, n x { i playerId, i gold delta, utf label }
    private static void sendResult(Room r, int[] delta) {
        Msg m = msg(12, r).b(r.count());
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] != null) m.i(r.seats[i].id).i(delta[i]).utf(delta[i] > 0 ? "Thắng" : delta[i] < 0 ? "Thua" : "Hòa");
        }
        broadcast(r, m, null);
    }

    // English class 16: utf text -> 9 to the others; during a round the teacher (-99) answers; the first right answer
    // wins the bet from every other player: 12, then 13 (round over)
    private void answer(Room r, Player me, String text) {
        broadcast(r, msg(9, r).i(me.id).utf(text), me);
        if (r.game != 5 || !r.playing) return;
        if (!text.trim().equalsIgnoreCase(r.word)) {
            broadcast(r, msg(9, r).i(-99).utf("Sai rồi, " + me.name + " thử lại nhé"), null);
            return;
        }
        int[] delta = new int[r.seats.length];
        int winner = r.seatOf(me);
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] != null && i != winner) {
                delta[i] = -r.bet;
                delta[winner] += r.bet;
            }
        }
        broadcast(r, msg(9, r).i(-99).utf(me.name + " trả lời đúng: " + r.word), null);
        settle(r, delta, "Học tiếng Anh");
        sendResult(r, delta);
        broadcast(r, msg(13, r), null);
    }

    // Song Đấu: the two pets step forward (7), their power (20), the stronger wins the bet (21, 12, message, 13)
    private void duel(Room r) {
        int[] power = new int[r.seats.length];
        int winner = -1;
        for (int i = 0; i < r.seats.length; i++) {
            Player p = r.seats[i];
            if (p == null) continue;
            int[] pet = chosenPet.get(p);
            Player.Pet fighter = pet == null ? null : p.pet(pet[0], pet[1]);
            if (fighter == null && !p.pets.isEmpty()) fighter = p.pets.get(0);
            power[i] = (fighter == null ? 0 : fighter.health + fighter.happiness) + Session.RANDOM.nextInt(50);
            broadcast(r, msg(7, r).b(i).i(p.id).s(i == 0 ? 40 : 140).s(170), null);
            broadcast(r, msg(20, r).i(p.id).b(i).i(power[i]).bool(false).i(fighter == null ? 0 : fighter.petId), null);
            if (winner == -1 || power[i] > power[winner]) winner = i;
        }
        int[] delta = new int[r.seats.length];
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] != null && i != winner) {
                delta[i] = -r.bet;
                delta[winner] += r.bet;
            }
        }
        r.winnerId = r.seats[winner].id;
        broadcast(r, msg(21, r).i(r.winnerId).bool(true), null);
        settle(r, delta, "Song Đấu");
        sendResult(r, delta);
        broadcast(r, Msg.text(r.seats[winner].name + " thắng ván Song Đấu"), null);
        broadcast(r, msg(13, r), null);
    }

    // Đoán Thú: the owner hides 5 animals on the 5x5 grid (18), then the other player has 5 picks (20, each shown to
    // both as 7); finding more than half of them wins him the bet, else the hider wins it (12, message, 13)
    private void guess(Room r) {
        Arrays.fill(r.picked, false);
        r.picks = 0;
        r.hits = 0;
        r.turnId = r.ownerId;
        broadcast(r, msg(14, r).i(r.ownerId), null);
    }

    // 18: 5 x { b row, b col } (the hider) -> 18: 5 x col, then 5 x row, to him; 14: the guesser's turn to all
    private void hide(Room r, Player me, DataInputStream in) throws IOException {
        boolean[] cells = new boolean[25];
        byte[] x = new byte[5], y = new byte[5];
        int n = 0;
        while (in.available() >= 2 && n <= 5) {
            int row = in.readByte(), col = in.readByte();
            if (row < 0 || row > 4 || col < 0 || col > 4 || cells[row * 5 + col] || n == 5) n = 6;
            else {
                cells[row * 5 + col] = true;
                y[n] = (byte) row;
                x[n++] = (byte) col;
            }
        }
        if (!r.playing || r.turnId != me.id || r.ownerId != me.id) {
            fail(me, "Chưa đến lượt bạn");
        } else if (n != 5) {
            fail(me, "Bạn phải giấu đúng 5 con thú");
        } else {
            r.hidden = cells;
            r.turnId = r.seats[1 - r.seatOf(me)].id;
            send(me, msg(18, r).bytes(x).bytes(y));
            broadcast(r, msg(14, r).i(r.turnId), null);
        }
    }

    // 20: b row, b col (the guesser) -> 7: b row, b col to all; after the 5th pick the round's result
    private void pick(Room r, Player me, int row, int col) {
        if (r.game != 7 || !r.playing || r.turnId != me.id || r.ownerId == me.id) {
            fail(me, "Chưa đến lượt bạn");
        } else if (row < 0 || row > 4 || col < 0 || col > 4 || r.picked[row * 5 + col]) {
            fail(me, "Ô này đã được chọn");
        } else {
            r.picked[row * 5 + col] = true;
            r.picks++;
            if (r.hidden[row * 5 + col]) r.hits++;
            broadcast(r, msg(7, r).b(row).b(col), null);
            if (r.picks < 5) return;
            int[] delta = new int[r.seats.length];
            int guesser = r.seatOf(me);
            delta[guesser] = r.hits > 2 ? r.bet : -r.bet;
            delta[1 - guesser] = -delta[guesser];
            settle(r, delta, "Đoán Thú");
            sendResult(r, delta);
            broadcast(r, Msg.text(me.name + " tìm được " + r.hits + "/5 con thú"), null);
            broadcast(r, msg(13, r), null);
        }
    }

    /** For tests: the room a player sits in, or null. */
    public Room room(Player p) {
        synchronized (server) {
            return rooms.get(p);
        }
    }
}
