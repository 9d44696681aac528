package unnamed;

import java.util.Vector;

// The sender thread reads messages from the queue and writes them in a background
// thread.

final class MessageSender2 implements Runnable {
    private final Vector queue;

    private QueueFactory client;

    /**
     * Constructor
     * 
     * @param client owner
     */
    public MessageSender2(QueueFactory client) {
        this.client = client;
        this.queue = new Vector();
    }

    /**
     * Adds new message into the queue
     * 
     * @param msg
     */
    public final void enqueue(NetMessage msg) {
        this.queue.addElement(msg);
    }

    public final void run() {
        while (true) {
            // check if connection should still be active
            if (this.client.connected == false) {
                break;
            }
            // do not send any data until the XOR key has been received
            if (this.client.encrypted) {
                // check if there is any item in the queue
                while (queue.size() > 0) {
                    // read the first message from queue
                    NetMessage out = (NetMessage) queue.elementAt(0);
                    // remove the item
                    queue.removeElementAt(0);
                    QueueFactory.write(client, out);
                }
            }
            // sleep a while
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
            }
        }
    }
}
