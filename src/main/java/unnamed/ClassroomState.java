package unnamed;

import main.GameCanvas;

public final class ClassroomState extends PenScreen {
    private static ClassroomState instance;
    public int size = 5;
    public byte[][] grid;
    private int markedRow = -1;
    private int markedCol = -1;
    private int turnId = -1;
    private byte[] items;
    private byte[][] effects;
    private int[] effectTargets;

    public static ClassroomState getInstance() {
        if (instance == null) {
            instance = new ClassroomState();
        }
        return instance;
    }

    private ClassroomState() {
        super(2);
        this.positions[0] = new Point(10, GameCanvas.screenHeight - 150);
        this.positions[0].z = 0;
        this.positions[1] = new Point(GameCanvas.screenWidth - 70, this.positions[0].y);
        this.positions[1].z = 1;
        this.grid = new byte[this.size][this.size];
        this.items = new byte[2];
        this.effects = new byte[2][3];
        this.effectTargets = new int[2];
    }

    public final void markSeat(int row, int col) {
        this.markedRow = row;
        this.markedCol = col;
    }

    public final void setTurn(int playerId) {
        this.turnId = playerId;
    }

    public final void placeItem(int playerId, byte itemId) {
        int index = this.indexOfAnimal(playerId);
        if (index != -1) {
            this.items[index] = itemId;
        }
    }

    public final void applyEffect(int playerId, byte type, byte duration, byte cancel, int targetId) {
        int index = this.indexOfAnimal(playerId);
        if (index != -1) {
            this.effects[index][0] = type;
            this.effects[index][1] = duration;
            this.effects[index][2] = cancel;
            this.effectTargets[index] = targetId;
        }
    }

    public final void clearSlot(int playerId) {
        int index = this.indexOfAnimal(playerId);
        if (index != -1) {
            this.items[index] = 0;
            this.effects[index][0] = 0;
        }
    }
}
