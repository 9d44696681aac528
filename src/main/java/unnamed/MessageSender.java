/*
 * Builds and sends the client's request messages. Each public method creates a fresh NetMessage
 * with its own signed type code, writes its arguments in a fixed order and width to the message's
 * output stream, and calls send(). The shared instance from getInstance() owns one Handler,
 * obtained from QueueFactory.create() in the constructor. The msg field holds only the message
 * being built, so each method overwrites it before send() reads it. The write order and widths
 * (byte, short, int, UTF string) form the payload layout, so reordering or resizing a field
 * changes what the receiver reads.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageSender {
    /**
     * Set on the first line of every method that calls send(), so send() always transmits the
     * message built by the current call.
     */
    private NetMessage msg;
    /**
     * Transport created once per sender; send() and disconnect() both go through it.
     */
    private Handler connection;

    public MessageSender() {
        // Each new MessageSender gets its own Handler; getInstance() creates only one through this
        // path.
        connection = QueueFactory.create();
    }
    private static MessageSender instance = null;

    /**
     * Passes the current msg to the connection first and then calls msg.send() on it; callers must
     * assign msg beforehand, as every builder method here does.
     */
    private void send() {
        connection.send(msg);
        msg.send();
    }

    /**
     * Lazily creates the shared sender on the first call; every later call returns that same
     * object.
     */
    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * Payload is three UTF strings in the order user name, password, version; writeUTF prefixes
     * each with a two-byte length, so each encoded string is limited to 65535 bytes.
     */
    public final void sendLogin(String userName, String password, String version) {
        msg = new NetMessage((byte) -1);
        try {
            msg.output().writeUTF(userName);
            msg.output().writeUTF(password);
            msg.output().writeUTF(version);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Gender goes first as one byte, followed by the two strings.
     */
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

    /**
     * Payload is the single byte value and nothing else.
     */
    public final void requestItemList(byte value) {
        msg = new NetMessage((byte) -5);
        try {
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The owner id is written as a full four-byte int.
     */
    public final void visitHome(int ownerId) {
        msg = new NetMessage((byte) -7);
        try {
            msg.output().writeInt(ownerId);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * No payload: the type code alone is the request.
     */
    public final void requestItemTypes() {
        msg = new NetMessage((byte) -4);
        send();
    }

    /**
     * Field widths are byte, short, short, byte; as with DataOutput, writeShort keeps only the low
     * 16 bits, so an itemId of 70000 would go out as 4464.
     */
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

    /**
     * Closes the transport only; msg is left as it was.
     */
    public final void disconnect() {
        connection.disconnect();
    }

    public final void requestFriendList() {
        msg = new NetMessage((byte) -6);
        send();
    }

    /**
     * After the type byte, only the field chosen by type is written: 0 name, 1 level, 2 gold, 3
     * gender. Any other type sends the type byte alone. For example, type 1 with level 20 sends
     * byte 1 followed by int 20, and the name, gold and gender arguments are ignored.
     */
    public final void searchPlayers(int type, String name, int level, int gold, int gender) {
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

    /**
     * The requester id is followed by a one-byte boolean for the answer.
     */
    public final void answerFriendRequest(int requesterId, boolean accept) {
        msg = new NetMessage((byte) -30);
        try {
            msg.output().writeInt(requesterId);
            msg.output().writeBoolean(accept);
        } catch (IOException ex) {
        }
        send();
    }

    public final void sendFriendRequest(int playerId) {
        msg = new NetMessage((byte) -32);
        try {
            msg.output().writeInt(playerId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void removeFriend(int friendId) {
        msg = new NetMessage((byte) -31);
        try {
            msg.output().writeInt(friendId);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The target player id comes before the text, which is written as a length-prefixed UTF
     * string.
     */
    public final void sendPrivateChat(int playerId, String text) {
        msg = new NetMessage((byte) -34);
        try {
            msg.output().writeInt(playerId);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Same layout as harvestPet (int owner, short species, short pet); only the type code tells
     * the two apart.
     */
    public final void bathePet(int ownerId, int species, int petId) {
        msg = new NetMessage((byte) -12);
        try {
            msg.output().writeInt(ownerId);
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The step byte leads the payload, ahead of the same player, species and pet fields the other
     * pet messages use.
     */
    public final void sellPet(int step, int playerId, int species, int petId) {
        msg = new NetMessage((byte) -60);
        try {
            msg.output().writeByte(step);
            msg.output().writeInt(playerId);
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void harvestPet(int ownerId, int species, int petId) {
        msg = new NetMessage((byte) -11);
        try {
            msg.output().writeInt(ownerId);
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Shares its layout with useDrugOnPet; the trailing short carries the food id here and the
     * drug id there.
     */
    public final void feedPet(int ownerId, int species, int petId, int foodId) {
        msg = new NetMessage((byte) -25);
        try {
            msg.output().writeInt(ownerId);
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
            msg.output().writeShort(foodId);
        } catch (IOException ex) {
        }
        send();
    }

    public final void useDrugOnPet(int ownerId, int species, int petId, int drugId) {
        msg = new NetMessage((byte) -62);
        try {
            msg.output().writeInt(ownerId);
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
            msg.output().writeShort(drugId);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Writes the owner id, then one pair of shorts (animal id, item id) per vector element, with
     * no count field, so the number of pairs follows only from the payload length. For example,
     * two pets give 4 + 2 × 4 = 12 payload bytes. Every element must be an AnimalItem, otherwise
     * the cast throws a ClassCastException that the IOException catch does not handle.
     */
    public final void breedPets(int ownerId, Vector pets) {
        msg = new NetMessage((byte) -69);
        try {
            msg.output().writeInt(ownerId);
            for (int i = 0; i < pets.size(); i++) {
                AnimalItem item = (AnimalItem) pets.elementAt(i);
                msg.output().writeShort(item.animal.id);
                msg.output().writeShort(item.id);
                System.out.println("gender " + item.gender);
            }
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * This catch takes any Exception, unlike the IOException-only catches in the other builders.
     */
    public final void chooseGame(int value) {
        msg = new NetMessage((byte) -61);
        try {
            msg.output().writeByte(value);
        } catch (Exception ex) {
        }
        send();
    }

    /**
     * Room and in-room game messages use small positive type codes; the other requests in this
     * class use negative ones.
     */
    public final void requestAreaList() {
        msg = new NetMessage((byte) 1);
        send();
    }

    public final void requestRoomList(byte zone) {
        msg = new NetMessage((byte) 2);
        try {
            msg.output().writeByte(zone);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The area index and room type are written as single bytes, followed by the password string.
     */
    public final void joinRoom(int areaIndex, int type, String password) {
        msg = new NetMessage((byte) 3);
        try {
            msg.output().writeByte(areaIndex);
            msg.output().writeByte(type);
            msg.output().writeUTF(password);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Zone and pen bytes identify the room and lead the payload of every in-room message below.
     */
    public final void sendReady(byte zone, byte pen, boolean ready) {
        msg = new NetMessage((byte) 6);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeBoolean(ready);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The bet is written as a full int after the room bytes.
     */
    public final void setRoomBet(byte zone, byte pen, int bet) {
        msg = new NetMessage((byte) 5);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeInt(bet);
        } catch (IOException ex) {
        }
        send();
    }

    public final void setRoomPassword(byte zone, byte pen, String password) {
        msg = new NetMessage((byte) 10);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeUTF(password);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * The slot index goes out as a four-byte int, although zone and pen are single bytes.
     */
    public final void kickPlayer(byte zone, byte pen, int slotIndex) {
        msg = new NetMessage((byte) 8);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeInt(slotIndex);
        } catch (IOException ex) {
        }
        send();
    }

    public final void startGame(byte zone, byte pen) {
        msg = new NetMessage((byte) 7);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    public final void leaveRoom(byte zone, byte pen) {
        msg = new NetMessage((byte) 4);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Scans rows 0..size-1 and, within each row, columns 0..size-1, writing a (row, column) byte
     * pair for each cell equal to 1, with no count. For example, size 3 with ones at [0][2] and
     * [2][1] sends 0,2,2,1 after zone and pen. The grid must be at least size by size, or indexing
     * throws.
     */
    public final void hideAnimals(byte zone, byte pen, byte[][] grid, int size) {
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

    /**
     * Row and column are each sent as one byte, after zone and pen.
     */
    public final void guessCell(byte zone, byte pen, int row, int col) {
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

    public final void sendRoomChat(byte zone, byte pen, String text) {
        msg = new NetMessage((byte) 9);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestImageList() {
        msg = new NetMessage((byte) -64);
        send();
    }

    /**
     * The image index is written as a two-byte short.
     */
    public final void requestImage(int value) {
        msg = new NetMessage((byte) -65);
        try {
            msg.output().writeShort(value);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Unlike most builders, this one prints the stack trace of a write failure before sending.
     */
    public final void changeAvatar(int value) {
        msg = new NetMessage((byte) -51);
        try {
            msg.output().writeShort(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        send();
    }

    public final void requestDiary() {
        msg = new NetMessage((byte) -39);
        send();
    }

    /**
     * Payload is three UTF strings: name, old password, new password.
     */
    public final void changePassword(String playerName, String oldPassword, String newPassword) {
        msg = new NetMessage((byte) -44);
        try {
            msg.output().writeUTF(playerName);
            msg.output().writeUTF(oldPassword);
            msg.output().writeUTF(newPassword);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Three strings, then gender as the final byte.
     */
    public final void saveProfile(String title, String status, String phone, int gender) {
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

    /**
     * Column and row arrive already as shorts and are written after the owner, type and item
     * fields.
     */
    public final void moveDecoration(int ownerId, int type, int itemId, short column, short row) {
        msg = new NetMessage((byte) -18);
        try {
            msg.output().writeInt(ownerId);
            msg.output().writeShort(type);
            msg.output().writeShort(itemId);
            msg.output().writeShort(column);
            msg.output().writeShort(row);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Field order is short, short, int, short; the player id sits between the pet fields and the
     * game type.
     */
    public final void choosePetForGame(int species, int petId, int playerId, int gameType) {
        msg = new NetMessage((byte) -66);
        try {
            msg.output().writeShort(species);
            msg.output().writeShort(petId);
            msg.output().writeInt(playerId);
            msg.output().writeShort(gameType);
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

    /**
     * Payload is only the room's zone and pen.
     */
    public final void shakeBowl(byte zone, byte pen) {
        msg = new NetMessage((byte) 19);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Carries only zone and pen, like shakeBowl, but under its own type code.
     */
    public final void openBowl(byte zone, byte pen) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * Writes an (index, amount) byte pair for each entry of arr above zero; zero and negative
     * entries are skipped. For example, arr {0,3,0,1} sends 1,3,3,1 after zone and pen.
     */
    public final void placeDiceBets(byte zone, byte pen, byte[] arr) {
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

    /**
     * Zone and pen are followed by the answer text as a UTF string.
     */
    public final void sendClassAnswer(byte zone, byte pen, String text) {
        msg = new NetMessage((byte) 16);
        try {
            msg.output().writeByte(zone);
            msg.output().writeByte(pen);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestSpinPrice() {
        msg = new NetMessage((byte) -67);
        send();
    }

    /**
     * The value is sent as a single byte.
     */
    public final void spinWheel(int value) {
        msg = new NetMessage((byte) -68);
        try {
            msg.output().writeByte(value);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestQuest() {
        msg = new NetMessage((byte) -8);
        send();
    }

    /**
     * A one-byte selector is followed by the text string.
     */
    public final void recoverPassword(byte value, String text) {
        msg = new NetMessage((byte) -10);
        try {
            msg.output().writeByte(value);
            msg.output().writeUTF(text);
        } catch (IOException ex) {
        }
        send();
    }

    public final void requestRanking(int value) {
        msg = new NetMessage((byte) -52);
        try {
            msg.output().writeShort(1);
        } catch (IOException ex) {
        }
        send();
    }

    /**
     * No payload; the type code alone is the request.
     */
    public final void requestForumUrl() {
        msg = new NetMessage((byte) -70);
        send();
    }
}
