/*
 * Turns each incoming server packet into client state changes. onMessage switches on the packet's
 * negative type code, reads that packet's fields from message.input() in a fixed order, and passes
 * the decoded values to the storage singleton, the home screen, the chat panel or the global
 * player object. Type codes with no case go to the pluggable handler field, which game-select type
 * 0 clears. Catalog packets are parsed by per-category readers that each build a Vector and hand
 * it to one ZooStorage save method. Because every case reads the stream sequentially, its read
 * order must match what the server wrote, field for field.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.NuoiThuMidlet;

/**
 * Singleton Listener for the network connection. Its only state besides the shared instance is the
 * optional fallback handler; every decoded value is written into other objects.
 */
public final class PacketDispatcher implements Listener {

    /**
     * Lazily created by getInstance and null until the first call.
     */
    private static PacketDispatcher instance = null;
    /**
     * Receives every packet whose type code matches no case in onMessage; while null, those
     * packets are dropped. Game-select packet type 0 sets it back to null.
     */
    public BaseMessageHandler handler;

    /**
     * Returns the shared dispatcher, creating it on the first call and returning that same object
     * afterwards.
     */
    public static PacketDispatcher getInstance() {
        if (instance == null) {
            instance = new PacketDispatcher();
        }
        return instance;
    }

