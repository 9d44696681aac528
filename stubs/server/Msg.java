/*
 * Stand-in for the game's server (Nuoi Thu): one outgoing message, built field by field
 * in the layout the client's PacketDispatcher reads (DataOutputStream big-endian, modified UTF-8).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class Msg {
    final byte type;
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buf);

    Msg(int type) {
        this.type = (byte) type;
    }

    Msg b(int v) {
        try { out.writeByte(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg bool(boolean v) {
        return b(v ? 1 : 0);
    }

    Msg s(int v) {
        try { out.writeShort(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg i(int v) {
        try { out.writeInt(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg utf(String v) {
        try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg bytes(byte[] v) {
        try { out.write(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    byte[] body() {
        return buf.toByteArray();
    }

    /** The -2 message the client shows in an OK dialog (kind 0); it also closes a busy dialog. */
    static Msg text(String text) {
        return new Msg(-2).b(0).utf(text).utf("");
    }
}
