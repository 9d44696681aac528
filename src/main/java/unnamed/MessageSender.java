package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageSender {
    private NetMessage msg;
    private Handler ds;

    public MessageSender() {
        ds = QueueFactory.create();
    }
    private static MessageSender instance = null;

    private void send() {
        ds.onAction(msg);
        msg.send();
    }

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    public final void sendPlayerInfo(String school, String className, String chatText) {
        msg = new NetMessage((byte) -1);
        try {
            msg.output().writeUTF(school);
            msg.output().writeUTF(className);
            msg.output().writeUTF(chatText);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendRegistration(byte gender, String userName, String password) {
        msg = new NetMessage((byte) -2);
        try {
            msg.output().writeByte(gender);
            msg.output().writeUTF(userName);
            msg.output().writeUTF(password);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteCommand(byte value) {
        msg = new NetMessage((byte) -5);
        try {
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendIntCommand(int id) {
        msg = new NetMessage((byte) -7);
        try {
            msg.output().writeInt(id);
        } catch (IOException ex) {
        }
        send();
    }

    public final void visitFriend(int id) { sendIntCommand(id); }

    public final void sendEmptyCommand() {
        msg = new NetMessage((byte) -4);
        send();
    }

    public final void buyItem(int i1, int i2, int i3, int i4) {
        msg = new NetMessage((byte) -14);
        try {
            msg.output().writeByte(i1);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
            msg.output().writeByte(i4);
        } catch (IOException ex) {
        }
        send();
    }

    public final void flushQueue() {
        ds.onCancel();
    }

    public final void sendCancel() {
        msg = new NetMessage((byte) -6);
        send();
    }

    public final void sendSelection(int type, String text, int i1, int i2, int i3) {
        msg = new NetMessage((byte) -35);
        try {
            msg.output().writeByte(type);
            if (type == 0) {
                msg.output().writeUTF(text);
            } else if (type == 1) {
                msg.output().writeInt(i1);
            } else if (type == 2) {
                msg.output().writeInt(i2);
            } else if (type == 3) {
                msg.output().writeByte(i3);
            }
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendToggle(int i1, boolean flag) {
        msg = new NetMessage((byte) -30);
        try {
            msg.output().writeInt(i1);
            msg.output().writeBoolean(flag);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendInt32(int i) {
        msg = new NetMessage((byte) -32);
        try {
            msg.output().writeInt(i);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendFriendRequest(int i) { sendInt32(i); }

    public final void removeFriend(int i) {
        msg = new NetMessage((byte) -31);
        try {
            msg.output().writeInt(i);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendIntAndString(int i1, String text) {
        msg = new NetMessage((byte) -34);
        try {
            msg.output().writeInt(i1);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendPetReset(int id, int i2, int i3) {
        msg = new NetMessage((byte) -12);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteIntShorts(int i1, int id, int i2, int i3) {
        msg = new NetMessage((byte) -60);
        try {
            msg.output().writeByte(i1);
            msg.output().writeInt(id);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestPetUpdate(int i1, int id, int i2, int i3) { sendByteIntShorts(i1, id, i2, i3); }

    public final void returnPet(int id, int i2, int i3) {
        msg = new NetMessage((byte) -11);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendPetRequest(int id, int i1, int i2, int i3) {
        msg = new NetMessage((byte) -25);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i1);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendPetInteraction(int id, int i1, int i2, int i3) {
        msg = new NetMessage((byte) -62);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i1);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendPetList(int id, Vector v) {
        msg = new NetMessage((byte) -69);
        try {
            msg.output().writeInt(id);
            for (int i = 0; i < v.size(); i++) {
                AnimalItem item = (AnimalItem) v.elementAt(i);
                msg.output().writeShort(item.animal.level);
                msg.output().writeShort(item.level);
                System.out.println("gender " + item.gender);
            }
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteValue(int value) {
        msg = new NetMessage((byte) -61);
        try {
            msg.output().writeByte(value);
        } catch (Exception ex) {
        }
        send();
    }

    public final void requestTab(int value) { sendByteValue(value); }

    public final void sendSimpleOne() {
        msg = new NetMessage((byte) 1);
        send();
    }

    public final void sendByteTwo(byte value) {
        msg = new NetMessage((byte) 2);
        try {
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteIntString(int i1, int type, String text) {
        msg = new NetMessage((byte) 3);
        try {
            msg.output().writeByte(i1);
            msg.output().writeByte(type);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairBool(byte id, byte level, boolean flag) {
        msg = new NetMessage((byte) 6);
        try {
            msg.output().writeByte(id);
            msg.output().writeByte(level);
            msg.output().writeBoolean(flag);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairInt(byte x, byte y, int id) {
        msg = new NetMessage((byte) 5);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeInt(id);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairString(byte x, byte y, String text) {
        msg = new NetMessage((byte) 10);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairIntAlt(byte x, byte y, int id) {
        msg = new NetMessage((byte) 8);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeInt(id);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePair(byte x, byte y) {
        msg = new NetMessage((byte) 7);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairAlt(byte x, byte y) {
        msg = new NetMessage((byte) 4);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendGridCells(byte x, byte y, byte[][] grid, int size) {
        msg = new NetMessage((byte) 18);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (grid[i][j] == 1) {
                        msg.output().writeByte(i);
                        msg.output().writeByte(j);
                    }
                }
            }
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairQuad(byte x, byte y, int i1, int i2) {
        msg = new NetMessage((byte) 20);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeByte(i1);
            msg.output().writeByte(i2);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairStringAlt(byte x, byte y, String text) {
        msg = new NetMessage((byte) 9);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendCommandSixtyFour() {
        msg = new NetMessage((byte) -64);
        send();
    }

    public final void flushPacket() { sendCommandSixtyFour(); }

    public final void sendShort(int value) {
        msg = new NetMessage((byte) -65);
        try {
            msg.output().writeShort(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void activateSlot(int value) {
        msg = new NetMessage((byte) -51);
        try {
            msg.output().writeShort(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        send();
    }

    public final void sendCommandThirtyNine() {
        msg = new NetMessage((byte) -39);
        send();
    }

    public final void sendThreeStringsAlt(String s1, String s2, String s3) {
        msg = new NetMessage((byte) -44);
        try {
            msg.output().writeUTF(s1);
            msg.output().writeUTF(s2);
            msg.output().writeUTF(s3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendThreeStringsWithByte(String s1, String s2, String s3, int value) {
        msg = new NetMessage((byte) -53);
        try {
            msg.output().writeUTF(s1);
            msg.output().writeUTF(s2);
            msg.output().writeUTF(s3);
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendIntsAndShorts(int id, int i2, int i3, short s1, short s2) {
        msg = new NetMessage((byte) -18);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
            msg.output().writeShort(s1);
            msg.output().writeShort(s2);
        } catch (IOException ex) {
        }
        send();
    }

    public final void useItemOnPet(int i1, int i2, int id, int i3) {
        msg = new NetMessage((byte) -66);
        try {
            msg.output().writeShort(i1);
            msg.output().writeShort(i2);
            msg.output().writeInt(id);
            msg.output().writeShort(i3);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairThree(byte x, byte y) {
        msg = new NetMessage((byte) 20);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairFour(byte x, byte y) {
        msg = new NetMessage((byte) 19);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairFive(byte x, byte y) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteArray(byte x, byte y, byte[] arr) {
        msg = new NetMessage((byte) 18);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] > 0) {
                    msg.output().writeByte(i);
                    msg.output().writeByte(arr[i]);
                }
            }
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairStringThree(byte x, byte y, String text) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(x);
            msg.output().writeByte(y);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestRefresh() {
        msg = new NetMessage((byte) -67);
        send();
    }

    public final void acknowledgeResult(int value) {
        msg = new NetMessage((byte) -68);
        try {
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendCommandEight() {
        msg = new NetMessage((byte) -8);
        send();
    }

    public final void sendCredentials(byte value, String text) {
        msg = new NetMessage((byte) -10);
        try {
            msg.output().writeByte(value);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendShortOne(int value) {
        msg = new NetMessage((byte) -52);
        try {
            msg.output().writeShort(1);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestForumUrl() {
        msg = new NetMessage((byte) -70);
        send();
    }
}