    /**
     * Dispatches one packet by its type code. Each case consumes fields from message.input() in
     * wire order; reading one field too many or too few shifts every later field of that packet.
     * Any Exception, including an end-of-stream error from a short packet, is caught at the bottom
     * and printed, so a bad packet abandons the rest of its own case but later packets are still
     * handled.
     */
    public final void onMessage(NetMessage message) {
        try {
            switch (message.type) {

                case -2: {
                    // Type 0 shows only the title as a plain message; any other value passes both
                    // strings to the register screen. The body is read before the branch, so it is
                    // consumed in both paths.
                    byte msgType = message.input().readByte();
                    String title = message.input().readUTF();
                    String body = message.input().readUTF();
                    if (msgType == 0) {
                        GameCanvas.showMessage(title);
                    } else {
                        GameCanvas.registerScreen.sendMessage(title, body);
                    }
                    break;
                }

                case -3:
                    // Rebuilds the logged-in player from scratch. The inner catch swallows any
                    // failure while reading, so a cut-short profile leaves a partly filled Player
                    // and the image-list request below still goes out.
                    try {
                        NuoiThuMidlet.player = null;
                        GameCanvas.petHome.visitedPlayer = null;
                        NuoiThuMidlet.player = new Player();
                        NuoiThuMidlet.player.id = message.input().readInt();
                        NuoiThuMidlet.player.playerName = message.input().readUTF();
                        // The short display name is derived from the full name just read, so this
                        // call must follow the readUTF for playerName.
                        NuoiThuMidlet.player.setShortName(NuoiThuMidlet.player.playerName);
                        NuoiThuMidlet.player.level = message.input().readInt();
                        // Two currency balances arrive as separate ints into slots 0 and 1; gold
                        // follows as its own int, then experience.
                        NuoiThuMidlet.player.currency[0] = message.input().readInt();
                        NuoiThuMidlet.player.currency[1] = message.input().readInt();
                        NuoiThuMidlet.player.gold = message.input().readInt();
                        NuoiThuMidlet.player.experience = message.input().readInt();
                        NuoiThuMidlet.player.title = message.input().readUTF();
                        NuoiThuMidlet.player.status = message.input().readUTF();
                        NuoiThuMidlet.player.phone = message.input().readUTF();
                        NuoiThuMidlet.player.gender = message.input().readByte();
                        // The unread counter shared through Screen starts again at zero for the
                        // newly loaded player.
                        Screen.unreadCount = 0;
                    } catch (Throwable ignored) {
                    }

                    // Sits outside the inner try, so the image list is requested whether or not
                    // the profile parsed fully.
                    MessageSender.getInstance().requestImageList();
                    break;

                case -4: {
                    // The count is a signed byte, so at most 127 entries are read, and a negative
                    // value reads none and syncs an empty list.
                    byte itemCount = message.input().readByte();
                    Vector itemTypes = new Vector();

                    for (int i = 0; i < itemCount; ++i) {
                        Tooltip itemType = new Tooltip();
                        // Each entry is a type byte, a name and an int version; all three are read
                        // even if storage later keeps none of them.
                        itemType.itemType = message.input().readByte();
                        itemType.name = message.input().readUTF();
                        itemType.version = message.input().readInt();
                        itemTypes.addElement(itemType);
                    }

                    // The whole list is handed to ZooStorage in one call after every entry is
                    // read.
                    ZooStorage.getInstance().syncItemTypes(itemTypes);
                    break;
                }

                case -5:
                    // A sub-type byte picks which catalog reader parses the rest of the packet: 0
                    // animals, 1 food, 2 drugs, 3 toys, 4 avatars. Any other value reads nothing
                    // more, so the rest of that packet is ignored.
                    switch (message.input().readByte()) {
                        case 0:
                            readAnimalList(message);
                            break;
                        case 1:
                            readFoodList(message);
                            break;
                        case 2:
                            readDrugList(message);
                            break;
                        case 3:
                            readToyList(message);
                            break;
                        case 4:
                            readAvatarList(message);
                    }
                    break;
                
                case -6: {
                    // Friend count is a signed short. Each entry carries more fields than a search
                    // result in type -35 (experience, status, gender, phone), so the two loops are
                    // not interchangeable.
                    short friendCount = message.input().readShort();
                    Vector friends = new Vector();

                    for (int i = 0; i < friendCount; ++i) {
                        Player friend = new Player();
                        friend.id = message.input().readInt();
                        friend.playerName = message.input().readUTF();
                        friend.setShortName(friend.playerName);
                        friend.level = message.input().readInt();
                        friend.currency[0] = message.input().readInt();
                        friend.currency[1] = message.input().readInt();
                        // The boolean goes into selected as sent; the avatar is then loaded from
                        // the int that follows it.
                        friend.selected = message.input().readBoolean();
                        friend.loadAvatar(message.input().readInt());
                        friend.experience = message.input().readInt();
                        friend.status = message.input().readUTF();
                        friend.gender = message.input().readByte();
                        friend.phone = message.input().readUTF();
                        friends.addElement(friend);
                    }

                    // Replaces the friend list on the home screen with the full decoded list.
                    PetHomeScreen.getInstance().setFriends(friends);
                    break;
                }

                case -7: {
                    // The same owner comparison is made again after decorations are read, to
                    // decide whether stored decorations are kept or released.
                    int ownerId = message.input().readInt();
                    // eggs and inventory are only sent when the yard is the player's own
                    if (ownerId == NuoiThuMidlet.player.id) {
                        if (NuoiThuMidlet.player.avatar == null) {
                            NuoiThuMidlet.player.loadAvatar(NuoiThuMidlet.player.gold);
                        }

                        Vector eggs = new Vector();
                        // Each egg entry is a type id (used to build the popup and its tooltip),
                        // an instance id, an end time and an expired flag.
                        short eggCount = message.input().readShort();

                        for (int i = 0; i < eggCount; ++i) {
                            short eggId = message.input().readShort();
                            ItemTimerPopup egg = new ItemTimerPopup(eggId);
                            egg.id = message.input().readShort();
                            egg.endTime = message.input().readShort();
                            egg.expired = message.input().readBoolean();
                            egg.count = 1;
                            // Display name is the type's tooltip name, a space and the instance
                            // id; a tooltip name X with id 7 gives "X 7".
                            egg.name = new StringBuffer(String.valueOf(egg.tooltip.name)).append(" ").append(egg.id).toString();
                            // Expired eggs are still read in full, which keeps the stream aligned,
                            // but they are left out of the list.
                            if (!egg.expired) {
                                eggs.addElement(egg);
                            }
                        }

                        // Inventory entries are a state byte, an item id and a count, all read
                        // before the id check.
                        short inventoryCount = message.input().readShort();
                        Vector inventory = new Vector();

                        for (int i = 0; i < inventoryCount; ++i) {
                            Slot item = new Slot();
                            item.slotState = message.input().readByte();
                            item.id = message.input().readShort();
                            item.count = message.input().readShort();
                            // Entries with id 0 or below are read and discarded, so empty cells
                            // never reach storage.
                            if (item.id > 0) {
                                inventory.addElement(item);
                            }
                        }

                        // Inventory is restored first; then the old egg Vector is passed to
                        // RandomUtil.releaseList before the new egg Vector replaces itemSlots.
                        ZooStorage.getInstance().restoreInventory(inventory);
                        RandomUtil.releaseList(ZooStorage.getInstance().itemSlots);
                        ZooStorage.getInstance().itemSlots = eggs;
                    }

                    // Animals, unlike eggs and inventory, are read for every yard, the player's
                    // own or a visited one.
                    short animalCount = message.input().readShort();
                    Vector animals = new Vector();

                    for (int i = 0; i < animalCount; ++i) {
                        short animalId = message.input().readShort();
                        AnimalItem animal = new AnimalItem(animalId);
                        animal.id = message.input().readShort();
                        animal.setAge(message.input().readShort());
                        animal.fullness = message.input().readShort();
                        animal.happiness = message.input().readShort();
                        animal.cleanliness = message.input().readShort();
                        animal.health = message.input().readShort();
                        animal.illness = message.input().readByte();
                        animal.sick = message.input().readBoolean();
                        animal.ready = message.input().readBoolean();
                        animal.waiting = message.input().readBoolean();
                        animal.busy = message.input().readBoolean();
                        // maxHunger and maxEnergy follow the four flags; moving any of these reads
                        // would misassign every later field.
                        animal.maxHunger = message.input().readShort();
                        animal.maxEnergy = message.input().readShort();
                        animal.name = message.input().readUTF();
                        // An empty name falls back to the species name plus instance id, the same
                        // pattern used for eggs and decorations.
                        if (animal.name.length() == 0) {
                            animal.name = new StringBuffer(String.valueOf(animal.animal.name)).append(" ").append(animal.id).toString();
                        }

                        animals.addElement(animal);
                    }

                    // Decorations are split in one pass into placed and stored lists according to
                    // their grid position.
                    short decorationCount = message.input().readShort();
                    Vector placed = new Vector();
                    Vector stored = new Vector();

                    for (int i = 0; i < decorationCount; ++i) {
                        short decorationId = message.input().readShort();
                        TimedSlot decoration = new TimedSlot(decorationId);
                        decoration.id = message.input().readShort();
                        decoration.column = message.input().readShort();
                        decoration.row = message.input().readShort();
                        // Screen y of the decoration's base is screen height minus bottom margin
                        // minus 24 pixels per row; with height 320, margin 40 and row 2 this gives
                        // 320 - 40 - 48 = 232. It is computed before the stored check, so stored
                        // entries get a value too.
                        decoration.baseY = GameCanvas.screenHeight - GameCanvas.bottomMargin - decoration.row * 24;
                        decoration.remaining = message.input().readShort();
                        decoration.count = 1;
                        decoration.name = new StringBuffer(String.valueOf(decoration.tooltip.name)).append(" ").append(decoration.id).toString();
                        // column and row of -1 mean the decoration is not placed in the yard
                        if (decoration.column == -1 && decoration.row == -1) {
                            stored.addElement(decoration);
                        } else {
                            placed.addElement(decoration);
                        }
                    }

                    // Stored decorations become ZooStorage.effects only for the player's own yard;
                    // for a visited yard they are released at once.
                    if (NuoiThuMidlet.player.id == ownerId) {
                        ZooStorage.getInstance().effects = stored;
                    } else {
                        RandomUtil.releaseList(stored);
                    }

                    // setupPets runs before onShow, so the screen is shown with the new owner,
                    // animals and placed decorations; the transition flag is raised last.
                    GameCanvas.petHome.setupPets(ownerId, animals, placed);
                    GameCanvas.petHome.onShow();
                    GameCanvas.petHome.transitionActive = true;
                    break;
                }

                case -8: {
                    // Quest offer: gold, dina and experience as shorts, then a list of reward
                    // items, then the task slots.
                    short questId = message.input().readShort();
                    short gold = message.input().readShort();
                    short dina = message.input().readShort();
                    short exp = message.input().readShort();
                    short count = message.input().readShort();
                    Vector items = new Vector();

                    for (int i = 0; i < count; ++i) {
                        byte kind = message.input().readByte();
                        short id = message.input().readShort();
                        Slot item;
                        // The kind byte picks the item class: 0 animal, 1 food with its tooltip
                        // looked up in storage, 2 drug likewise, 3 timed slot, 4 the timer popup
                        // class used for eggs above; any other value gets a plain Slot.
                        switch (kind) {
                            case 0:
                                item = new AnimalItem(id);
                                break;
                            case 1:
                                (item = new Slot()).tooltip = ZooStorage.getInstance().getFood(id);
                                break;
                            case 2:
                                (item = new Slot()).tooltip = ZooStorage.getInstance().getDrug(id);
                                break;
                            case 3:
                                item = new TimedSlot(id);
                                break;
                            case 4:
                                item = new ItemTimerPopup(id);
                                break;
                            default:
                                item = new Slot();
                        }

                        // The kind byte is copied into slotState for every class, and id and count
                        // are set after construction in each branch.
                        item.slotState = kind;
                        item.id = id;
                        item.count = message.input().readShort();
                        items.addElement(item);
                    }

                    // Task slots: each has a type byte, a name, a progress value and a
                    // comma-separated string whose layout depends on the type. The count is a
                    // signed byte.
                    byte slotCount = message.input().readByte();
                    Vector slots = new Vector();

                    for (int i = 0; i < slotCount; ++i) {
                        CounterSlot slot = new CounterSlot();
                        slot.slotState = message.input().readByte();
                        slot.name = message.input().readUTF();
                        slot.progress = message.input().readShort();
                        String slotValue = message.input().readUTF();
                        // leading fields are parsed but their values are not used
                        switch (slot.slotState) {
                            case 1:
                            case 2:
                            case 7: {
                                // Types 1, 2 and 7 carry two fields and the second is the target
                                // count; "5,10" sets count to 10. A string with fewer fields
                                // throws, which ends this packet's handling.
                                String[] parts = BitmapFont.splitString(slotValue, ",");
                                Integer.parseInt(parts[0]);
                                slot.count = Integer.parseInt(parts[1]);
                                break;
                            }
                            case 3:
                            case 6: {
                                // Types 3 and 6 carry three fields and the count is the third;
                                // "2,4,8" sets count to 8.
                                String[] parts = BitmapFont.splitString(slotValue, ",");
                                Integer.parseInt(parts[0]);
                                Integer.parseInt(parts[1]);
                                slot.count = Integer.parseInt(parts[2]);
                                break;
                            }
                            case 4:
                            case 5:
                                // Types 4 and 5 hold the count alone; every other type leaves
                                // count at its default.
                                slot.count = Integer.parseInt(slotValue);
                                break;
                            default:
                                break;
                        }

                        slots.addElement(slot);
                    }

                    PetHomeScreen.getInstance();
                    // showQuest is static; the getInstance result on the line above is discarded.
                    PetHomeScreen.showQuest(questId, slots, gold, dina, exp, items);
                    break;
                }

                case -9: {
                    // Quest reward: same header as the offer except an extra int after exp, read
                    // and discarded, and no task slots follow the items.
                    short questId = message.input().readShort();
                    short gold = message.input().readShort();
                    short dina = message.input().readShort();
                    short exp = message.input().readShort();
                    message.input().readInt();
                    short count = message.input().readShort();
                    Vector items = new Vector();

                    // Same kind-to-class mapping as the quest offer above; a change to one list
                    // must be mirrored in the other to read both packets alike.
                    for (int i = 0; i < count; ++i) {
                        byte kind = message.input().readByte();
                        short id = message.input().readShort();
                        Slot item;
                        switch (kind) {
                            case 0:
                                item = new AnimalItem(id);
                                break;
                            case 1:
                                (item = new Slot()).tooltip = ZooStorage.getInstance().getFood(id);
                                break;
                            case 2:
                                (item = new Slot()).tooltip = ZooStorage.getInstance().getDrug(id);
                                break;
                            case 3:
                                item = new TimedSlot(id);
                                break;
                            case 4:
                                item = new ItemTimerPopup(id);
                                break;
                            default:
                                item = new Slot();
                        }

                        item.slotState = kind;
                        item.id = id;
                        item.count = message.input().readShort();
                        items.addElement(item);
                    }

                    // Reward values and the built item list go to the home screen in one call.
                    PetHomeScreen.getInstance().showQuestReward(
                            questId, gold, dina, exp, items);
                    break;
                }

                case -10:
                    // The open dialog is closed before the register screen receives the friend's
                    // name and phone.
                    GameCanvas.closeDialog();
                    String friendName = message.input().readUTF();
                    String friendPhone = message.input().readUTF();
                    GameCanvas.registerScreen.sendMessage(friendName, friendPhone);
                    break;

                case -11: {
                    // The leading int is skipped; species and pet id identify the animal passed to
                    // onGoldGained with the gold amount.
                    message.input().readInt();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    short gold = message.input().readShort();
                    PetHomeScreen.getInstance().onGoldGained(species, petId, gold);
                    break;
                }

                case -12: {
                    int ownerId = message.input().readInt();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    // Passes the owner id too, so the screen can match the pet against the yard
                    // being shown.
                    PetHomeScreen.getInstance().refreshPet(ownerId, species, petId);
                    break;
                }

                case -14: {
                    // The kind byte selects one of three layouts: 0 has species, pet id and a
                    // survival byte; 3 has item id and instance id; any other kind has item id and
                    // quantity. All three end with an exp byte, an int gold and a short dina.
                    byte kind = message.input().readByte();
                    if (kind == 0) {
                        short species = message.input().readShort();
                        short petId = message.input().readShort();
                        byte survival = message.input().readByte();
                        byte exp = message.input().readByte();
                        int gold = message.input().readInt();
                        short dina = message.input().readShort();
                        PetHomeScreen.getInstance().adoptPet(kind, species, petId, survival, exp, gold, dina);
                    } else if (kind == 3) {
                        short itemId = message.input().readShort();
                        short instanceId = message.input().readShort();
                        byte exp = message.input().readByte();
                        int gold = message.input().readInt();
                        short dina = message.input().readShort();
                        PetHomeScreen.getInstance();
                        PetHomeScreen.applyPurchase(kind, itemId, instanceId, exp, gold, dina);
                    } else {
                        short itemId = message.input().readShort();
                        short quantity = message.input().readShort();
                        byte exp = message.input().readByte();
                        int gold = message.input().readInt();
                        short dina = message.input().readShort();
                        PetHomeScreen.getInstance();
                        PetHomeScreen.applyLootResult(kind, itemId, quantity, exp, gold, dina);
                    }
                    break;
                }

                case -18: {
                    // Three leading fields are read and discarded; only column and row reach the
                    // screen.
                    message.input().readInt();
                    message.input().readShort();
                    message.input().readShort();
                    short column = message.input().readShort();
                    short row = message.input().readShort();
                    PetHomeScreen.getInstance().onDecorationPlaced(column, row);
                    break;
                }

                case -25: {
                    // The leading int is skipped; the rest describes which pet was fed, its
                    // fullness, and the food id and amount used.
                    message.input().readInt();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    short fullness = message.input().readShort();
                    short foodId = message.input().readShort();
                    short amount = message.input().readShort();
                    PetHomeScreen.getInstance().showFeedResult(species, petId, fullness, foodId, amount);
                    break;
                }

                case -30: {
                    Player responder = new Player();
                    responder.id = message.input().readInt();
                    responder.playerName = message.input().readUTF();
                    responder.setShortName(responder.playerName);
                    responder.level = message.input().readInt();
                    responder.currency[0] = message.input().readInt();
                    responder.currency[1] = message.input().readInt();
                    // Unlike friend and search entries, the avatar key here is a short.
                    responder.loadAvatar(message.input().readShort());
                    boolean accepted = message.input().readBoolean();
                    // On acceptance the cached friend list is emptied and set to null; either
                    // branch shows a fixed message prefixed with the responder's name.
                    if (accepted) {
                        GameCanvas.showMessage(new StringBuffer(String.valueOf(responder.playerName)).append(" \u0111\u00e3 nh\u1eadn l\u1eddi k\u1ebft b\u1ea1n").toString());
                        if (ZooStorage.getInstance().friendList != null)
                            ZooStorage.getInstance().friendList.removeAllElements();
                        ZooStorage.getInstance().friendList = null;
                    } else {
                        GameCanvas.showMessage(new StringBuffer(String.valueOf(responder.playerName)).append(" kh\u00f4ng \u0111\u1ed3ng \u00fd").toString());
                    }
                    break;
                }

                case -34: {
                    int senderId = message.input().readInt();
                    String senderName = message.input().readUTF();
                    String text = message.input().readUTF();
                    PetHomeScreen.getInstance();
                    // receiveChat is static; the getInstance result on the line above is
                    // discarded.
                    PetHomeScreen.receiveChat(senderId, senderName, text);
                    break;
                }

                case -32: {
                    Player requester = new Player();
                    requester.id = message.input().readInt();
                    requester.playerName = message.input().readUTF();
                    requester.setShortName(requester.playerName);
                    requester.level = message.input().readInt();
                    requester.currency[0] = message.input().readInt();
                    requester.currency[1] = message.input().readInt();
                    // A friend request opens its own chat whose two buttons each carry a callback
                    // holding the requester id.
                    requester.selected = true;
                    // If a chat for this id already exists, the request is ignored, so repeated
                    // requests do not stack duplicate chats.
                    if (ChatPanel2.getInstance().findChat(requester.id) != null) {
                        break;
                    }

                    int requesterId = requester.id;
                    MessageList chat = new MessageList(
                            "K\u1ebft b\u1ea1n", requester.id,
                            new TextLabel("C\u00f3", new AcceptFriendCallback(this, requesterId)),
                            new TextLabel("Kh\u00f4ng", new DeclineFriendCallback(this, requesterId)), false);

                    // The chat is added to the panel before its first line of text is appended.
                    ChatPanel2.getInstance().addChat(chat);
                    chat.addMessage(new StringBuffer(String.valueOf(requester.playerName)).append(" mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n").toString());
                    // The unread counter only rises when the chat panel is not the current screen.
                    if (GameCanvas.currentScreen != ChatPanel2.getInstance()) {
                        Screen.unreadCount++;
                    }
                    break;
                }

                case -35: {
                    short count = message.input().readShort();
                    Vector matches = new Vector();

                    for (int i = 0; i < count; ++i) {
                        Player player = new Player();
                        player.id = message.input().readInt();
                        player.playerName = message.input().readUTF();
                        player.setShortName(player.playerName);
                        player.level = message.input().readInt();
                        player.currency[0] = message.input().readInt();
                        player.currency[1] = message.input().readInt();
                        player.selected = message.input().readBoolean();
                        player.loadAvatar(message.input().readInt());
                        // Only players whose flag is true are kept, though every entry is read in
                        // full to keep the stream aligned.
                        if (player.selected) {
                            matches.addElement(player);
                        }
                    }

                    PetHomeScreen.getInstance().showFriendSearch(matches);
                    break;
                }

                case -36: {
                    Vector goldPackages = new Vector();

                    // Package entries have no count; title, subtitle and note triples are read
                    // while available() reports bytes left in this message, so a trailing partial
                    // triple throws.
                    while (message.input().available() > 0) {
                        TextTooltip trim = new TextTooltip();
                        trim.title = message.input().readUTF();
                        trim.subtitle = message.input().readUTF();
                        trim.note = message.input().readUTF();
                        goldPackages.addElement(trim);
                    }

                    PetHomeScreen.getInstance().showDeposit(goldPackages);
                    break;
                }

                case -37: {
                    byte goldType = message.input().readByte();
                    int goldAmount = message.input().readInt();
                    String goldMessage = message.input().readUTF();
                    // The note is posted in chat from "Admin" with sender id -9999 and counted as
                    // unread, then the amount is applied to the player's gold by type.
                    ChatPanel2.getInstance().addMessage(-9999, "Admin", goldMessage);
                    Screen.unreadCount++;
                    NuoiThuMidlet.player.addGold(goldAmount, goldType);
                    FloatingText floatingLabel = new FloatingText();
                    String sign = "+";
                    // A "+" prefix is added only for non-negative amounts, since negatives already
                    // print their minus sign; 50 shows "+50" and -20 shows "-20".
                    if (goldAmount < 0) {
                        sign = "";
                    }

                    floatingLabel.show(new StringBuffer(String.valueOf(sign)).append(goldAmount).toString(),
                            GameCanvas.centerX, GameCanvas.centerY, 0xFFFF00, 0);
                    break;
                }

                case -38: {
                    // Plain admin text goes to chat with the same fixed sender as the gold notice
                    // and always bumps the unread counter.
                    String text = message.input().readUTF();
                    ChatPanel2.getInstance().addMessage(-9999, "Admin", text);
                    Screen.unreadCount++;
                    break;
                }

                case -39: {
                    short count = message.input().readShort();
                    Vector diary = new Vector();

                    // Each diary line is a single string stored as the name of a bare Slot.
                    for (int i = 0; i < count; ++i) {
                        Slot entry = new Slot();
                        entry.name = message.input().readUTF();
                        diary.addElement(entry);
                    }

                    PetHomeScreen.getInstance();
                    PetHomeScreen.showDiary(diary);
                    break;
                }

                case -44: {
                    String smsPhone = message.input().readUTF();
                    String smsText = message.input().readUTF();
                    // Sends an SMS to the given number with the given text; success and failure
                    // actions are constructed with null arguments.
                    NuoiThuMidlet.sendSms(smsPhone, smsText,
                            new SmsSuccessAction(null), new SmsFailAction(null));
                    break;
                }

                case -50:
                    // Shows the server's text as a plain message with no other effect.
                    GameCanvas.showMessage(message.input().readUTF());
                    break;

                case -51: {
                    short newTypeAvatar = message.input().readShort();
                    PetHomeScreen.getInstance();
                    // changeAvatar is static; the getInstance result on the line above is
                    // discarded.
                    PetHomeScreen.changeAvatar(newTypeAvatar);
                    break;
                }

                case -52: {
                    short category = message.input().readShort();
                    short count = message.input().readShort();
                    Vector masters = new Vector();

                    for (int i = 0; i < count; ++i) {
                        Player player = new Player();
                        player.id = message.input().readInt();
                        player.playerName = message.input().readUTF();
                        player.setShortName(player.playerName);
                        player.level = message.input().readInt();
                        player.currency[0] = message.input().readInt();
                        player.currency[1] = message.input().readInt();
                        player.loadAvatar(message.input().readInt());
                        player.selected = message.input().readBoolean();
                        player.status = message.input().readUTF();
                        player.experience = message.input().readInt();
                        // Every ranked player is marked online; the packet carries no online flag
                        // of its own.
                        player.online = true;
                        masters.addElement(player);
                    }

                    // category is stored on the screen before showRanking runs.
                    PetHomeScreen.getInstance().category = category;
                    PetHomeScreen.getInstance().showRanking(masters);
                    break;
                }

                case -53: {
                    // Updates four profile fields in place; if NuoiThuMidlet.player is null the
                    // NullPointerException is caught at the bottom of onMessage.
                    NuoiThuMidlet.player.title = message.input().readUTF();
                    NuoiThuMidlet.player.status = message.input().readUTF();
                    NuoiThuMidlet.player.phone = message.input().readUTF();
                    NuoiThuMidlet.player.gender = message.input().readByte();
                    break;
                }

                case -60: {
                    byte step = message.input().readByte();
                    message.input().readInt();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    short price = message.input().readShort();
                    // The leading int is skipped; step, pet and price go to the screen's sell
                    // handler.
                    PetHomeScreen.getInstance().onSellResult(step, species, petId, price);
                    break;
                }

                case -61: {
                    byte gameType = message.input().readByte();
                    // Type 0 clears the handler; 1 and unknown values change nothing here; 2 to 7
                    // each set a label and mode id, and 4 to 7 also start their game class.
                    switch (gameType) {
                        case 0:
                            this.handler = null;
                            break;
                        case 1:
                        default:
                            break;
                        case 2:
                            GameMode.label = "Quay S\u1ed1";
                            GameMode.modeId = 14;
                            break;
                        case 3:
                            GameMode.label = "\u0110ua Th\u00fa";
                            GameMode.modeId = 12;
                            break;
                        case 4:
                            DuelGame.start();
                            GameMode.label = "Song \u0110\u1ea5u";
                            GameMode.modeId = 11;
                            break;
                        case 5:
                            EnglishGame.start();
                            GameMode.label = "H\u1ecdc Ti\u1ebfng Anh";
                            GameMode.modeId = 13;
                            break;
                        case 6:
                            GameMode.label = "B\u1ea7u cua";
                            GameMode.modeId = 15;
                            DiceGame.start();
                            break;
                        case 7:
                            GuessGame.start();
                            GameMode.label = "\u0110o\u00e1n Th\u00fa";
                            GameMode.modeId = 16;
                    }

                    // After the switch, type 0 requests the player's own home, type 2 requests
                    // nothing more, and every other value, including 1 and unknown ones, requests
                    // the area list.
                    if (gameType == 0) {
                        MessageSender.getInstance().visitHome(NuoiThuMidlet.player.id);
                    } else if (gameType != 2) {
                        MessageSender.getInstance().requestAreaList();
                    }
                    break;
                }

                case -62: {
                    message.input().readInt();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    short value = message.input().readShort();
                    short drugId = message.input().readShort();
                    // The leading int is skipped; the heal value and drug id go with the pet's
                    // species and id.
                    PetHomeScreen.getInstance().onHealResult(species, petId, value, drugId);
                    break;
                }

                case -63: {
                    String noticeText = message.input().readUTF();
                    // The notice text goes to Screen's shared notice list.
                    Screen.addNotice(noticeText);
                    break;
                }

                case -64: {
                    // Image catalog: a signed byte count, then an id and version per image, passed
                    // to storage as one list.
                    byte countImages = message.input().readByte();
                    Vector imageSets = new Vector();

                    for (int i = 0; i < countImages; ++i) {
                        SpriteFrame size = new SpriteFrame();
                        size.id = message.input().readShort();
                        size.version = message.input().readShort();
                        imageSets.addElement(size);
                    }

                    ZooStorage.getInstance().loadBigImages(imageSets);
                    break;
                }

                case -65: {
                    SpriteFrame image = new SpriteFrame();
                    image.id = message.input().readShort();
                    image.version = message.input().readShort();
                    // The length is a signed short, so a payload is at most 32767 bytes; bytes are
                    // read one at a time into the new array before storage saves it.
                    short lengthImage = message.input().readShort();
                    image.imageData = new byte[lengthImage];

                    for (int i = 0; i < lengthImage; ++i) {
                        image.imageData[i] = message.input().readByte();
                    }

                    ZooStorage.getInstance().saveBigImage(image);
                    break;
                }

                case -66: {
                    // Three leading fields are skipped; only the final game type is sent back to
                    // the server.
                    message.input().readShort();
                    message.input().readShort();
                    message.input().readInt();
                    short gameType = message.input().readShort();
                    MessageSender.getInstance().chooseGame(gameType);
                    break;
                }

                case -67: {
                    int gold = message.input().readInt();
                    int dina = message.input().readInt();
                    // Both amounts are ints here, unlike the short currency fields of most other
                    // packets.
                    PetHomeScreen.getInstance().showCurrencyPurchase(gold, dina);
                    break;
                }

                case -68: {
                    byte kind = message.input().readByte();
                    short itemId = message.input().readShort();
                    short count = message.input().readShort();
                    // instanceId and survival default to 0 and are only read for kind 0 (both) and
                    // kind 3 (instance id only).
                    short instanceId = 0;
                    byte survival = 0;
                    if (kind == 0) {
                        instanceId = message.input().readShort();
                        survival = message.input().readByte();
                    } else if (kind == 3) {
                        instanceId = message.input().readShort();
                    }

                    PetHomeScreen.getInstance().onSpinResult(kind, itemId, count, instanceId, survival);
                    break;
                }

                case -69: {
                    boolean success = message.input().readBoolean();
                    short species = message.input().readShort();
                    short petId = message.input().readShort();
                    byte survival = message.input().readByte();
                    byte exp = message.input().readByte();
                    // load reads the popup's selected items before reset is called on the popup;
                    // the dialog is closed before the world controller is shown.
                    WorldController.getInstance().load(PopupManager.getInstance().getSelectedItems());
                    WorldController.getInstance().enter(success, species, petId, exp, survival);
                    PopupManager.getInstance().reset();
                    GameCanvas.closeDialog();
                    WorldController.getInstance().onShow();
                    break;
                }

                case -70: {
                    String url = message.input().readUTF();
                    // The string is handed to the home screen as sent.
                    PetHomeScreen.getInstance().openUrl(url);
                    break;
                }

                default:
                    // Any type code with no case goes to the handler if one is set, otherwise it
                    // is dropped.
                    if (this.handler != null) {
                        this.handler.handlePacket(message);
                    }
            }
        } catch (Exception e) {
            // Errors from any case are printed and swallowed so the listener keeps receiving
            // packets.
            e.printStackTrace();
        }

    }

