/*
 * Decodes game-room packets and applies them to the pen screen and to the area and room list
 * screens. Type 1 carries the area list and type 2 a zone's room list. Every other type starts
 * with a zone byte and a pen byte and acts on the static currentPen, which must be set before such
 * packets arrive. Player seats are decoded by readSeat, which builds a Player and, when a pet is
 * present, its AnimalItem. An IOException is printed and the rest of that packet is dropped.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;

public class BaseMessageHandler {
    public static PenScreen currentPen;

    /**
     * Each case reads its fields in a fixed order after the header bytes; changing any order here
     * breaks decoding of that packet type.
     */
    public void handlePacket(NetMessage message) {
        try {
            DataInputStream in = message.input();
            if (message.type == 1) {
                showAreas(in);
                return;
            }
            byte zone = in.readByte();
            if (message.type == 2) {
                showRooms(zone, in);
                return;
            }
            byte pen = in.readByte();
            PenScreen room = currentPen;
            // Types 10 and above 13 are read up to the pen byte and otherwise ignored.
            switch (message.type) {
                case 3: {
                    // Room opening sends the owner id and the bet, then a byte count and that many
                    // seats; any dialog is closed before the room opens.
                    int ownerId = in.readInt();
                    int bet = in.readInt();
                    Vector players = new Vector();
                    for (int n = in.readByte(); n > 0; n--) {
                        players.addElement(readSeat(in));
                    }
                    GameCanvas.closeDialog();
                    room.open(zone, pen, players, ownerId, bet);
                    break;
                }
                case 4:
                    // Clears the given player's seat, then applies the owner id from the second
                    // int.
                    room.clearAnimal(in.readInt());
                    room.setOwner(in.readInt());
                    break;
                case 5:
                    room.setBet(in.readInt());
                    break;
                case 6:
                    room.setReady(in.readInt(), in.readBoolean());
                    break;
                case 7:
                    GameCanvas.closeDialog();
                    room.startBusy();
                    break;
                case 8: {
                    int playerId = in.readInt();
                    // Only the local player gets the notice dialog with RequestAction; any other
                    // removed player just has their seat cleared.
                    if (playerId == NuoiThuMidlet.player.id) {
                        GameCanvas.showInfoDialog("Bạn đã bị chủ sân mời ra khỏi sân", new RequestAction(this));
                    } else {
                        room.clearAnimal(playerId);
                    }
                    break;
                }
                case 9:
                    room.showBubble(in.readInt(), in.readUTF());
                    break;
                case 11: {
                    // The seat index comes before the seat data.
                    byte seat = in.readByte();
                    room.setAnimal(readSeat(in), seat);
                    break;
                }
                case 12:
                    // A byte count is followed, per entry, by two ints and a string for showHit.
                    for (int n = in.readByte(); n > 0; n--) {
                        room.showHit(in.readInt(), in.readInt(), in.readUTF());
                    }
                    break;
                case 13:
                    room.resetState();
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wire format is an int id and, unless the id is -1, a UTF name, level int, currency[0] int,
     * avatar short, flag boolean, species short and pet id short.
     */
    private static Player readSeat(DataInputStream in) throws IOException {
        Player player = new Player();
        player.id = in.readInt();
        player.name = "";
        player.playerName = "";
        // Id -1 marks an empty seat: no further fields follow and both names stay empty.
        if (player.id != -1) {
            player.playerName = in.readUTF();
            player.setShortName(player.playerName);
            player.level = in.readInt();
            player.currency[0] = in.readInt();
            player.loadAvatar(in.readShort());
            player.flagged = in.readBoolean();
            short species = in.readShort();
            short petId = in.readShort();
            // A species of zero or less means no pet, and stats is not set.
            if (species > 0) {
                player.stats = new AnimalItem(species);
                player.stats.id = petId;
            }
        }
        return player;
    }

    private static void showAreas(DataInputStream in) throws IOException {
        Vector areas = new Vector();
        // Each area is two bytes, id then state.
        for (int n = in.readByte(); n > 0; n--) {
            AreaTooltip area = new AreaTooltip();
            area.id = in.readByte();
            area.state = in.readByte();
            areas.addElement(area);
        }
        GameCanvas.closeDialog();
        final ItemListScreen list = ItemListScreen.getInstance();
        list.setItems(areas);
        // Choosing an area closes the list, shows a busy dialog and requests that area's rooms; a
        // null selection does nothing. The exit command instead closes the list and calls
        // chooseGame(0).
        list.show(GameMode.label, null, new TextLabel("Chọn", new Action() {
            public void execute() {
                Element area = list.getSelectedItem();
                if (area != null) {
                    list.close();
                    GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
                    MessageSender.getInstance().requestRoomList((byte) area.id);
                }
            }
        }), new TextLabel("Thoát", new Action() {
            public void execute() {
                list.close();
                GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
                MessageSender.getInstance().chooseGame(0);
            }
        }));
    }

    /**
     * Each room card carries id, stars and max stars as bytes, badge and lock flags, and an int
     * count.
     */
    private static void showRooms(byte zone, DataInputStream in) throws IOException {
        Vector rooms = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            StarCard card = new StarCard();
            card.id = in.readByte();
            card.stars = in.readByte();
            card.maxStars = in.readByte();
            card.hasBadge = in.readBoolean();
            card.locked = in.readBoolean();
            card.count = in.readInt();
            rooms.addElement(card);
        }
        GameCanvas.closeDialog();
        AreaListScreen screen = AreaListScreen.getInstance();
        // The zone is stored with the cards, and the selection is reset to the first card before
        // onShow.
        screen.areaIndex = zone;
        screen.setItems(rooms);
        screen.selectedIndex = 0;
        screen.onShow();
    }
}
