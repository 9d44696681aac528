package unnamed;

import java.io.IOException;

/**
 * Reads frames until the stream fails or the client stops running. Each frame is one type byte, a
 * two-byte big-endian length, then the body.
 */
final class MessageReader implements Runnable {
    private QueueFactory client;

    MessageReader(QueueFactory client) {
        this.client = client;
    }

    public final void run() {
        // local variables for faster access
        QueueFactory conn = this.client;
        try {
            // infinite loop reading data
            while (conn.isRunning()) {
                // read message type
                byte type = conn.input.readByte();
                if (conn.encrypted)
                    type = QueueFactory.decrypt(conn, type);
                // read data length
                int size;
                if (conn.encrypted) {
                    // two bytes length
                    byte high = conn.input.readByte();
                    // The length is high byte first: decrypted 0x01 and 0x2C give 300.
                    byte low = conn.input.readByte();
                    // decrypt both bytes
                    size = (QueueFactory.decrypt(conn, high) & 0xFF) << 8
                            | (QueueFactory.decrypt(conn, low) & 0xFF);
                } else {
                    // two bytes length
                    size = conn.input.readUnsignedShort();

                }
                // create the message body
                byte[] data = new byte[size];
                // read the body
                int offset = 0;
                int nbytes = 0;
                // At end of stream read returns -1. offset then holds the bytes actually read, and
                // the rest of data stays zero.
                while (nbytes != -1 && offset < size) {
                    // read bytes
                    nbytes = conn.input.read(data, offset, size - offset);
                    // increase offset
                    if (nbytes > 0) {
                        offset += nbytes;
                    }
                }

                conn.bytesReceived += (offset + 5);
                int total = QueueFactory.getInstance().bytesReceived + QueueFactory.getInstance().bytesSent;
                // Kilobytes with one truncated decimal: 1536 bytes gives "1.5Kb". The total comes
                // from the shared instance, not from conn.
                conn.status = total / 1024 + "." + (total % 1024) * 10 / 1024 + "Kb";

                // Each body byte goes through decrypt in the order it arrived, after the type and
                // the length.
                if (conn.encrypted) {
                    int len = data.length;
                    for (int i = 0; i < len; i++) {
                        data[i] = QueueFactory.decrypt(conn, data[i]);
                    }
                }
                // create new message
                NetMessage msg = new NetMessage(type, data);

                // log
                System.out.println("read " + type);

                // now notify
                if (msg != null) {
                    try {
                        // check if server sent the random key
                        if (msg.type == -27) {
                            // The key frame never reaches the listener. From here on, encrypted is
                            // true and every later byte is decrypted.
                            readXorKey(msg);
                            continue;
                        }
                        // notify message for processing
                        conn.listener.onMessage(msg);
                    } catch (Exception e) {
                        // A listener failure is only printed, and reading goes on.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }

        // notify listener
        if (client.connected) {
            if (client.listener != null) {
                // A drop more than 500 ms after lastActivity counts as a close; a sooner one
                // counts as a failed connect.
                if (System.currentTimeMillis() - client.lastActivity > 500L) {
                    client.listener.onClose();
                } else {
                    client.listener.onConnectFailed();
                }
            }
            if (QueueFactory.getConnection(client) != null) {
                QueueFactory.closeConnection(client);
            }
        }
    }

    /**
     * Reads the XOR key sent by the server and enables decryption
     * 
     * @param msg
     * @throws IOException
     */
    private void readXorKey(NetMessage msg) throws IOException {
        // read key length
        int n = msg.input().readByte();
        // The first body byte gives the key length. A length of 0 leaves an empty key.
        client.xorKey = new byte[n];
        for (int i = 0; i < n; i++) {
           client.xorKey[i] = msg.input().readByte();
        }
        // decode key array
        // compute length
        n = client.xorKey.length - 1;
        // loop all
        for (int j = 0; j < n; j++) {
           // Each byte is XORed with the already decoded byte before it. {0x05, 0x03} becomes
           // {0x05, 0x06}.
           client.xorKey[j + 1] ^= client.xorKey[j];
        }
        // xor was read
        client.encrypted = true;
    }
}
