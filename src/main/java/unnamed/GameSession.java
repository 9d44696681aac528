/*
 * A lazily created singleton pen screen for two animals, which keeps parallel per-animal slot,
 * value, extra and flag arrays indexed like the inherited positions. Each update method finds the
 * animal's index by id and does nothing when the id is unknown.
 */
package unnamed;

import main.GameCanvas;

public final class GameSession extends PenScreen {
    private static GameSession instance;
    private byte[] slots;
    private int[] values;
    private int[] extras;
    private boolean[] flags;

    public static GameSession getInstance() {
        // This check is unsynchronized, and the first call fixes the screen positions from the
        // canvas size at that moment.
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    private GameSession() {
        super(2);
        // The left animal sits 10 px from the left edge and 150 px above the bottom, and the right
        // one sits 70 px from the right edge at the same height.
        this.positions[0] = new Point(10, GameCanvas.screenHeight - 150);
        this.positions[0].z = 0;
        this.positions[1] = new Point(GameCanvas.screenWidth - 70, this.positions[0].y);
        this.positions[1].z = 1;
        this.slots = new byte[2];
        this.values = new int[2];
        this.extras = new int[2];
        this.flags = new boolean[2];
    }

    /**
     * Sets the slot and moves the point, while z keeps the side assigned in the constructor.
     */
    public final void updatePosition(int id, byte slot, short x, short y) {
        int index = this.indexOfAnimal(id);
        if (index != -1) {
            this.slots[index] = slot;
            this.positions[index].x = x;
            this.positions[index].y = y;
        }
    }

    /**
     * Replaces slot, value, flag and extra together and leaves the position unchanged.
     */
    public final void updateSlot(int id, byte slot, int value, boolean flag, int extra) {
        int index = this.indexOfAnimal(id);
        if (index != -1) {
            this.slots[index] = slot;
            this.values[index] = value;
            this.flags[index] = flag;
            this.extras[index] = extra;
        }
    }

    public final void updateFlag(int id, boolean flag) {
        int index = this.indexOfAnimal(id);
        if (index != -1) {
            this.flags[index] = flag;
        }
    }
}
