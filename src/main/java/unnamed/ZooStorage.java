/*
 * Keeps one shared store of the game's item catalogues (animals, foods, drugs, toys and avatars),
 * the player's stock of those items and a set of large images, and caches the catalogues and
 * images in persistent records through RandomUtil. Start-up runs in two phases that share the
 * pendingSaves counter. loadBigImages compares stored image versions with the list it is given,
 * requests the stale ones, and asks for the item types once none are outstanding. syncItemTypes
 * then does the same for each catalogue, and each saveX reply counts down until visitHome is sent
 * for the current player. restoreInventory rebuilds the stock lists, and addItem and removeItem
 * edit them, matching entries by id against the catalogues.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.NuoiThuMidlet;

/**
 * A single instance is created eagerly and reached through getInstance, so every caller shares the
 * same catalogues, stocks and counters.
 */
public final class ZooStorage {
    /**
     * The five catalogue lists stay null until a load method reads a record or a save method
     * installs a list, so each getter may return null and each lookup checks for it first.
     */
    private Vector animals = null;
    private Vector toys = null;
    private Vector avatars = null;
    private Vector foods = null;
    private Vector drugs = null;
    /**
     * The player's owned animals, filled by addItem and restoreInventory; unlike the other stock
     * lists it is private and has no getter.
     */
    private Vector animalStock = new Vector();
    public Vector effects = new Vector();
    /**
     * Timed item entries; useAvatar casts them to ItemTimerPopup and matches on their tooltip id.
     */
    public Vector itemSlots = new Vector();
    /**
     * Holds Slot entries keyed by id; addItem merges counts into an existing slot, so it keeps at
     * most one slot per id.
     */
    public Vector foodStock = new Vector();
    public Vector drugStock = new Vector();
    /**
     * These lists start null and clearCaches sets them back to null, unlike the stock lists above,
     * which clearCaches only passes to releaseList and keeps as the same Vector objects.
     */
    public Vector friendList = null;
    public Vector depositOptions = null;
    public Vector searchResults = null;
    public Vector diaryEntries = null;
    /**
     * Sized by loadBigImages and null before it runs; saveBigImage stores each arriving image at
     * the index given by its id.
     */
    private SpriteFrame[] bigImages;
    public String forumUrl = null;
    private static ZooStorage instance = new ZooStorage();
    /**
     * Counts replies still expected in the current start-up phase. loadBigImages and syncItemTypes
     * both reset it to zero and each save method decrements it, so if both phases were in flight
     * at once their counts would mix.
     */
    private static int pendingSaves = 0;
    // the versions asked for, stored once their list has arrived
    private static Tooltip[] pendingTypes = new Tooltip[9];

    public static ZooStorage getInstance() {
        return instance;
    }

    /**
     * Calls buildLines on every catalogue entry. Each load and save method calls its refresh
     * helper once the list is in place, and a null list is skipped; the other four helpers follow
     * the same pattern.
     */
    private void refreshAnimals() {
        if (this.animals != null) {
            int size = this.animals.size();
            for (int i = 0; i < size; i++) {
                Animal animal = (Animal) this.animals.elementAt(i);
                animal.buildLines();
            }
        }
    }

    private void refreshToys() {
        if (this.toys != null) {
            int size = this.toys.size();
            for (int i = 0; i < size; i++) {
                RentalTooltip toy = (RentalTooltip) this.toys.elementAt(i);
                toy.buildLines();
            }
        }
    }

    private void refreshAvatars() {
        if (this.avatars != null) {
            int size = this.avatars.size();
            for (int i = 0; i < size; i++) {
                ItemInfo avatar = (ItemInfo) this.avatars.elementAt(i);
                avatar.buildLines();
            }
        }
    }

    private void refreshFoods() {
        if (this.foods != null) {
            int size = this.foods.size();
            for (int i = 0; i < size; i++) {
                NutritionTooltip food = (NutritionTooltip) this.foods.elementAt(i);
                food.buildLines();
            }
        }
    }

    private void refreshDrugs() {
        if (this.drugs != null) {
            int size = this.drugs.size();
            for (int i = 0; i < size; i++) {
                ItemTooltip drug = (ItemTooltip) this.drugs.elementAt(i);
                drug.buildLines();
            }
        }
    }

