/*
 * Stand-in for the game's server (Nuoi Thu): an account and its player as the server keeps them in memory
 * (password, money, level, pets, decorations, storage, avatars, friends, diary, quest progress).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Player {
    public final int id;
    public final String userName;
    public String password;
    /** The password asked for with -44; it would replace the old one when the SMS service gets the paid SMS, never here. */
    public String newPassword;
    public String name;
    public int level = 1;
    public int exp;
    public int gold;
    public int dina;
    public int avatarId = 1;
    public int points;
    public String title = "";
    public String status = "";
    public String phone = "";
    public byte gender;
    public final List<Pet> pets = new ArrayList<Pet>();
    public final List<Decoration> decorations = new ArrayList<Decoration>();
    /** Storage by kind (0 pets in storage, 1 food, 2 drug): item id -> count. */
    public final Map<Integer, Integer> storedPets = new TreeMap<Integer, Integer>();
    public final Map<Integer, Integer> foods = new TreeMap<Integer, Integer>();
    public final Map<Integer, Integer> drugs = new TreeMap<Integer, Integer>();
    public final List<OwnedAvatar> avatars = new ArrayList<OwnedAvatar>();
    public final Set<Integer> friends = new LinkedHashSet<Integer>();
    /** Players who asked to be friends and have no answer yet. */
    public final Set<Integer> friendRequests = new LinkedHashSet<Integer>();
    public final List<String> diary = new ArrayList<String>();
    public int questNo = 1;
    public int questProgress;
    /** Messages for this player that arrived while offline; sent after the next own-yard load. */
    final List<Msg> pending = new ArrayList<Msg>();
    int nextInstance = 1;
    Session session;

    Player(int id, String userName, String password) {
        this.id = id;
        this.userName = userName;
        this.password = password;
        this.name = userName;
    }

    public boolean isOnline() {
        return session != null;
    }

    public Pet pet(int species, int petId) {
        for (Pet p : pets) {
            if (p.species == species && p.petId == petId) return p;
        }
        return null;
    }

    public Decoration decoration(int toyId, int instanceNo) {
        for (Decoration d : decorations) {
            if (d.toyId == toyId && d.instanceNo == instanceNo) return d;
        }
        return null;
    }

    Map<Integer, Integer> stock(int kind) {
        return kind == 0 ? storedPets : kind == 1 ? foods : drugs;
    }

    public int count(int kind, int id) {
        Integer c = stock(kind).get(id);
        return c == null ? 0 : c;
    }

    void addStock(int kind, int id, int delta) {
        int c = count(kind, id) + delta;
        if (c > 0) stock(kind).put(id, c);
        else stock(kind).remove(id);
    }

    /** Gives an item of any kind: 0 pet into the yard, 1 food, 2 drug, 3 decoration into storage, 4 avatar. */
    void give(int kind, int id, int count) {
        for (int i = 0; i < count; i++) {
            if (kind == 0) newPet(id);
            else if (kind == 3) newDecoration(id);
            else if (kind == 4) avatars.add(new OwnedAvatar(id, nextInstance++));
        }
        if (kind == 1 || kind == 2) addStock(kind, id, count);
    }

    int money(int currency) {
        return currency == 0 ? gold : dina;
    }

    void addMoney(int currency, int delta) {
        if (currency == 0) gold += delta;
        else dina += delta;
    }

    void addExp(int delta) {
        exp += delta;
        while (exp >= level * 100) {
            exp -= level * 100;
            level++;
            log("Bạn đã lên cấp " + level);
        }
    }

    void log(String line) {
        diary.add(0, line);
        if (diary.size() > 30) diary.remove(diary.size() - 1);
    }

    public Pet newPet(int species) {
        Catalog.Species sp = Catalog.species(species);
        Pet p = new Pet(species, nextInstance++);
        p.maxHunger = sp.maxFullness;
        p.fullness = sp.maxFullness - 1;
        p.cleanliness = 0;
        pets.add(p);
        return p;
    }

    Decoration newDecoration(int toyId) {
        Decoration d = new Decoration(toyId, nextInstance++);
        d.remaining = Catalog.toy(toyId).days;
        decorations.add(d);
        return d;
    }

    public static final class Pet {
        public final int species;
        public final int petId;
        public String name = "";
        public int fullness;
        public int happiness = 60;
        public int cleanliness = 50;
        public int health = 100;
        public boolean sick;
        /** Disease id 1..3 while sick (cured by the drug with that id); sent in the -7 mood byte. */
        public int illness;
        public int protection;
        public int maxHunger = 100;
        public int maxEnergy = 100;
        public int harvested;
        public int survival = 100;
        /** Birth time; the -7 record sends the age in minutes (baby for the first third of the lifespan). */
        public long born = System.currentTimeMillis();
        public long lastHarvest;

        Pet(int species, int petId) {
            this.species = species;
            this.petId = petId;
        }

        public boolean isDirty() {
            return cleanliness < 30;
        }

        public boolean isHungry() {
            return fullness < maxHunger / 4;
        }

        public int ageMinutes() {
            return (int) Math.min(32767, (System.currentTimeMillis() - born) / 60000L);
        }

        public boolean isAdult() {
            return ageMinutes() >= Catalog.species(species).lifespanDays * 480;
        }

        /** Makes the pet an adult (start-up pets). */
        public Pet adult() {
            born = System.currentTimeMillis() - Catalog.species(species).lifespanDays * 480 * 60000L;
            return this;
        }

        /** Can be harvested now: adult, income left, not hungry, rested since the last harvest. */
        public boolean isReady() {
            Catalog.Species sp = Catalog.species(species);
            return isAdult() && harvested < sp.totalIncome && !isHungry()
                    && System.currentTimeMillis() - lastHarvest >= sp.restDuration * 3600000L;
        }
    }

    public static final class Decoration {
        public final int toyId;
        public final int instanceNo;
        public int column = -1;
        public int row = -1;
        public int remaining;

        Decoration(int toyId, int instanceNo) {
            this.toyId = toyId;
            this.instanceNo = instanceNo;
        }

        public boolean isPlaced() {
            return column != -1 || row != -1;
        }
    }

    public static final class OwnedAvatar {
        public final int avatarId;
        public final int instanceNo;
        final long since = System.currentTimeMillis();

        OwnedAvatar(int avatarId, int instanceNo) {
            this.avatarId = avatarId;
            this.instanceNo = instanceNo;
        }

        public int minutesUsed() {
            return (int) ((System.currentTimeMillis() - since) / 60000L);
        }

        public boolean isExpired() {
            int days = Catalog.avatar(avatarId).expiryDays;
            return days > 0 && minutesUsed() >= 1440 * days;
        }
    }
}
