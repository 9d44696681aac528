/*
 * Runs a two-player hide-and-guess round on a size by size grid drawn over the pen screen. The
 * hider toggles cells in grid until exactly size are set and then sends them. The guesser moves a
 * cursor and sends one cell guess at a time, and markCell records picked cells in marks. setTurn
 * starts a round on its first call while the screen is not busy, clearing both grids, and decides
 * on every turn which command, if any, the local player gets. Per-player items and effects are
 * stored by the seat index from indexOfAnimal.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class ClassroomState extends PenScreen {
    /**
     * Cell pitch in pixels; each cell is drawn 4 px smaller, inset by 2 px.
     */
    private static final int CELL = 36;
    private static ClassroomState instance;
    /**
     * The side length of the grid and also the number of cells the hider must fill: 5 gives a 5 by
     * 5 board with 5 hiding cells.
     */
    public int size = 5;
    /** The cells where the animals hide (the hider's own, as the server keeps them) and the cells picked (7). */
    public byte[][] grid;
    public byte[][] marks;
    /**
     * Stays -1 until setTurn names a player.
     */
    private int turnId = -1;
    private int hiderId = -1;
    private int selRow;
    private int selCol;
    private TextLabel hideCommand;
    private TextLabel doneCommand;
    private TextLabel pickCommand;
    /**
     * Per-seat slots indexed like the pen's players: an item id, an effect triple of type,
     * duration and cancel, and the effect's target id.
     */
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
        // Seat 0 at the left and seat 1 near the right edge share one row 150 px above the bottom;
        // z is set to the seat index.
        this.positions[0] = new Point(10, GameCanvas.screenHeight - 150);
        this.positions[0].z = 0;
        this.positions[1] = new Point(GameCanvas.screenWidth - 70, this.positions[0].y);
        this.positions[1].z = 1;
        this.grid = new byte[this.size][this.size];
        this.marks = new byte[this.size][this.size];
        this.items = new byte[2];
        this.effects = new byte[2][3];
        this.effectTargets = new int[2];
        // Centres the board horizontally: with CELL 36 and size 5 the board is 180 px wide, so
        // originX is centerX - 90.
        this.originX = GameCanvas.centerX - CELL * this.size / 2;
        this.originY = 30;
        // Toggles the cursor cell; a new cell is only added while fewer than size are hidden, so
        // the count never exceeds size.
        this.hideCommand = new TextLabel("Giấu", new Action() {
            public final void execute() {
                ClassroomState screen = ClassroomState.this;
                if (screen.grid[screen.selRow][screen.selCol] == 1) {
                    screen.grid[screen.selRow][screen.selCol] = 0;
                } else if (screen.hiddenCount() < screen.size) {
                    screen.grid[screen.selRow][screen.selCol] = 1;
                }
                // The right soft key becomes Done only when exactly size cells are hidden;
                // otherwise it falls back to the menu button.
                screen.rightCommand = screen.hiddenCount() == screen.size ? screen.doneCommand : screen.menuButton;
            }
        });
        this.doneCommand = new TextLabel("Xong", new Action() {
            public final void execute() {
                ClassroomState screen = ClassroomState.this;
                // Sends the whole grid, then drops the hide and Done commands so the layout can no
                // longer be edited from this screen.
                MessageSender.getInstance().hideAnimals(screen.zone, screen.pen, screen.grid, screen.size);
                screen.centerCommand = null;
                screen.rightCommand = screen.menuButton;
            }
        });
        this.pickCommand = new TextLabel("Đoán", new Action() {
            public final void execute() {
                ClassroomState screen = ClassroomState.this;
                // Sends the cursor cell as a guess; nothing changes locally here.
                MessageSender.getInstance().guessCell(screen.zone, screen.pen, screen.selRow, screen.selCol);
            }
        });
    }

    /**
     * Counts hidden cells by summing grid, which relies on each cell holding 0 or 1.
     */
    private int hiddenCount() {
        int count = 0;
        for (int row = 0; row < this.size; row++) {
            for (int col = 0; col < this.size; col++) {
                count += this.grid[row][col];
            }
        }
        return count;
    }

    /**
     * row and col must lie in 0..size-1; marks are only reset when setTurn starts a round.
     */
    public final void markCell(int row, int col) {
        this.marks[row][col] = 1;
    }

    /** The round's first turn (14) is the hider's; the later one the guesser's. */
    public final void setTurn(int playerId) {
        // The first turn while not busy begins the round: it closes any dialog, enters busy mode,
        // records this player as hider and clears both grids. Later turns skip this block.
        if (!this.isBusy()) {
            GameCanvas.closeDialog();
            this.startBusy();
            this.hiderId = playerId;
            this.grid = new byte[this.size][this.size];
            this.marks = new byte[this.size][this.size];
        }
        this.turnId = playerId;
        // The command is cleared on every turn so that only the player whose turn it is gets one:
        // hide for the hider and pick for the guesser.
        this.centerCommand = null;
        if (playerId == NuoiThuMidlet.player.id) {
            this.centerCommand = playerId == this.hiderId ? this.hideCommand : this.pickCommand;
        }
    }

    public final void paint(Graphics g) {
        if (this.isBusy()) {
            // Undoes any translation and clip left by earlier drawing, so the board is drawn in
            // screen coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            g.drawImage(this.background, 0, 0, 0);
            GraphicsUtil.drawPanel(g, this.originX - 5, this.originY - 5, CELL * this.size + 10, CELL * this.size + 10, 2, 16575940, 15879244);
            for (int row = 0; row < this.size; row++) {
                for (int col = 0; col < this.size; col++) {
                    int cellX = this.originX + col * CELL;
                    int cellY = this.originY + row * CELL;
                    // Hidden cells get one fill colour and empty cells another; a marked cell adds
                    // a marker whose colour index is the cell's grid value.
                    GraphicsUtil.drawCell(g, cellX + 2, cellY + 2, CELL - 4, CELL - 4, this.grid[row][col] == 1 ? 16359989 : 6201585, 14675197);
                    if (this.marks[row][col] == 1) {
                        // a found animal is blue on the hider's board
                        GraphicsUtil.drawMarker(g, this.grid[row][col], cellX + 10, cellY + 10);
                    }
                }
            }
            // The red cursor is shown only while the local player holds a command. It is drawn as
            // two rectangles, one pixel apart, for a two-pixel border.
            if (this.centerCommand != null) {
                g.setColor(16711680);
                g.drawRect(this.originX + this.selCol * CELL, this.originY + this.selRow * CELL, CELL, CELL);
                g.drawRect(this.originX + this.selCol * CELL + 1, this.originY + this.selRow * CELL + 1, CELL - 2, CELL - 2);
            }
            // The status line under the board names whose turn it is and whether they hide or
            // guess; it is skipped if that player is not seated.
            Player turn = this.findAnimal(this.turnId);
            if (turn != null) {
                BitmapFont.drawArialText(g, "Lượt: " + turn.playerName + (this.turnId == this.hiderId ? " giấu thú" : " đoán thú"),
                        GameCanvas.centerX, this.originY + CELL * this.size + 15, 16777215, 3);
            }
        }
        // Base pen painting runs after the board, whether busy or not.
        super.paint(g);
    }

    public final void handleInput() {
        if (this.isBusy()) {
            // Keys 8 and 2 move the cursor down and up, and 4 and 6 move it left and right,
            // wrapping at the edges. For example, with size 5, pressing up on row 0 gives (0 + 5 -
            // 1) % 5 = 4. Only one key is consumed per call.
            if (GameCanvas.pressedKeys[8]) {
                this.selRow = (this.selRow + 1) % this.size;
                GameCanvas.pressedKeys[8] = false;
            } else if (GameCanvas.pressedKeys[2]) {
                this.selRow = (this.selRow + this.size - 1) % this.size;
                GameCanvas.pressedKeys[2] = false;
            } else if (GameCanvas.pressedKeys[4]) {
                this.selCol = (this.selCol + this.size - 1) % this.size;
                GameCanvas.pressedKeys[4] = false;
            } else if (GameCanvas.pressedKeys[6]) {
                this.selCol = (this.selCol + 1) % this.size;
                GameCanvas.pressedKeys[6] = false;
            }
        }
        // Base input handling runs on every call, busy or not.
        super.handleInput();
    }

    public final void placeItem(int playerId, byte itemId) {
        // A player who is not seated (index -1) is ignored, here and in the two methods below.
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

    /**
     * Clears the item and the effect type only; duration, cancel and target keep their old values.
     */
    public final void clearSlot(int playerId) {
        int index = this.indexOfAnimal(playerId);
        if (index != -1) {
            this.items[index] = 0;
            this.effects[index][0] = 0;
        }
    }
}