    /**
     * The catalogue getters return the live Vector, or null before the list has been loaded or
     * received.
     */
    public final Vector getAnimals() {
        return this.animals;
    }

    public final Vector getToys() {
        return this.toys;
    }

    public final Vector getAvatars() {
        return this.avatars;
    }

    public final Vector getFoods() {
        return this.foods;
    }

    public final Vector getDrugs() {
        return this.drugs;
    }

    /**
     * Scans drugStock by id alone and returns the first matching slot's count, or 0 when no slot
     * matches or the stock is empty.
     */
    public final int getDrugQuantity(int rarity, int id) {
        int size = this.drugStock.size();
        for (int i = 0; i < size; i++) {
            Slot slot = (Slot) this.drugStock.elementAt(i);
            if (slot.id == id) {
                return slot.count;
            }
        }
        return 0;
    }

    /**
     * Linear search by id. It returns null both when the toy list has not been loaded yet and when
     * no entry has that id, and the other catalogue lookups below behave the same way.
     */
    public final RentalTooltip getToy(int id) {
        if (this.toys != null) {
            int size = this.toys.size();
            for (int i = 0; i < size; i++) {
                RentalTooltip toy = (RentalTooltip) this.toys.elementAt(i);
                if (toy.id == id) {
                    return toy;
                }
            }
            return null;
        }
        return null;
    }

    public final Animal getAnimal(int id) {
        if (this.animals != null) {
            int size = this.animals.size();
            for (int i = 0; i < size; i++) {
                Animal animal = (Animal) this.animals.elementAt(i);
                if (animal.id == id) {
                    return animal;
                }
            }
            return null;
        }
        return null;
    }

    public final ItemInfo getAvatar(int id) {
        if (this.avatars != null) {
            int size = this.avatars.size();
            for (int i = 0; i < size; i++) {
                ItemInfo avatar = (ItemInfo) this.avatars.elementAt(i);
                if (avatar.id == id) {
                    return avatar;
                }
            }
            return null;
        }
        return null;
    }

    public final NutritionTooltip getFood(int id) {
        if (this.foods != null) {
            int size = this.foods.size();
            for (int i = 0; i < size; i++) {
                NutritionTooltip food = (NutritionTooltip) this.foods.elementAt(i);
                if (food.id == id) {
                    return food;
                }
            }
            return null;
        }
        return null;
    }

