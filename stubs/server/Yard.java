/*
 * Stand-in for the game's server (Nuoi Thu): the yard requests. Pets (feed -25, bath -12, harvest -11, heal -62,
 * sell -60), decorations (-18), shop (-14 buy), avatar (-51), lottery wheel (-67 price, -68 spin).
 * Replies in the layouts PacketDispatcher reads; failures answer -2 (OK dialog).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class Yard {
    private Yard() {
    }

    static boolean handle(Session s, int type, DataInputStream in) throws IOException {
        Player me = s.player;
        switch (type) {
            case -25: feed(s, me, in.readInt(), in.readShort(), in.readShort(), in.readShort()); return true;
            case -12: bath(s, me, in.readInt(), in.readShort(), in.readShort()); return true;
            case -11: harvest(s, me, in.readInt(), in.readShort(), in.readShort()); return true;
            case -62: heal(s, me, in.readInt(), in.readShort(), in.readShort(), in.readShort()); return true;
            case -60: sell(s, me, in.readByte(), in.readInt(), in.readShort(), in.readShort()); return true;
            case -18: place(s, me, in.readInt(), in.readShort(), in.readShort(), in.readShort(), in.readShort()); return true;
            case -14: buy(s, me, in.readByte(), in.readShort(), in.readShort(), in.readByte()); return true;
            case -51: changeAvatar(s, me, in.readShort()); return true;
            case -67: s.send(new Msg(-67).i(Catalog.SPIN_PRICE_GOLD).i(Catalog.SPIN_PRICE_DINA)); return true;
            case -68: spin(s, me, in.readByte()); return true;
            case -69: breed(s, me, in); return true;
            default: return false;
        }
    }

    private static Player.Pet pet(Session s, int ownerId, int species, int petId) {
        Player owner = s.server.player(ownerId);
        Player.Pet p = owner == null ? null : owner.pet(species, petId);
        if (p == null) s.text("Không tìm thấy vật nuôi");
        return p;
    }

    static String petName(Player.Pet p) {
        return p.name.length() > 0 ? p.name : Catalog.itemName(0, p.species) + " " + p.petId;
    }

    // -25: i owner, s species, s petId, s foodId -> i owner, s species, s petId, s fullness, s foodId, s amount eaten
    private static void feed(Session s, Player me, int ownerId, int species, int petId, int foodId) {
        Player.Pet p = pet(s, ownerId, species, petId);
        if (p == null) return;
        Catalog.Item food = Catalog.item(1, foodId);
        if (food == null) {
            s.text("Không có loại thức ăn này");
        } else if (me.count(1, foodId) <= 0) {
            s.text("Bạn đã hết " + food.name);
        } else if (p.fullness >= p.maxHunger) {
            s.text(petName(p) + " đã no rồi");
        } else {
            me.addStock(1, foodId, -1);
            p.fullness = Math.min(p.maxHunger, p.fullness + food.nutrition);
            p.happiness = Math.min(100, p.happiness + 5);
            me.addExp(food.experience);
            if (ownerId != me.id) s.server.player(ownerId).log(me.name + " đã cho " + petName(p) + " của bạn ăn");
            s.send(new Msg(-25).i(ownerId).s(species).s(petId).s(p.fullness).s(foodId).s(1));
            Social.progress(s, me, Catalog.QUEST_FEED);
        }
    }

    // -12: i owner, s species, s petId -> the same three fields
    private static void bath(Session s, Player me, int ownerId, int species, int petId) {
        Player.Pet p = pet(s, ownerId, species, petId);
        if (p == null) return;
        p.cleanliness = 100;
        p.happiness = Math.min(100, p.happiness + 5);
        me.addExp(1);
        if (ownerId != me.id) s.server.player(ownerId).log(me.name + " đã tắm cho " + petName(p) + " của bạn");
        s.send(new Msg(-12).i(ownerId).s(species).s(petId));
        Social.progress(s, me, Catalog.QUEST_BATH);
    }

    // -11: i owner, s species, s petId -> i owner, s species, s petId, s gold
    private static void harvest(Session s, Player me, int ownerId, int species, int petId) {
        Player.Pet p = pet(s, ownerId, species, petId);
        if (p == null) return;
        Catalog.Species sp = Catalog.species(species);
        int gain = Math.min(sp.totalIncome / 10, sp.totalIncome - p.harvested);
        if (gain <= 0) {
            s.text(petName(p) + " đã hết sản lượng");
        } else if (p.isHungry()) {
            s.text(petName(p) + " đang đói, hãy cho ăn trước khi thu hoạch");
        } else if (!p.isReady()) {
            s.text(petName(p) + " chưa thu hoạch được");
        } else {
            p.lastHarvest = System.currentTimeMillis();
            p.harvested += gain;
            p.fullness = Math.max(0, p.fullness - 20);
            me.gold += gain;
            me.log("Bạn thu hoạch " + petName(p) + " được " + gain + " gold");
            if (ownerId != me.id) s.server.player(ownerId).log(me.name + " đã thu hoạch " + petName(p) + " của bạn");
            s.send(new Msg(-11).i(ownerId).s(species).s(petId).s(gain));
            Social.progress(s, me, Catalog.QUEST_HARVEST);
        }
    }

    // -62: i owner, s species, s petId, s drugId -> i owner, s species, s petId, s value, s drugId
    // drug 1..3 cures that disease (value = illness left, 0), 4.. protects (value = days of protection)
    private static void heal(Session s, Player me, int ownerId, int species, int petId, int drugId) {
        Player.Pet p = pet(s, ownerId, species, petId);
        if (p == null) return;
        Catalog.Item drug = Catalog.item(2, drugId);
        if (drug == null) {
            s.text("Không có loại thuốc này");
            return;
        }
        if (me.count(2, drugId) <= 0) {
            s.text("Bạn không có " + drug.name);
            return;
        }
        int value;
        if (drugId <= 3) {
            if (!p.sick) {
                s.text(petName(p) + " không bị bệnh");
                return;
            }
            if (p.illness != drugId) {
                s.text("Thuốc không đúng bệnh của " + petName(p));
                return;
            }
            p.sick = false;
            p.illness = 0;
            p.health = 100;
            value = 0;
        } else {
            p.protection = 7;
            value = p.protection;
        }
        me.addStock(2, drugId, -1);
        me.addExp(drug.experience);
        me.log("Bạn đã dùng " + drug.name + " cho " + petName(p));
        s.send(new Msg(-62).i(ownerId).s(species).s(petId).s(value).s(drugId));
    }

    // -60: b step, i myId, s species, s petId -> b step, i myId, s species, s petId, s price (step 1 sells)
    private static void sell(Session s, Player me, int step, int myId, int species, int petId) {
        Player.Pet p = me.pet(species, petId);
        if (p == null) {
            s.text("Không tìm thấy vật nuôi");
            return;
        }
        int price = Catalog.species(species).salePrice;
        if (step != 0) {
            me.pets.remove(p);
            me.gold += price;
            me.log("Bạn đã bán " + petName(p) + " được " + price + " gold");
        }
        s.send(new Msg(-60).b(step).i(me.id).s(species).s(petId).s(price));
    }

    // -18: i owner, s toyId, s instanceNo, s column, s row (-1,-1 = back to storage) -> the same fields
    private static void place(Session s, Player me, int ownerId, int toyId, int instanceNo, int column, int row) {
        if (ownerId != me.id) {
            s.text("Bạn chỉ được trang trí nhà mình");
            return;
        }
        Player.Decoration d = me.decoration(toyId, instanceNo);
        if (d == null) {
            s.text("Không tìm thấy vật phẩm");
            return;
        }
        if (column != -1 || row != -1) {
            for (Player.Decoration o : me.decorations) {
                if (o != d && o.column == column && o.row == row) {
                    s.text("Vị trí này đã có vật phẩm");
                    return;
                }
            }
        }
        d.column = column;
        d.row = row;
        s.send(new Msg(-18).i(ownerId).s(toyId).s(instanceNo).s(column).s(row));
    }

    // -14: b kind, s id, s quantity, b currency(0 gold, 1 dina) -> b kind + (see below), money as negative deltas
    private static void buy(Session s, Player me, int kind, int id, int quantity, int currency) {
        currency = currency == 0 ? 0 : 1;
        String name;
        int unitPrice, requiredLevel, exp;
        if (kind == 0) {
            Catalog.Species sp = Catalog.species(id);
            if (sp == null) {
                s.text("Không có vật nuôi này");
                return;
            }
            name = sp.name;
            unitPrice = currency == 0 ? sp.priceGold : sp.priceDina;
            requiredLevel = sp.requiredLevel;
            exp = sp.experience;
        } else {
            Catalog.Item it = Catalog.item(kind, id);
            if (it == null) {
                s.text("Không có vật phẩm này");
                return;
            }
            if (!it.onSale && (kind == 3 ? it.days > 0 : kind == 4 ? it.expiryDays > 0 : true)) {
                s.text("Hiện cửa hàng đã hết bán vật phẩm này");
                return;
            }
            name = it.name;
            unitPrice = it.price(currency);
            requiredLevel = it.requiredLevel;
            exp = it.experience;
        }
        if (kind == 0 || kind >= 3) quantity = 1;
        if (quantity <= 0) {
            s.text("Số lượng không hợp lệ");
            return;
        }
        if (unitPrice <= 0) {
            s.text(name + " không bán bằng " + (currency == 0 ? "gold" : "dina"));
            return;
        }
        if (me.level < requiredLevel) {
            s.text("Bạn chưa đủ cấp độ để mua " + name);
            return;
        }
        int cost = unitPrice * quantity;
        if (me.money(currency) < cost) {
            s.text("Không đủ tiền");
            return;
        }
        me.addMoney(currency, -cost);
        exp = Math.min(127, exp * quantity);
        me.addExp(exp);
        me.log("Bạn đã mua " + quantity + " " + name + " giá " + cost + (currency == 0 ? " gold" : " dina"));
        int goldDelta = currency == 0 ? -cost : 0;
        int dinaDelta = currency == 1 ? -cost : 0;
        Msg m = new Msg(-14).b(kind);
        if (kind == 0) {
            Player.Pet p = me.newPet(id);
            m.s(id).s(p.petId).b(p.survival).b(exp).i(goldDelta).s(dinaDelta);
        } else if (kind == 3) {
            Player.Decoration d = me.newDecoration(id);
            m.s(id).s(d.instanceNo).b(exp).i(goldDelta).s(dinaDelta);
        } else {
            if (kind == 4) me.avatars.add(new Player.OwnedAvatar(id, me.nextInstance++));
            else me.addStock(kind, id, quantity);
            m.s(id).s(quantity).b(exp).i(goldDelta).s(dinaDelta);
        }
        s.send(m);
        if (kind == 3) Social.progress(s, me, Catalog.QUEST_BUY_DECORATION);
    }

    // -51: s avatarId (from storage) -> s avatarId; the old avatar goes back to storage
    private static void changeAvatar(Session s, Player me, int avatarId) {
        Player.OwnedAvatar owned = null;
        for (Player.OwnedAvatar a : me.avatars) {
            if (a.avatarId == avatarId && !a.isExpired()) owned = a;
        }
        if (owned == null) {
            s.text("Bạn không có avatar này");
            return;
        }
        me.avatars.remove(owned);
        me.avatars.add(new Player.OwnedAvatar(me.avatarId, me.nextInstance++));
        me.avatarId = avatarId;
        s.send(new Msg(-51).s(avatarId));
    }

    // -68: b currency (0 gold, 1 dina) -> b kind, s id, s count [+ kind 0: s petId, b survival | kind 3: s instanceNo]
    private static void spin(Session s, Player me, int currency) {
        currency = currency == 1 ? 1 : 0;
        int price = currency == 0 ? Catalog.SPIN_PRICE_GOLD : Catalog.SPIN_PRICE_DINA;
        if (me.money(currency) < price) {
            s.text("Không đủ tiền");
            return;
        }
        me.addMoney(currency, -price);
        int roll = Session.RANDOM.nextInt(10);
        Msg m = new Msg(-68);
        if (roll == 0) {
            int species = Catalog.SPECIES[Session.RANDOM.nextInt(Catalog.SPECIES.length)].id;
            Player.Pet p = me.newPet(species);
            m.b(0).s(species).s(1).s(p.petId).b(p.survival);
            me.log("Quay số trúng 1 con " + Catalog.itemName(0, species));
        } else if (roll <= 4) {
            Catalog.Item food = Catalog.FOODS[Session.RANDOM.nextInt(Catalog.FOODS.length)];
            int count = 1 + Session.RANDOM.nextInt(3);
            me.addStock(1, food.id, count);
            m.b(1).s(food.id).s(count);
            me.log("Quay số trúng " + count + " " + food.name);
        } else if (roll <= 6) {
            Catalog.Item drug = Catalog.DRUGS[Session.RANDOM.nextInt(Catalog.DRUGS.length)];
            me.addStock(2, drug.id, 1);
            m.b(2).s(drug.id).s(1);
            me.log("Quay số trúng " + drug.name);
        } else if (roll <= 8) {
            Catalog.Item toy = Catalog.TOYS[Session.RANDOM.nextInt(Catalog.TOYS.length)];
            Player.Decoration d = me.newDecoration(toy.id);
            m.b(3).s(toy.id).s(1).s(d.instanceNo);
            me.log("Quay số trúng " + toy.name);
        } else {
            Catalog.Item av = Catalog.AVATARS[2 + Session.RANDOM.nextInt(Catalog.AVATARS.length - 2)];
            me.avatars.add(new Player.OwnedAvatar(av.id, me.nextInstance++));
            m.b(4).s(av.id).s(1);
            me.log("Quay số trúng avatar " + av.name);
        }
        s.send(m);
    }

    // -69: i owner, { s species, s petId } to the end (the two parents) -> bool ok, s species, s petId, b survival, b exp
    // uses one breeding drug (id 5); the child is a new baby of the parents' species
    private static void breed(Session s, Player me, DataInputStream in) throws IOException {
        int ownerId = in.readInt();
        java.util.List<Player.Pet> parents = new java.util.ArrayList<Player.Pet>();
        while (in.available() >= 4) {
            Player.Pet p = me.pet(in.readShort(), in.readShort());
            if (p != null && !parents.contains(p)) parents.add(p);
        }
        if (ownerId != me.id || parents.size() != 2) {
            s.text("Hãy chọn 2 con thú của bạn để lai");
        } else if (me.count(2, BREED_DRUG) <= 0) {
            s.text("Bạn không có " + Catalog.item(2, BREED_DRUG).name);
        } else if (parents.get(0).species != parents.get(1).species) {
            s.text("Chỉ lai được 2 con thú cùng loài");
        } else {
            Player.Pet a = parents.get(0), b = parents.get(1);
            me.addStock(2, BREED_DRUG, -1);
            Player.Pet child = me.newPet(a.species);
            child.survival = (a.survival + b.survival) / 2;
            int exp = Math.min(127, Catalog.species(a.species).experience);
            me.addExp(exp);
            me.log("Bạn đã lai " + petName(a) + " với " + petName(b) + " được " + petName(child));
            s.send(new Msg(-69).bool(true).s(child.species).s(child.petId).b(child.survival).b(exp));
        }
    }

    static final int BREED_DRUG = 5;
}
