/*
 * Wraps one protocol message as a type byte plus either a readable stream over received bytes or a
 * growable buffer for outgoing bytes. The constructor used decides which pair of streams exists,
 * and the other pair stays null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// This class is used for the output and input of each message on the same
// connection.

public final class NetMessage {
    public byte type;

    private ByteArrayOutputStream outBuffer = null;

    private DataOutputStream dataOut = null;

    private ByteArrayInputStream byteIn = null;

    private DataInputStream dataIn = null;

    /**
     * Used for received messages: the body array is read through dataIn, and no output buffer
     * exists.
     */
    NetMessage(byte type, byte[] bytes) {
        this.type = type;
        byteIn = new ByteArrayInputStream(bytes);
        dataIn = new DataInputStream(byteIn);
    }

    public NetMessage(byte type) {
        this.type = type;
        this.outBuffer = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(outBuffer);
    }

    /**
     * Returns a copy of everything written through output() so far, so it needs an instance built
     * with the one-argument constructor.
     */
    public final byte[] toByteArray() {
        return this.outBuffer.toByteArray();
    }

    public final DataInputStream input() {
        return dataIn;
    }

    public final DataInputStream payload() { return dataIn; }

    public final DataInputStream getStream() { return dataIn; }

    public final DataOutputStream output() {
        return dataOut;
    }

    /**
     * Only closes whichever streams exist, ignoring close errors; nothing is sent to the network
     * here.
     */
    public final void send() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }

            if (this.dataOut != null) {
                this.dataOut.close();
            }
        } catch (IOException io) { }
    }

    public NetMessage() {
    }
}