    public final ItemTooltip getDrug(int id) {
        if (this.drugs != null) {
            int size = this.drugs.size();
            for (int i = 0; i < size; i++) {
                ItemTooltip drug = (ItemTooltip) this.drugs.elementAt(i);
                if (drug.id == id) {
                    return drug;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the stock slot object itself rather than its count, so changes a caller makes to its
     * count show up in foodStock directly.
     */
    public final Slot getFoodEntry(int rarity, int id) {
        int size = this.foodStock.size();
        for (int i = 0; i < size; i++) {
            Slot slot = (Slot) this.foodStock.elementAt(i);
            if (slot.id == id) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Receives the server's list of item-type descriptors and, for each one, either loads the
     * cached catalogue or requests a fresh one. Example: if the stored foods version is 3 and the
     * incoming one is 4, the food list is requested, pendingSaves becomes 1, and visitHome waits
     * until saveFoods brings it back to 0.
     */
    public final void syncItemTypes(Vector items) {
        pendingSaves = 0;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Tooltip incoming = (Tooltip) items.elementAt(i);
            // A missing or unreadable ItemType record comes back as null, which forces a request
            // for that type.
            Tooltip existing = loadItemType(incoming.itemType);
            // A stored version that differs (or is missing) is requested again; otherwise the cached list is loaded
            if (existing == null || existing.version != incoming.version) {
                // pendingTypes keeps the incoming descriptor so that the matching save method can
                // persist its version later; itemType must be below 9 here or the array store
                // fails.
                MessageSender.getInstance().requestItemList(incoming.itemType);
                pendingSaves++;
                pendingTypes[incoming.itemType] = incoming;
            } else {
                // Types 0 to 4 map to animals, foods, drugs, toys and avatars, the same indexes
                // the save methods read from pendingTypes. Any other type whose version matches is
                // neither loaded nor requested.
                switch (incoming.itemType) {
                    case 0:
                        loadAnimals();
                        break;
                    case 1:
                        loadFoods();
                        break;
                    case 2:
                        loadDrugs();
                        break;
                    case 3:
                        loadToys();
                        break;
                    case 4:
                        loadAvatars();
                        break;
                }
            }
        }
        RandomUtil.releaseList(items);
        // When every catalogue was current the counter is still zero, so visitHome goes out at
        // once; otherwise it waits for the last save.
        notifyIfIdle();
    }

    /**
     * Reads the food catalogue record only while the in-memory list is null, so a list already
     * installed by saveFoods is never overwritten. A missing record leaves the list null.
     */
    private void loadFoods() {
        if (this.foods == null) {
            byte[] data = RandomUtil.loadRecord("ListFoodInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The Vector is assigned before parsing, so a truncated record leaves a partly
                // filled list in place and refreshFoods is skipped.
                this.foods = new Vector();
                // The record carries no tags, so the field order here must match saveFoods
                // exactly. The stats text is read raw and parsed here, while saveFoods writes
                // statsText back out.
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    NutritionTooltip food = new NutritionTooltip();
                    food.itemType = dataInputStream.readByte();
                    food.id = dataInputStream.readByte();
                    food.weight = dataInputStream.readShort();
                    food.name = dataInputStream.readUTF();
                    food.nutritionMax = dataInputStream.readShort();
                    food.currency[0] = dataInputStream.readInt();
                    food.currency[1] = dataInputStream.readInt();
                    food.experience = dataInputStream.readShort();
                    food.requiredLevel = dataInputStream.readShort();
                    food.nutrition = dataInputStream.readShort();
                    food.parseStats(dataInputStream.readUTF());
                    this.foods.addElement(food);
                }
                refreshFoods();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs the server's food list in memory before writing it, so the catalogue is usable even
     * if persisting fails. It then records the requested version and counts down the pending
     * replies.
     */
    public final void saveFoods(Vector foods) {
        RandomUtil.releaseList(this.foods);
        this.foods = foods;
        refreshFoods();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            int size = foods.size();
            // writeShort keeps only the low 16 bits of the size, and the loader reads it back as a
            // signed short.
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                NutritionTooltip food = (NutritionTooltip) foods.elementAt(i);
                dataOutputStream.writeByte(food.itemType);
                dataOutputStream.writeByte(food.id);
                dataOutputStream.writeShort(food.weight);
                dataOutputStream.writeUTF(food.name);
                dataOutputStream.writeShort(food.nutritionMax);
                dataOutputStream.writeInt(food.currency[0]);
                dataOutputStream.writeInt(food.currency[1]);
                dataOutputStream.writeShort(food.experience);
                dataOutputStream.writeShort(food.requiredLevel);
                dataOutputStream.writeShort(food.nutrition);
                dataOutputStream.writeUTF(food.statsText);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ListFoodInfo", data);
            // The version record is written only after the list record. If serialising throws
            // first, the stored version stays old and the next sync requests the list again.
            updateItemType(pendingTypes[1]);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a failed write still counts as a finished reply and
        // start-up continues.
        pendingSaves--;
        notifyIfIdle();
    }

    /**
     * Same record layout and load-once rule as loadFoods, without the nutrition fields but with a
     * description string before the stats text.
     */
    private void loadDrugs() {
        if (this.drugs == null) {
            byte[] data = RandomUtil.loadRecord("ListDrugInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                this.drugs = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    ItemTooltip drug = new ItemTooltip();
                    drug.itemType = dataInputStream.readByte();
                    drug.id = dataInputStream.readByte();
                    drug.weight = dataInputStream.readShort();
                    drug.name = dataInputStream.readUTF();
                    drug.currency[0] = dataInputStream.readInt();
                    drug.currency[1] = dataInputStream.readInt();
                    drug.experience = dataInputStream.readShort();
                    drug.requiredLevel = dataInputStream.readShort();
                    drug.description = dataInputStream.readUTF();
                    drug.parseStats(dataInputStream.readUTF());
                    this.drugs.addElement(drug);
                }
                refreshDrugs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors loadDrugs field for field and records pendingTypes[2] as the stored drug version.
     */
    public final void saveDrugs(Vector drugs) {
        RandomUtil.releaseList(this.drugs);
        this.drugs = drugs;
        refreshDrugs();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            int size = drugs.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                ItemTooltip drug = (ItemTooltip) drugs.elementAt(i);
                dataOutputStream.writeByte(drug.itemType);
                dataOutputStream.writeByte(drug.id);
                dataOutputStream.writeShort(drug.weight);
                dataOutputStream.writeUTF(drug.name);
                dataOutputStream.writeInt(drug.currency[0]);
                dataOutputStream.writeInt(drug.currency[1]);
                dataOutputStream.writeShort(drug.experience);
                dataOutputStream.writeShort(drug.requiredLevel);
                dataOutputStream.writeUTF(drug.description);
                dataOutputStream.writeUTF(drug.statsText);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ListDrugInfo", data);
            updateItemType(pendingTypes[2]);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifyIfIdle();
    }

    /**
     * Reads the stored descriptor for one item type (a type byte, a name and an int version). It
     * returns null if the record is absent or cannot be parsed.
     */
    private static Tooltip loadItemType(byte type) {
        byte[] data = RandomUtil.loadRecord("ItemType".concat(String.valueOf(type)));
        if (data == null) {
            return null;
        } else {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                Tooltip result = new Tooltip();
                result.itemType = dataInputStream.readByte();
                result.name = dataInputStream.readUTF();
                result.version = dataInputStream.readInt();
                return result;
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static void updateItemType(Tooltip type) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // write(int) emits only the low byte of itemType, which matches readByte in
            // loadItemType.
            dataOutputStream.write(type.itemType);
            dataOutputStream.writeUTF(type.name);
            dataOutputStream.writeInt(type.version);
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ItemType".concat(String.valueOf(type.itemType)), data);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the catalogue phase: once no replies are outstanding, it asks the server to visit the
     * current player's home.
     */
    private static void notifyIfIdle() {
        if (pendingSaves == 0) {
            MessageSender.getInstance().visitHome(NuoiThuMidlet.player.id);
        }
    }

    /**
     * Toy records add a days short before the stats text and an active flag after it, in the same
     * order saveToys writes them.
     */
    private void loadToys() {
        if (this.toys == null) {
            byte[] data = RandomUtil.loadRecord("ListToyInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                this.toys = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    RentalTooltip toy = new RentalTooltip();
                    toy.itemType = dataInputStream.readByte();
                    toy.id = dataInputStream.readByte();
                    toy.weight = dataInputStream.readShort();
                    toy.name = dataInputStream.readUTF();
                    toy.currency[0] = dataInputStream.readInt();
                    toy.currency[1] = dataInputStream.readInt();
                    toy.experience = dataInputStream.readShort();
                    toy.requiredLevel = dataInputStream.readShort();
                    toy.days = dataInputStream.readShort();
                    toy.parseStats(dataInputStream.readUTF());
                    toy.active = dataInputStream.readBoolean();
                    this.toys.addElement(toy);
                }
                refreshToys();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors loadToys and records pendingTypes[3] as the stored toy version.
     */
    public final void saveToys(Vector toys) {
        RandomUtil.releaseList(this.toys);
        this.toys = toys;
        refreshToys();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            int size = toys.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                RentalTooltip toy = (RentalTooltip) toys.elementAt(i);
                dataOutputStream.writeByte(toy.itemType);
                dataOutputStream.writeByte(toy.id);
                dataOutputStream.writeShort(toy.weight);
                dataOutputStream.writeUTF(toy.name);
                dataOutputStream.writeInt(toy.currency[0]);
                dataOutputStream.writeInt(toy.currency[1]);
                dataOutputStream.writeShort(toy.experience);
                dataOutputStream.writeShort(toy.requiredLevel);
                dataOutputStream.writeShort(toy.days);
                dataOutputStream.writeUTF(toy.statsText);
                dataOutputStream.writeBoolean(toy.active);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ListToyInfo", data);
            updateItemType(pendingTypes[3]);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifyIfIdle();
    }

    /**
     * Animal ids are stored as shorts, unlike the byte ids of the other catalogues, and the record
     * ends with five strings: four frame descriptions and a config.
     */
    private void loadAnimals() {
        if (this.animals == null) {
            byte[] data = RandomUtil.loadRecord("ListAnimalInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                this.animals = new Vector();
                int count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    Animal animal = new Animal();
                    animal.itemType = dataInputStream.readByte();
                    animal.id = dataInputStream.readShort();
                    animal.name = dataInputStream.readUTF();
                    animal.currency[0] = dataInputStream.readInt();
                    animal.currency[1] = dataInputStream.readInt();
                    animal.offsetX = dataInputStream.readShort();
                    animal.maxFullness = dataInputStream.readShort();
                    animal.experience = dataInputStream.readShort();
                    animal.lifespanDays = dataInputStream.readShort();
                    animal.restDuration = dataInputStream.readShort();
                    animal.eatInterval = dataInputStream.readShort();
                    animal.requiredLevel = dataInputStream.readShort();
                    animal.bathInterval = dataInputStream.readShort();
                    animal.totalIncome = dataInputStream.readShort();
                    animal.salePrice = dataInputStream.readShort();
                    animal.frontFrameBrief = dataInputStream.readUTF();
                    animal.frameBrief = dataInputStream.readUTF();
                    animal.frontFrameInfo = dataInputStream.readUTF();
                    animal.frameInfo = dataInputStream.readUTF();
                    animal.loadConfig(dataInputStream.readUTF());
                    // The frame arrays are rebuilt from the stored strings on every load: index 1
                    // from the brief text and index 0 from the info text, for both the front and
                    // the normal frames.
                    Animal.loadFrameBrief(animal.frontFrames[1], animal.frontFrameBrief);
                    Animal.loadFrameBrief(animal.frames[1], animal.frameBrief);
                    Animal.loadFrameInfo(animal.frames[0], animal.frameInfo);
                    Animal.loadFrameInfo(animal.frontFrames[0], animal.frontFrameInfo);
                    this.animals.addElement(animal);
                }
                refreshAnimals();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the raw frame strings and config back unchanged, so the loader can rebuild the frames
     * from them; pendingTypes[0] supplies the stored animal version.
     */
    public final void saveAnimals(Vector animals) {
        RandomUtil.releaseList(this.animals);
        this.animals = animals;
        refreshAnimals();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            int size = animals.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                Animal animal = (Animal) animals.elementAt(i);
                dataOutputStream.writeByte(animal.itemType);
                dataOutputStream.writeShort(animal.id);
                dataOutputStream.writeUTF(animal.name);
                dataOutputStream.writeInt(animal.currency[0]);
                dataOutputStream.writeInt(animal.currency[1]);
                dataOutputStream.writeShort(animal.offsetX);
                dataOutputStream.writeShort(animal.maxFullness);
                dataOutputStream.writeShort(animal.experience);
                dataOutputStream.writeShort(animal.lifespanDays);
                dataOutputStream.writeShort(animal.restDuration);
                dataOutputStream.writeShort(animal.eatInterval);
                dataOutputStream.writeShort(animal.requiredLevel);
                dataOutputStream.writeShort(animal.bathInterval);
                dataOutputStream.writeShort(animal.totalIncome);
                dataOutputStream.writeShort(animal.salePrice);
                dataOutputStream.writeUTF(animal.frontFrameBrief);
                dataOutputStream.writeUTF(animal.frameBrief);
                dataOutputStream.writeUTF(animal.frontFrameInfo);
                dataOutputStream.writeUTF(animal.frameInfo);
                dataOutputStream.writeUTF(animal.config);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ListAnimalInfo", data);
            updateItemType(pendingTypes[0]);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifyIfIdle();
    }

    /**
     * Avatar records hold an expiryPerDay short before the stats text and a hasExpiry flag after
     * it.
     */
    private void loadAvatars() {
        if (this.avatars == null) {
            byte[] data = RandomUtil.loadRecord("ListAvatarInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                this.avatars = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    ItemInfo avatar = new ItemInfo();
                    avatar.itemType = dataInputStream.readByte();
                    avatar.id = dataInputStream.readByte();
                    avatar.weight = dataInputStream.readShort();
                    avatar.name = dataInputStream.readUTF();
                    avatar.currency[0] = dataInputStream.readInt();
                    avatar.currency[1] = dataInputStream.readInt();
                    avatar.experience = dataInputStream.readShort();
                    avatar.requiredLevel = dataInputStream.readShort();
                    avatar.expiryPerDay = dataInputStream.readShort();
                    avatar.parseStats(dataInputStream.readUTF());
                    avatar.hasExpiry = dataInputStream.readBoolean();
                    this.avatars.addElement(avatar);
                }
                refreshAvatars();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors loadAvatars and records pendingTypes[4] as the stored avatar version.
     */
    public final void saveAvatars(Vector avatars) {
        RandomUtil.releaseList(this.avatars);
        this.avatars = avatars;
        refreshAvatars();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            int size = avatars.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                ItemInfo avatar = (ItemInfo) avatars.elementAt(i);
                dataOutputStream.writeByte(avatar.itemType);
                dataOutputStream.writeByte(avatar.id);
                dataOutputStream.writeShort(avatar.weight);
                dataOutputStream.writeUTF(avatar.name);
                dataOutputStream.writeInt(avatar.currency[0]);
                dataOutputStream.writeInt(avatar.currency[1]);
                dataOutputStream.writeShort(avatar.experience);
                dataOutputStream.writeShort(avatar.requiredLevel);
                dataOutputStream.writeShort(avatar.expiryPerDay);
                dataOutputStream.writeUTF(avatar.statsText);
                dataOutputStream.writeBoolean(avatar.hasExpiry);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("ListAvatarInfo", data);
            updateItemType(pendingTypes[4]);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifyIfIdle();
    }

    /**
     * Drops per-session data. The five catalogue lists and the big images are left untouched, so
     * catalogues survive a session reset.
     */
    public final void clearCaches() {
        RandomUtil.releaseList(this.friendList);
        RandomUtil.releaseList(this.animalStock);
        RandomUtil.releaseList(this.itemSlots);
        RandomUtil.releaseList(this.drugStock);
        RandomUtil.releaseList(this.foodStock);
        RandomUtil.releaseList(this.effects);
        RandomUtil.releaseList(this.diaryEntries);
        RandomUtil.releaseList(this.searchResults);
        RandomUtil.releaseList(this.depositOptions);
        this.depositOptions = null;
        this.searchResults = null;
        this.diaryEntries = null;
        this.friendList = null;
        this.forumUrl = null;
    }

    /**
     * Deletes every cached record: the ItemType and BigImg records for indexes 0 to 8, then the
     * five catalogue lists.
     */
    public static void clearAllRecords() {
        try {
            for (int i = 0; i < 9; i++) {
                // Each index has its own try, so a failure at one index still lets the remaining
                // indexes run. Within an index, a failed ItemType delete skips that index's BigImg
                // delete.
                try {
                    RandomUtil.deleteRecord("ItemType".concat(String.valueOf(i)));
                    RandomUtil.deleteRecord("BigImg".concat(String.valueOf(i)));
                } catch (Exception e) {
                }
            }
            // These deletes share the outer try, so the first failure skips the catalogue records
            // after it.
            RandomUtil.deleteRecord("ListToyInfo");
            RandomUtil.deleteRecord("ListAnimalInfo");
            RandomUtil.deleteRecord("ListFoodInfo");
            RandomUtil.deleteRecord("ListDrugInfo");
            RandomUtil.deleteRecord("ListAvatarInfo");
        } catch (Exception e) {
        }
        // Asks the VM to reclaim memory once the records are gone.
        System.gc();
    }

    /**
     * Adds items to the stock by type: 0 animals, 1 foods, 2 drugs. Any other type does nothing,
     * and an id missing from the catalogue is ignored.
     */
    public final void addItem(int type, int id, int count) {
        int size;
        int i;
        Slot slot;
        switch (type) {
            case 0:
                size = this.animalStock.size();
                for (i = 0; i < size; i++) {
                    AnimalItem animal = (AnimalItem) this.animalStock.elementAt(i);
                    // An animal already owned is not added again and its count is not raised; the
                    // count argument is not used for animals, and new entries always start at 1.
                    if (animal.id == id) {
                        return;
                    }
                }
                Animal animal = getAnimal(id);
                if (animal != null) {
                    AnimalItem newAnimal = new AnimalItem(id);
                    newAnimal.slotState = 0;
                    newAnimal.id = id;
                    newAnimal.count = 0x1;
                    newAnimal.name = animal.name;
                    newAnimal.tooltip = animal;
                    this.animalStock.addElement(newAnimal);
                }
                break;
            case 1:
                size = this.foodStock.size();
                boolean found = false;
                // Existing food slots absorb the new count. Example: a slot holding 2 with count 3
                // becomes 5, and no new slot is created.
                for (i = 0; i < size; i++) {
                    slot = (Slot) this.foodStock.elementAt(i);
                    if (slot.id == id) {
                        slot.count += count;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    NutritionTooltip food = getFood(id);
                    if (food != null) {
                        Slot newFood = new Slot();
                        newFood.slotState = 1;
                        newFood.id = id;
                        newFood.count = count;
                        newFood.name = food.name;
                        newFood.tooltip = food;
                        this.foodStock.addElement(newFood);
                    }
                }
                break;
            case 2:
                size = this.drugStock.size();
                found = false;
                for (i = 0; i < size; i++) {
                    slot = (Slot) this.drugStock.elementAt(i);
                    if (slot.id == id) {
                        slot.count += count;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemTooltip drug = getDrug(id);
                    if (drug != null) {
                        Slot newDrug = new Slot();
                        newDrug.slotState = 2;
                        newDrug.id = id;
                        newDrug.count = count;
                        // Drug ids up to 3 get a fixed prefix before the catalogue name. Example:
                        // id 2 shows prefix plus name, while id 4 shows the name alone.
                        if (newDrug.id <= 3) {
                            newDrug.name = "Thuốc trị ".concat(String.valueOf(drug.name));
                        } else {
                            newDrug.name = drug.name;
                        }
                        newDrug.tooltip = drug;
                        this.drugStock.addElement(newDrug);
                    }
                }
                break;
        }
    }

    /**
     * Subtracts from the first slot matching the id and drops it once its count reaches zero or
     * below. Type 0 and unknown ids change nothing. Example: a slot of 5 minus 3 keeps 2, while 5
     * minus 5 removes the slot.
     */
    public final void removeItem(int type, int id, int count) {
        switch (type) {
            case 0:
                break;
            case 1:
                for (int i = 0; i < this.foodStock.size(); i++) {
                    Slot slot = (Slot) this.foodStock.elementAt(i);
                    if (slot.id == id) {
                        slot.count -= count;
                        if (slot.count <= 0) {
                            this.foodStock.removeElementAt(i);
                            break;
                        }
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < this.drugStock.size(); i++) {
                    Slot slot = (Slot) this.drugStock.elementAt(i);
                    if (slot.id == id) {
                        slot.count -= count;
                        if (slot.count <= 0) {
                            this.drugStock.removeElementAt(i);
                            break;
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Replaces the three stock lists with the given slots, sorted by slotState. Slots whose id has
     * no catalogue entry are still kept, just without a name or tooltip taken from the catalogue;
     * other slotState values are dropped.
     */
    public final void restoreInventory(Vector items) {
        this.animalStock.removeAllElements();
        this.foodStock.removeAllElements();
        this.drugStock.removeAllElements();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Slot slot = (Slot) items.elementAt(i);
            switch (slot.slotState) {
                case 0:
                    this.animalStock.addElement(slot);
                    Animal animal = getAnimal(slot.id);
                    // The name and tooltip are only filled in when the animal catalogue is already
                    // loaded, so this needs syncItemTypes to have run first.
                    if (animal != null) {
                        slot.name = animal.name;
                        slot.tooltip = animal;
                    }
                    break;
                case 1:
                    this.foodStock.addElement(slot);
                    NutritionTooltip food = getFood(slot.id);
                    if (food != null) {
                        slot.name = food.name;
                        slot.id = food.id;
                        slot.tooltip = food;
                    }
                    break;
                case 2:
                    this.drugStock.addElement(slot);
                    ItemTooltip drug = getDrug(slot.id);
                    if (drug != null) {
                        // Uses the same id-up-to-3 naming rule as addItem, so restored drug slots
                        // and newly added ones show the same label.
                        if (slot.id <= 3) {
                            slot.name = "Thuốc trị ".concat(String.valueOf(drug.name));
                        } else {
                            slot.name = drug.name;
                        }
                        slot.id = drug.id;
                        slot.tooltip = drug;
                    }
                    break;
            }
        }
        RandomUtil.releaseList(items);
    }

    /**
     * Ends the image phase: with no images outstanding, it moves on to requesting the item types,
     * which starts syncItemTypes.
     */
    private static void notifyImagesIfIdle() {
        if (pendingSaves == 0) {
            MessageSender.getInstance().requestItemTypes();
        }
    }

    /**
     * The record layout is a short id, a short version, an int byte length and then the image
     * bytes. Any missing record or read failure returns null.
     */
    private static SpriteFrame loadBigImage(short bigIndex) {
        byte[] data = RandomUtil.loadRecord("BigImg" + bigIndex);
        if (data == null) {
            return null;
        } else {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                SpriteFrame result = new SpriteFrame();
                result.id = dataInputStream.readShort();
                result.version = dataInputStream.readShort();
                result.imageData = new byte[dataInputStream.readInt()];
                dataInputStream.read(result.imageData);
                return result;
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * The index is bounds-checked against bigImages, and anything outside the array yields null.
     */
    public final Image getImage(int index) {
        if (index >= 0 && index < this.bigImages.length) {
            return this.bigImages[index].image;
        }
        return null;
    }

    /**
     * Installs the image at the index given by its id and builds its Image before persisting it in
     * the same layout loadBigImage reads, then counts down the pending image replies.
     */
    public final void saveBigImage(SpriteFrame image) {
        this.bigImages[image.id] = image;
        image.createImage();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeShort(image.id);
            dataOutputStream.writeShort(image.version);
            dataOutputStream.writeInt(image.imageData.length);
            dataOutputStream.write(image.imageData);
            byte[] data = byteArrayOutputStream.toByteArray();
            RandomUtil.saveRecord("BigImg".concat(String.valueOf(image.id)), data);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decrement happens even if the write failed, so a bad save cannot block the item-type
        // request.
        pendingSaves--;
        notifyImagesIfIdle();
    }

    /**
     * Sizes bigImages to the expected list and reuses each stored image whose version matches,
     * requesting the rest. Example: with three expected images, of which one is stale, one request
     * goes out and pendingSaves is 1 until saveBigImage arrives.
     */
    public final void loadBigImages(Vector images) {
        this.bigImages = new SpriteFrame[images.size()];
        pendingSaves = 0;
        int length = this.bigImages.length;
        for (int i = 0; i < length; i++) {
            SpriteFrame expected = (SpriteFrame) images.elementAt(i);
            SpriteFrame loaded = loadBigImage(expected.id);
            if (loaded == null || loaded.version != expected.version) {
                MessageSender.getInstance().requestImage(expected.id);
                pendingSaves++;
            } else {
                // Cached images are stored at loop index i, while downloaded ones go to their id
                // in saveBigImage.
                this.bigImages[i] = loaded;
                loaded.createImage();
            }
        }
        RandomUtil.releaseList(images);
        notifyImagesIfIdle();
    }

    public final void addEffect(TimedSlot effect) {
        this.effects.addElement(effect);
    }

    /**
     * Removes every itemSlots entry whose tooltip id matches. After each removal, size and i step
     * back so the element shifted into slot i is checked too. Example: ids [5,5,7] with id 5
     * removes both 5s and keeps 7.
     */
    public final void useAvatar(short id) {
        int size = this.itemSlots.size();
        for (int i = 0; i < size; i++) {
            ItemTimerPopup entry = (ItemTimerPopup) this.itemSlots.elementAt(i);
            if (entry.tooltip.id == id) {
                this.itemSlots.removeElement(entry);
                size--;
                i--;
            }
        }
    }
}
