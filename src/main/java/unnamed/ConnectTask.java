package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the socket on its own thread. It tries up to 15 times, two seconds apart, and starts the
 * writer and reader threads on success.
 */
final class ConnectTask implements Runnable {

    private final String url;

    private QueueFactory client;

    ConnectTask(QueueFactory client, String url) {
        this.client = client;
        this.url = url;
    }

    public final void run() {
        // clear connecting flag
        QueueFactory.connecting = false;
        // try to open requested connection
        int retry = 0;

        // connect attempts
        while (retry < 15) {
            // check if connected
            if (client.connected) {
                // A connection made elsewhere while this loop waits ends the retries early.
                break;
            }
            // try to connect
            try {
               QueueFactory.setConnection(client, (SocketConnection) Connector.open(this.url));

               QueueFactory.setOutput(client, QueueFactory.getConnection(client)
                        .openDataOutputStream());
               client.input = QueueFactory.getConnection(client).openDataInputStream();

                // Start sending thread
                client.connected = true;
                // connected is set before the threads start; MessageReader reports a closed
                // connection only when it is true.
                new Thread(QueueFactory.newWriter(client)).start();
                // create new reader
                client.readerThread = new Thread(new MessageReader(client));
                client.readerThread.start();
                client.lastActivity = System.currentTimeMillis();
                // The first message sent has type -27, the same type MessageReader takes as
                // carrying the XOR key.
                QueueFactory.write(client, new NetMessage((byte) -27));
                client.retrying = false;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Retry connection " + retry);
                retry++;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // check if not connected

        // if a status listener is provided, it will be notified
        // about the occurred error
        if (client.connected == false) {
            // Without a listener, a failed connect is not reported and close is not called.
            if (client.listener != null) {
                // notify connection status
                client.close();
                client.listener.onConnectFailed();
            }
        }
    }
}
