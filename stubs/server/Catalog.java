/*
 * Stand-in for the game's server (Nuoi Thu): the item catalogues (animals, foods, drugs, decorations, avatars),
 * the big images (blank PNGs), the quests and the prices the server offers, and their wire layouts (-4, -5, -64, -65).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Catalog {
    static final String[] KIND_NAMES = { "Vật nuôi", "Thức ăn", "Thuốc", "Trang trí", "Avatar" };
    static final int[] KIND_VERSIONS = { 1, 1, 1, 1, 1 };

    /** Big images: id = index in this list; 0 = animal sheet, 1 = item icon sheet. */
    static final int[][] IMAGE_SIZES = { { 160, 256 }, { 128, 128 } };
    static final int IMAGE_VERSION = 1;
    private static final byte[][] images = new byte[IMAGE_SIZES.length][];

    static final int SPIN_PRICE_GOLD = 200;
    static final int SPIN_PRICE_DINA = 2;
    static final String FORUM_URL = "http://127.0.0.1/forum";
    static final String[][] TOP_UP = {
        { "10.000đ = 50 dina", "NT NAP ", "8085" },
        { "15.000đ = 80 dina", "NT NAP ", "8185" },
        { "30.000đ = 180 dina", "NT NAP ", "8785" } };

    static final class Species {
        final int id, priceGold, priceDina, experience, lifespanDays, restDuration, eatInterval, requiredLevel,
                bathInterval, totalIncome, salePrice, maxFullness;
        final String name;

        Species(int id, String name, int priceGold, int priceDina, int experience, int lifespanDays, int eatInterval,
                int bathInterval, int totalIncome, int salePrice) {
            this.id = id;
            this.name = name;
            this.priceGold = priceGold;
            this.priceDina = priceDina;
            this.experience = experience;
            this.lifespanDays = lifespanDays;
            this.restDuration = 2;
            this.eatInterval = eatInterval;
            this.requiredLevel = 0;
            this.bathInterval = bathInterval;
            this.totalIncome = totalIncome;
            this.salePrice = salePrice;
            this.maxFullness = 100;
        }
    }

    /** Food, drug, decoration and avatar entries share one shape. */
    static final class Item {
        final int kind, id, priceGold, priceDina, requiredLevel, experience;
        final String name;
        int nutrition, nutritionMax;   // food
        String description = "";       // drug
        int days;                      // decoration: lifetime in days (0 = for ever)
        int expiryDays;                // avatar
        boolean onSale = true;

        Item(int kind, int id, String name, int priceGold, int priceDina, int requiredLevel, int experience) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.priceGold = priceGold;
            this.priceDina = priceDina;
            this.requiredLevel = requiredLevel;
            this.experience = experience;
        }

        int price(int currency) {
            return currency == 0 ? priceGold : priceDina;
        }

        String stats() {
            return "1," + ((id - 1) * 20) + "," + ((kind - 1) * 20) + ",20,20";
        }
    }

    static final Species[] SPECIES = {
        new Species(1, "Gà", 200, 2, 5, 10, 4, 8, 600, 100),
        new Species(2, "Vịt", 300, 3, 6, 12, 4, 8, 900, 150),
        new Species(3, "Thỏ", 500, 5, 8, 15, 6, 12, 1500, 250),
        new Species(4, "Heo", 800, 8, 10, 20, 6, 12, 2400, 400),
        new Species(5, "Bò", 1500, 15, 15, 30, 8, 24, 4500, 800) };

    static final Item[] FOODS = {
        food(1, "Thóc", 10, 0, 30), food(2, "Cám vịt", 15, 0, 30), food(3, "Cà rốt", 20, 1, 30),
        food(4, "Cám heo", 30, 1, 25), food(5, "Cỏ tươi", 40, 1, 20) };   // food id n is the food of species n
    static final Item[] DRUGS = {
        drug(1, "Cảm cúm", 50, 0, "Chữa bệnh cảm cúm"), drug(2, "Tiêu chảy", 50, 0, "Chữa bệnh tiêu chảy"),
        drug(3, "Ghẻ lở", 80, 1, "Chữa bệnh ghẻ lở"), drug(4, "Vắc xin", 150, 2, "Phòng bệnh trong 7 ngày"),
        drug(5, "Thuốc lai giống", 0, 5, "Lai 2 con thú cùng loài") };
    static final Item[] TOYS = {
        toy(1, "Hàng rào", 100, 1, 0, true), toy(2, "Cây xanh", 150, 2, 0, true), toy(3, "Chuồng gỗ", 400, 4, 30, true),
        toy(4, "Hồ nước", 600, 6, 30, true, 3), toy(5, "Cây thông Noel", 300, 3, 7, false) };
    static final Item[] AVATARS = {
        avatar(1, "Cậu bé", 0, 0, 0), avatar(2, "Cô bé", 0, 0, 0), avatar(3, "Nông dân", 500, 5, 30),
        avatar(4, "Cao bồi", 0, 10, 30) };

    private static Item food(int id, String name, int gold, int dina, int nutrition) {
        Item it = new Item(1, id, name, gold, dina, 0, 1);
        it.nutrition = nutrition;
        it.nutritionMax = 100;
        return it;
    }

    private static Item drug(int id, String name, int gold, int dina, String description) {
        Item it = new Item(2, id, name, gold, dina, 0, 2);
        it.description = description;
        return it;
    }

    private static Item toy(int id, String name, int gold, int dina, int days, boolean onSale) {
        return toy(id, name, gold, dina, days, onSale, 0);
    }

    private static Item toy(int id, String name, int gold, int dina, int days, boolean onSale, int requiredLevel) {
        Item it = new Item(3, id, name, gold, dina, requiredLevel, 3);
        it.days = days;
        it.onSale = onSale;
        return it;
    }

    private static Item avatar(int id, String name, int gold, int dina, int expiryDays) {
        Item it = new Item(4, id, name, gold, dina, 0, 2);
        it.expiryDays = expiryDays;
        return it;
    }

    static Species species(int id) {
        for (Species s : SPECIES) if (s.id == id) return s;
        return null;
    }

    static Item[] items(int kind) {
        return kind == 1 ? FOODS : kind == 2 ? DRUGS : kind == 3 ? TOYS : kind == 4 ? AVATARS : null;
    }

    static Item item(int kind, int id) {
        Item[] list = items(kind);
        if (list != null) for (Item it : list) if (it.id == id) return it;
        return null;
    }

    static Item toy(int id) {
        return item(3, id);
    }

    static Item avatar(int id) {
        return item(4, id);
    }

    static String itemName(int kind, int id) {
        if (kind == 0) {
            Species s = species(id);
            return s == null ? "?" : s.name;
        }
        Item it = item(kind, id);
        return it == null ? "?" : it.name;
    }

    // -4: b n, n x { b kind, utf name, i version }
    static Msg itemTypes() {
        Msg m = new Msg(-4).b(KIND_NAMES.length);
        for (int k = 0; k < KIND_NAMES.length; k++) m.b(k).utf(KIND_NAMES[k]).i(KIND_VERSIONS[k]);
        return m;
    }

    // -5: b kind + the list in PacketDispatcher.read*List layout
    static Msg itemList(int kind) {
        Msg m = new Msg(-5).b(kind);
        switch (kind) {
            case 0:
                m.s(SPECIES.length);
                for (Species s : SPECIES) {
                    int x = (s.id - 1) * 32;
                    m.b(s.id).utf(s.name).i(s.priceGold).i(s.priceDina).s(0).s(s.maxFullness).s(s.experience).s(s.lifespanDays)
                            .s(s.restDuration).s(s.eatInterval).s(s.requiredLevel).s(s.bathInterval).s(s.totalIncome)
                            .s(s.salePrice).utf(brief(x, 0)).utf(brief(x, 64)).utf(info(x, 128)).utf(info(x, 192))
                            .utf("32,32,32,32,1.5,3,0,4,0,1,0,1,0");
                }
                break;
            case 1:
                m.s(FOODS.length);
                for (Item it : FOODS) {
                    m.s(it.id).utf(it.name).s(it.nutritionMax).i(it.priceGold).i(it.priceDina).s(it.requiredLevel)
                            .s(it.nutrition).s(it.experience).utf(it.stats());
                }
                break;
            case 2:
                m.s(DRUGS.length);
                for (Item it : DRUGS) {
                    m.s(it.id).utf(it.name).i(it.priceGold).i(it.priceDina).s(it.requiredLevel).utf(it.description)
                            .s(it.experience).utf(it.stats());
                }
                break;
            case 3:
                m.s(TOYS.length);
                for (Item it : TOYS) {
                    m.b(it.id).utf(it.name).i(it.priceGold).i(it.priceDina).s(it.days).s(it.requiredLevel)
                            .s(it.experience).utf(it.stats()).bool(it.onSale);
                }
                break;
            default:
                m.s(AVATARS.length);
                for (Item it : AVATARS) {
                    m.s(it.id).utf(it.name).i(it.priceGold).i(it.priceDina).s(it.expiryDays).s(it.requiredLevel)
                            .s(it.experience).utf(it.stats()).bool(it.onSale);
                }
        }
        return m;
    }

    // "img,sx,sy,w,h,frameCount,x0,y0,..,x4,y4": 2 frames of 32x32 stacked downwards from (sx,sy)
    private static String brief(int x, int y) {
        return "0," + x + "," + y + ",32,32,2,0,0,0,0,0,0,0,0,0,0";
    }

    // "img,sx,sy,w,h,frameCount,k,x0,y0,.."
    private static String info(int x, int y) {
        return "0," + x + "," + y + ",32,32,2,2,0,0,0,0";
    }

    // -64: b n, n x { s imageId, s version }
    static Msg imageList() {
        Msg m = new Msg(-64).b(IMAGE_SIZES.length);
        for (int i = 0; i < IMAGE_SIZES.length; i++) m.s(i).s(IMAGE_VERSION);
        return m;
    }

    // -65: s imageId, s version, s len, len bytes
    static Msg image(int id) {
        byte[] png = png(id);
        return new Msg(-65).s(id).s(IMAGE_VERSION).s(png.length).bytes(png);
    }

    static synchronized byte[] png(int id) {
        if (images[id] == null) images[id] = blankPng(IMAGE_SIZES[id][0], IMAGE_SIZES[id][1]);
        return images[id];
    }

    /** A fully transparent RGBA PNG of the given size. */
    static byte[] blankPng(int w, int h) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A });
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[] { 8, 6, 0, 0, 0 });
            chunk(out, "IHDR", ihdr.toByteArray());
            Deflater deflater = new Deflater(9);
            deflater.setInput(new byte[h * (1 + 4 * w)]);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] tmp = new byte[4096];
            while (!deflater.finished()) z.write(tmp, 0, deflater.deflate(tmp));
            deflater.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Quests in order; each has one condition counted by the server (see Session.progress). */
    static final class Quest {
        final int condType, goal, rewardExp, rewardGold, rewardDina;
        final String text, target;
        final int[][] prizes;   // { kind, id, count }

        Quest(int condType, String text, String target, int goal, int exp, int gold, int dina, int[][] prizes) {
            this.condType = condType;
            this.text = text;
            this.target = target;
            this.goal = goal;
            this.rewardExp = exp;
            this.rewardGold = gold;
            this.rewardDina = dina;
            this.prizes = prizes;
        }
    }

    static final int QUEST_FEED = 1, QUEST_BATH = 2, QUEST_BUY_DECORATION = 4, QUEST_HARVEST = 5;

    static final Quest[] QUESTS = {
        new Quest(QUEST_FEED, "Cho thú ăn 3 lần", "0,3", 3, 20, 100, 0, new int[][] { { 1, 2, 3 } }),
        new Quest(QUEST_BATH, "Tắm cho thú 2 lần", "0,2", 2, 20, 150, 0, new int[][] { { 2, 1, 1 } }),
        new Quest(QUEST_BUY_DECORATION, "Mua 1 vật phẩm trang trí", "1", 1, 30, 200, 1, new int[][] { { 2, 4, 1 } }),
        new Quest(QUEST_HARVEST, "Thu hoạch 2 lần", "2", 2, 50, 300, 2, new int[][] { { 1, 3, 5 } }) };
}