    /**
     * Drug catalog: id, name, two currency ints, required level, description, experience and a
     * stats string parsed by the tooltip; itemType is fixed to 2.
     */
    private static void readDrugList(NetMessage message) throws IOException {
        short count = message.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; ++i) {
            ItemTooltip item = new ItemTooltip();
            item.itemType = 2;
            item.id = message.input().readShort();
            item.name = message.input().readUTF();
            item.currency[0] = message.input().readInt();
            item.currency[1] = message.input().readInt();
            item.requiredLevel = message.input().readShort();
            item.description = message.input().readUTF();
            item.experience = message.input().readShort();
            item.parseStats(message.input().readUTF());
            items.addElement(item);
        }

        // The complete list replaces storage's drug data in one call.
        ZooStorage.getInstance().saveDrugs(items);
    }

    /**
     * Food catalog with itemType 1; nutritionMax comes right after the name and before the prices,
     * while nutrition follows the required level.
     */
    private static void readFoodList(NetMessage message) throws IOException {
        short count = message.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; ++i) {
            NutritionTooltip item = new NutritionTooltip();
            item.itemType = 1;
            item.id = message.input().readShort();
            item.name = message.input().readUTF();
            item.nutritionMax = message.input().readShort();
            item.currency[0] = message.input().readInt();
            item.currency[1] = message.input().readInt();
            item.requiredLevel = message.input().readShort();
            item.nutrition = message.input().readShort();
            item.experience = message.input().readShort();
            item.parseStats(message.input().readUTF());
            items.addElement(item);
        }

        ZooStorage.getInstance().saveFoods(items);
    }

    /**
     * Avatar catalog with itemType 4; each entry ends with a hasExpiry flag after the stats
     * string, and expiryPerDay sits before the required level.
     */
    private static void readAvatarList(NetMessage message) throws IOException {
        short count = message.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; ++i) {
            ItemInfo item = new ItemInfo();
            item.itemType = 4;
            item.id = message.input().readShort();
            item.name = message.input().readUTF();
            item.currency[0] = message.input().readInt();
            item.currency[1] = message.input().readInt();
            item.expiryPerDay = message.input().readShort();
            item.requiredLevel = message.input().readShort();
            item.experience = message.input().readShort();
            item.parseStats(message.input().readUTF());
            item.hasExpiry = message.input().readBoolean();
            items.addElement(item);
        }

        ZooStorage.getInstance().saveAvatars(items);
    }

    /**
     * Toy catalog with itemType 3; toy ids are read as a single byte, unlike drugs, food and
     * avatars.
     */
    private static void readToyList(NetMessage message) throws IOException {
        short count = message.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; ++i) {
            RentalTooltip item = new RentalTooltip();
            item.itemType = 3;
            item.id = message.input().readByte();
            item.name = message.input().readUTF();
            item.currency[0] = message.input().readInt();
            item.currency[1] = message.input().readInt();
            item.days = message.input().readShort();
            item.requiredLevel = message.input().readShort();
            item.experience = message.input().readShort();
            item.parseStats(message.input().readUTF());
            item.active = message.input().readBoolean();
            items.addElement(item);
        }

        ZooStorage.getInstance().saveToys(items);
    }

    /**
     * Animal catalog with itemType 0 and single-byte ids. Four frame strings are read and stored
     * first, then the config string is applied, and only then are the strings parsed into the
     * frame arrays.
     */
    private static void readAnimalList(NetMessage message) throws IOException {
        short count = message.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; ++i) {
            Animal item = new Animal();
            item.itemType = 0;
            item.id = message.input().readByte();
            item.name = message.input().readUTF();
            item.currency[0] = message.input().readInt();
            item.currency[1] = message.input().readInt();
            item.offsetX = message.input().readShort();
            item.maxFullness = message.input().readShort();
            item.experience = message.input().readShort();
            item.lifespanDays = message.input().readShort();
            item.restDuration = message.input().readShort();
            item.eatInterval = message.input().readShort();
            item.requiredLevel = message.input().readShort();
            item.bathInterval = message.input().readShort();
            item.totalIncome = message.input().readShort();
            item.salePrice = message.input().readShort();
            item.frontFrameBrief = message.input().readUTF();
            item.frameBrief = message.input().readUTF();
            item.frontFrameInfo = message.input().readUTF();
            item.frameInfo = message.input().readUTF();
            item.loadConfig(message.input().readUTF());
            // Brief strings fill index 1 and info strings fill index 0 of both the frames and
            // frontFrames arrays.
            Animal.loadFrameBrief(item.frontFrames[1], item.frontFrameBrief);
            Animal.loadFrameBrief(item.frames[1], item.frameBrief);
            Animal.loadFrameInfo(item.frames[0], item.frameInfo);
            Animal.loadFrameInfo(item.frontFrames[0], item.frontFrameInfo);
            items.addElement(item);
        }

        // The full animal list is saved to storage after every entry is parsed.
        ZooStorage.getInstance().saveAnimals(items);
    }

    /**
     * Shows a fixed connection-failure message; no state is changed.
     */
    public final void onConnectFailed() {
        GameCanvas.showMessage("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i, ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n");
    }

    /**
     * Disables the menu and marks it disconnected before showing an info dialog whose callback
     * receives this dispatcher.
     */
    public final void onClose() {
        GameCanvas.menu.enabled = false;
        GameCanvas.menu.connected = false;
        GameCanvas.showInfoDialog("M\u1ea5t k\u1ebft n\u1ed1i", new LostConnectionCallback(this));
    }

}
