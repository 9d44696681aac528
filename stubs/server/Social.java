/*
 * Stand-in for the game's server (Nuoi Thu): friends (-6 list, -35 search, -32 ask, -30 answer, -31 delete),
 * private chat (-34), profile (-53), change password (-44), quests (-8, pushed -9 on completion), diary (-39),
 * ranking (-52) and forum address (-70); mini-game choice (-61) is in Rooms.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Social {
    private Social() {
    }

    static boolean handle(Session s, int type, DataInputStream in) throws IOException {
        Player me = s.player;
        switch (type) {
            case -35: search(s, me, in); return true;
            case -32: askFriend(s, me, in.readInt()); return true;
            case -30: answerFriend(s, me, in.readInt(), in.readBoolean()); return true;
            case -31: deleteFriend(s, me, in.readInt()); return true;
            case -34: chat(s, me, in.readInt(), in.readUTF()); return true;
            case -53: profile(s, me, in.readUTF(), in.readUTF(), in.readUTF(), in.readByte()); return true;
            case -44: changePassword(s, me, in.readUTF(), in.readUTF(), in.readUTF()); return true;
            case -8: quest(s, me); return true;
            case -39: {
                Msg m = new Msg(-39).s(me.diary.size());
                for (String line : me.diary) m.utf(line);
                s.send(m);
                return true;
            }
            case -52: ranking(s, in.readShort()); return true;
            case -70: s.send(new Msg(-70).utf(Catalog.FORUM_URL)); return true;
            default: return false;
        }
    }

    // -6 -> s n, n x { i id, utf name, i level, i gold, i dina, bool online, i avatarId, i points, utf status, b gender, utf phone }
    static void friendList(Session s) {
        Player me = s.player;
        Msg m = new Msg(-6).s(me.friends.size());
        for (int id : me.friends) {
            Player f = s.server.player(id);
            m.i(f.id).utf(f.name).i(f.level).i(f.gold).i(f.dina).bool(f.isOnline()).i(f.avatarId).i(f.points)
                    .utf(f.status).b(f.gender).utf(f.phone);
        }
        s.send(m);
    }

    // -35: b field, then 0 utf name | 1 i level | 2 i gold | 3 b male(1)/female(0)
    //   -> s n, n x { i id, utf name, i level, i gold, i dina, bool show(not yet a friend), i avatarId }
    private static void search(Session s, Player me, DataInputStream in) throws IOException {
        int field = in.readByte();
        String name = "";
        int value = 0;
        if (field == 0) name = in.readUTF().trim().toLowerCase();
        else if (field == 1 || field == 2) value = in.readInt();
        else value = in.readByte();
        List<Player> found = new ArrayList<Player>();
        for (Player p : s.server.players()) {
            // the searcher is listed too: the client refuses to befriend itself ("Không thể thêm bạn")
            boolean match;
            switch (field) {
                case 0: match = p.name.toLowerCase().contains(name) || p.userName.toLowerCase().contains(name); break;
                case 1: match = p.level == value; break;
                case 2: match = p.gold >= value; break;
                default: match = p.gender == (value == 1 ? 0 : 1);
            }
            if (match && found.size() < 20) found.add(p);
        }
        Msg m = new Msg(-35).s(found.size());
        for (Player p : found) {
            m.i(p.id).utf(p.name).i(p.level).i(p.gold).i(p.dina).bool(!me.friends.contains(p.id)).i(p.avatarId);
        }
        s.send(m);
    }

    // -32: i targetId -> to the target: -32 i requesterId, utf name, i level, i gold, i dina (kept until online)
    private static void askFriend(Session s, Player me, int targetId) {
        Player t = s.server.player(targetId);
        if (t == null || t == me) {
            s.text("Không tìm thấy người chơi");
            return;
        }
        if (me.friends.contains(t.id)) {
            s.text(t.name + " đã là bạn của bạn");
            return;
        }
        if (t.friendRequests.add(me.id)) {
            s.server.deliver(t, new Msg(-32).i(me.id).utf(me.name).i(me.level).i(me.gold).i(me.dina));
        }
    }

    // -30: i requesterId, bool accept -> to the requester: -30 i id, utf name, i level, i gold, i dina, s avatarId, bool accepted
    private static void answerFriend(Session s, Player me, int requesterId, boolean accept) {
        Player r = s.server.player(requesterId);
        if (r == null || !me.friendRequests.remove(requesterId)) return;
        if (accept) {
            me.friends.add(r.id);
            r.friends.add(me.id);
            me.log("Bạn và " + r.name + " đã trở thành bạn bè");
            r.log("Bạn và " + me.name + " đã trở thành bạn bè");
        }
        s.server.deliver(r, new Msg(-30).i(me.id).utf(me.name).i(me.level).i(me.gold).i(me.dina)
                .s(me.avatarId).bool(accept));
    }

    // -31: i friendId, no reply
    private static void deleteFriend(Session s, Player me, int friendId) {
        Player f = s.server.player(friendId);
        me.friends.remove(friendId);
        if (f != null) f.friends.remove(me.id);
    }

    // -34: i targetId, utf text -> to the target: -34 i senderId, utf senderName, utf text (kept until online)
    private static void chat(Session s, Player me, int targetId, String text) {
        Player t = s.server.player(targetId);
        if (t == null || t == me) {
            s.text("Không tìm thấy người chơi");
            return;
        }
        s.server.deliver(t, new Msg(-34).i(me.id).utf(me.name).utf(text));
    }

    // -53: utf title, utf status, utf phone, b gender -> the same four fields
    private static void profile(Session s, Player me, String title, String status, String phone, int gender) {
        me.title = title;
        me.status = status;
        me.phone = phone;
        me.gender = (byte) (gender == 1 ? 1 : 0);
        s.send(new Msg(-53).utf(me.title).utf(me.status).utf(me.phone).b(me.gender));
    }

    // -44: utf userName, utf oldPassword, utf newPassword -> -44 utf smsText, utf number (the phone sends the SMS,
    // the service answers with the result), or -2 message
    private static void changePassword(Session s, Player me, String user, String oldPassword, String newPassword) {
        if (user.length() > 0 && !user.equalsIgnoreCase(me.userName)) {
            s.text("Sai tên tài khoản");
        } else if (!me.password.equals(oldPassword)) {
            s.text("Mật khẩu cũ không đúng");
        } else if (newPassword.length() < 3) {
            s.text("Mật khẩu mới phải dài ít nhất 3 ký tự");
        } else {
            me.newPassword = newPassword;
            s.send(new Msg(-44).utf("NT DMK " + me.userName).utf(Session.SMS_NUMBER));
        }
    }

    // -8 -> s questNo, s gold, s dina, s exp, s nPrize, {b kind, s id, s count}, b nCond, {b type, utf text, s progress, utf target}
    private static void quest(Session s, Player me) {
        if (me.questNo > Catalog.QUESTS.length) {
            s.text("Bạn đã hoàn thành tất cả nhiệm vụ");
            return;
        }
        Catalog.Quest q = Catalog.QUESTS[me.questNo - 1];
        Msg m = new Msg(-8).s(me.questNo).s(q.rewardGold).s(q.rewardDina).s(q.rewardExp).s(q.prizes.length);
        for (int[] p : q.prizes) m.b(p[0]).s(p[1]).s(p[2]);
        m.b(1).b(q.condType).utf(q.text).s(me.questProgress).utf(q.target);
        s.send(m);
    }

    /** Counts a step of the current quest; when it is done the rewards are given and pushed as -9. */
    static void progress(Session s, Player me, int condType) {
        if (me.questNo > Catalog.QUESTS.length) return;
        Catalog.Quest q = Catalog.QUESTS[me.questNo - 1];
        if (q.condType != condType || ++me.questProgress < q.goal) return;
        me.addExp(q.rewardExp);
        me.gold += q.rewardGold;
        me.dina += q.rewardDina;
        Msg m = new Msg(-9).s(me.questNo).s(q.rewardGold).s(q.rewardDina).s(q.rewardExp).i(0).s(q.prizes.length);
        for (int[] p : q.prizes) {
            me.give(p[0], p[1], p[2]);
            m.b(p[0]).s(p[1]).s(p[2]);
        }
        me.log("Bạn đã hoàn thành nhiệm vụ " + me.questNo + ": " + q.text);
        me.questNo++;
        me.questProgress = 0;
        s.send(m);
    }

    // -52: s category (0 level, 1 gold, 2 dina)
    //   -> s category, s n, n x { i id, utf name, i level, i gold, i dina, i avatarId, bool online, utf status, i points }
    private static void ranking(Session s, final int category) {
        List<Player> all = s.server.players();
        Collections.sort(all, new Comparator<Player>() {
            public int compare(Player a, Player b) {
                long ka = category == 1 ? a.gold : category == 2 ? a.dina : (long) a.level * 1000000L + a.exp;
                long kb = category == 1 ? b.gold : category == 2 ? b.dina : (long) b.level * 1000000L + b.exp;
                return ka == kb ? a.id - b.id : (kb > ka ? 1 : -1);
            }
        });
        int n = Math.min(10, all.size());
        Msg m = new Msg(-52).s(category).s(n);
        for (int i = 0; i < n; i++) {
            Player p = all.get(i);
            m.i(p.id).utf(p.name).i(p.level).i(p.gold).i(p.dina).i(p.avatarId).bool(p.isOnline()).utf(p.status).i(p.points);
        }
        s.send(m);
    }
}
