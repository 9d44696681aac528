package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageSender {
    private NetMessage msg;
    private Handler connection;

    public MessageSender() {
        connection = QueueFactory.create();
    }
    private static MessageSender instance = null;

    private void send() {
        connection.onAction(msg);
        msg.send();
    }

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    public final void sendPlayerInfo(String userName, String password, String version) {
        msg = new NetMessage((byte) -1);
        try {
            msg.output().writeUTF(userName);
            msg.output().writeUTF(password);
            msg.output().writeUTF(version);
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

    public final void buyItem(int rarity, int itemId, int count, int currency) {
        msg = new NetMessage((byte) -14);
        try {
            msg.output().writeByte(rarity);
            msg.output().writeShort(itemId);
            msg.output().writeShort(count);
            msg.output().writeByte(currency);
        } catch (IOException ex) {
        }
        send();
    }

    public final void flushQueue() {
        connection.onCancel();
    }

    public final void sendCancel() {
        msg = new NetMessage((byte) -6);
        send();
    }

    public final void sendSelection(int type, String name, int level, int gold, int gender) {
        msg = new NetMessage((byte) -35);
        try {
            msg.output().writeByte(type);
            if (type == 0) {
                msg.output().writeUTF(name);
            } else if (type == 1) {
                msg.output().writeInt(level);
            } else if (type == 2) {
                msg.output().writeInt(gold);
            } else if (type == 3) {
                msg.output().writeByte(gender);
            }
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendToggle(int requesterId, boolean accept) {
        msg = new NetMessage((byte) -30);
        try {
            msg.output().writeInt(requesterId);
            msg.output().writeBoolean(accept);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendInt32(int playerId) {
        msg = new NetMessage((byte) -32);
        try {
            msg.output().writeInt(playerId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendFriendRequest(int playerId) { sendInt32(playerId); }

    public final void removeFriend(int friendId) {
        msg = new NetMessage((byte) -31);
        try {
            msg.output().writeInt(friendId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendIntAndString(int playerId, String text) {
        msg = new NetMessage((byte) -34);
        try {
            msg.output().writeInt(playerId);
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

    public final void sendByteTwo(byte zone) {
        msg = new NetMessage((byte) 2);
        try {
            msg.output().writeByte(zone);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteIntString(int areaIndex, int type, String password) {
        msg = new NetMessage((byte) 3);
        try {
            msg.output().writeByte(areaIndex);
            msg.output().writeByte(type);
            msg.output().writeUTF(password);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairBool(byte zone, byte pen, boolean ready) {
        msg = new NetMessage((byte) 6);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeBoolean(ready);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairInt(byte zone, byte pen, int bet) {
        msg = new NetMessage((byte) 5);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeInt(bet);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairString(byte zone, byte pen, String password) {
        msg = new NetMessage((byte) 10);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeUTF(password);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairIntAlt(byte zone, byte pen, int slotIndex) {
        msg = new NetMessage((byte) 8);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeInt(slotIndex);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePair(byte zone, byte pen) {
        msg = new NetMessage((byte) 7);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairAlt(byte zone, byte pen) {
        msg = new NetMessage((byte) 4);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendGridCells(byte zone, byte pen, byte[][] grid, int size) {
        msg = new NetMessage((byte) 18);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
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

    public final void sendBytePairQuad(byte zone, byte pen, int row, int col) {
        msg = new NetMessage((byte) 20);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeByte(row);
            msg.output().writeByte(col);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairStringAlt(byte zone, byte pen, String text) {
        msg = new NetMessage((byte) 9);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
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

    public final void sendThreeStringsAlt(String playerName, String oldPassword, String newPassword) {
        msg = new NetMessage((byte) -44);
        try {
            msg.output().writeUTF(playerName);
            msg.output().writeUTF(oldPassword);
            msg.output().writeUTF(newPassword);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendThreeStringsWithByte(String title, String status, String phone, int gender) {
        msg = new NetMessage((byte) -53);
        try {
            msg.output().writeUTF(title);
            msg.output().writeUTF(status);
            msg.output().writeUTF(phone);
            msg.output().writeByte(gender);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendIntsAndShorts(int id, int i2, int i3, short column, short row) {
        msg = new NetMessage((byte) -18);
        try {
            msg.output().writeInt(id);
            msg.output().writeShort(i2);
            msg.output().writeShort(i3);
            msg.output().writeShort(column);
            msg.output().writeShort(row);
        } catch (IOException ex) {
        }
        send();
    }

    public final void useItemOnPet(int i1, int i2, int playerId, int itemId) {
        msg = new NetMessage((byte) -66);
        try {
            msg.output().writeShort(i1);
            msg.output().writeShort(i2);
            msg.output().writeInt(playerId);
            msg.output().writeShort(itemId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairThree(byte zone, byte pen) {
        msg = new NetMessage((byte) 20);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairFour(byte zone, byte pen) {
        msg = new NetMessage((byte) 19);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendBytePairFive(byte zone, byte pen) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendByteArray(byte zone, byte pen, byte[] arr) {
        msg = new NetMessage((byte) 18);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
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

    public final void sendBytePairStringThree(byte zone, byte pen, String text) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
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
