/*
 * Runs a four-seat dice round: the owner shakes a bowl holding three dice, and the other players
 * spread up to three units over six cells. start resets the round and gives only the owner the
 * shake command. startShake jitters the bowl for 51 update ticks, after which non-owners get the
 * place command. setDice stores the faces, and update then slides the upper bowl image down 60
 * pixels before offering continue with a 10-count timer. feedGrid holds one row of six amounts per
 * seat, filled locally through PlaceFoodAction and by onFeedResult for everyone. The action
 * objects made in the constructor read and write this singleton's package fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class FeedingScreen extends PenScreen {
	private static FeedingScreen instance;
	/**
	 * Countdown shown at the top of the screen; update lowers it by one every 20 calls and stops
	 * at 0.
	 */
	private int timeLeft;
	private int shakeTicks;
	private int shakeOffsetX;
	private int shakeOffsetY;
	/**
	 * Alternates between 2 and 0 on each paint while placing, giving the cursor its blink.
	 */
	private int blinkFrame = 2;
	/**
	 * Units the local player has committed over all cells; PlaceFoodAction keeps it at most 3.
	 */
	byte placedCount;
	/**
	 * Amount being chosen for the cursor cell while placing; the two vertical keys cycle it from 0
	 * to 3 - placedCount.
	 */
	byte placedValue;
	/**
	 * Cursor row (0 or 1) and column (0 to 2); the cell index is selRow * 3 + selCol, so row 1,
	 * column 2 is cell 5.
	 */
	int selRow;
	int selCol;
	/**
	 * Seat of the local player, used as the row of feedGrid that local placements go into.
	 */
	int selIndex;
	/**
	 * Downward offset of the upper bowl image, grown by 2 per tick up to 60 after the dice are
	 * set.
	 */
	private int slideY;
	private boolean shaking;
	boolean placing = false;
	private boolean finishing = false;
	private boolean showingResult = false;
	boolean done = false;
	private boolean showTimer = true;
	private boolean timerActive = false;
	private TextLabel shakeCommand;
	private TextLabel placeCommand;
	TextLabel doneCommand;
	private TextLabel continueCommand;
	private TextLabel openCommand;
	/**
	 * Set by start and cleared when setDice skips the animation, so a result that arrives without
	 * a started round jumps straight to continue.
	 */
	private boolean initialized = false;
	private byte[] diceFaces;
	private short[] diceX;
	private short[] diceY;
	/**
	 * Amounts per seat and cell, indexed [seat][cell] with 4 seats and 6 cells; 0 means nothing
	 * placed.
	 */
	byte[][] feedGrid;
	private int blinkCounter = 0;
	private int frameCount;

	public static FeedingScreen getInstance() {
		if (instance == null) {
			instance = new FeedingScreen(4);
		}

		return instance;
	}

	/**
	 * Drops the arrays and the singleton, so the next getInstance builds a fresh screen.
	 */
	public static void release() {
		if (instance != null) {
			instance.diceFaces = null;
			instance.diceX = null;
			instance.diceY = null;
			instance.feedGrid = null;
			instance.background = null;
			instance.animals = null;
			instance.positions = null;
		}

		instance = null;
	}

	/**
	 * Seat positions form a 2x2 layout: seats 0 and 1 at 200 px above the bottom, seats 2 and 3 at
	 * 100 px above it; the left seats get z 0 and the right seats z 1.
	 */
	private FeedingScreen(int playerCount) {
		super(4);
		GameState.instance.setBackground(2);
		this.ready = false;
		this.positions[0] = new Point(10, GameCanvas.screenHeight - 200);
		this.positions[0].z = 0;
		this.positions[1] = new Point(GameCanvas.screenWidth - 70, this.positions[0].y);
		this.positions[1].z = 1;
		this.positions[2] = new Point(this.positions[1].x, GameCanvas.screenHeight - 100);
		this.positions[2].z = 1;
		this.positions[3] = new Point(this.positions[0].x, this.positions[2].y);
		this.positions[3].z = 0;
		this.diceFaces = new byte[3];
		this.diceX = new short[3];
		this.diceY = new short[3];
		this.feedGrid = new byte[4][6];
		this.shakeCommand = new TextLabel("Lắc", new ShakeAction(this));
		this.placeCommand = new TextLabel("Đặt", new PlaceFoodAction(this));
		this.doneCommand = new TextLabel("Xong", new DoneAction(this));
		this.continueCommand = new TextLabel("Tiếp tục", new ContinueAction(this));
		this.openCommand = new TextLabel("Mở", new OpenAction(this));
	}

	public final void open(byte area, byte slot, Vector players, int owner, int count) {
		super.open(area, slot, players, owner, count);
		// Must run after super.open so the seat list is filled before the local player's seat is
		// looked up.
		this.selIndex = this.indexOfAnimal(NuoiThuMidlet.player.id);
	}

	/**
	 * Centres a 160 x 204 panel on the screen, clears all per-round flags and amounts, and parks
	 * the dice at the panel's horizontal middle, 160 px down.
	 */
	public final void start(short seconds) {
		GameCanvas.closeDialog();
		this.startBusy();
		this.originX = GameCanvas.centerX - 80;
		this.originY = GameCanvas.centerY - 102;
		this.shakeOffsetX = 0;
		this.shakeOffsetY = 0;
		this.placedCount = 0;
		this.placedValue = 0;
		this.slideY = 0;
		this.timeLeft = seconds;
		this.placing = false;
		this.finishing = false;
		this.showingResult = false;
		this.done = false;
		this.showTimer = true;
		this.timerActive = false;
		this.initialized = true;

		for(int cell = 0; cell < 6; ++cell) {
			for(int player = 0; player < 4; ++player) {
				this.feedGrid[player][cell] = 0;
			}
		}

		for(int die = 0; die < this.diceX.length; ++die) {
			this.diceX[die] = (short)(this.originX + 80);
			this.diceY[die] = (short)(this.originY + 160);
		}

		this.centerCommand = null;
		// Only the owner can shake; other players get no center command until the shake ends.
		if (this.ownerId == NuoiThuMidlet.player.id) {
			this.centerCommand = this.shakeCommand;
		}

	}

	public final void finish() {
		// resetState comes from the parent; finishing is cleared afterwards so update does not
		// resume the bowl slide.
		this.resetState();
		GameCanvas.closeDialog();
		this.finishing = false;
	}

	public final void paint(Graphics g) {
		// Resets any translation and clip left by earlier drawing before the full-screen
		// background is painted.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameState.instance.draw(g, 0, 0);
		if (this.isBusy()) {
			// Two rows of three 40 px cells spaced 50 px apart, at panel y + 20 and y + 70; for
			// example cell 4 sits at originX + 60, originY + 70.
			GraphicsUtil.drawPanel(g, this.originX, this.originY, 160, 204, 2, 16575940, 15879244);

			for(int col = 0; col < 3; ++col) {
				GraphicsUtil.drawCell(g, this.originX + 10 + col * 50, this.originY + 20, 40, 40, 16359989, 16449214);
			}

			for(int col = 0; col < 3; ++col) {
				GraphicsUtil.drawCell(g, this.originX + 10 + col * 50, this.originY + 70, 40, 40, 6201585, 14675197);
			}

			if (this.showingResult) {
				// The outline colour changes on every third paint, which makes the winning cells
				// blink.
				++this.blinkCounter;
				g.setColor(255);
				if (this.blinkCounter > 2) {
					this.blinkCounter = 0;
					g.setColor(65280);
				}

				// outline the cells matching the rolled results
				for(int cell = 0; cell < 6; ++cell) {
					// Dice faces are compared directly with cell indices 0 to 5, so a face value
					// names the cell it marks.
					if (cell == this.diceFaces[0] || cell == this.diceFaces[1] || cell == this.diceFaces[2]) {
						int cellX = this.originX + 10 + 50 * (cell % 3);
						int cellY = this.originY + 20 + 50 * (cell / 3);
						g.drawRect(cellX, cellY, 40, 40);
						g.drawRect(cellX + 1, cellY + 1, 38, 38);
					}
				}
			}

			int selX = this.originX + 10 + 50 * this.selCol;
			int selY = this.originY + 20 + 50 * this.selRow;
			// The red selection frame is shown only to non-owners who have not yet sent their
			// amounts.
			if (this.ownerId != NuoiThuMidlet.player.id && !this.done) {
				GraphicsUtil.drawCell(g, selX, selY, 40, 40, 16711680, 16777215);
			}

			Image sheet = GameAssets.instance.uiSheet;
			// Cell pictures cut from the UI sheet, anchored at TOP | LEFT (20).
			g.drawRegion(sheet, 91, 23, 22, 26, 0, this.originX + 18, this.originY + 27, 20);
			g.drawRegion(sheet, 65, 0, 23, 23, 0, this.originX + 68, this.originY + 30, 20);
			g.drawRegion(sheet, 115, 0, 26, 24, 0, this.originX + 117, this.originY + 30, 20);
			g.drawRegion(sheet, 113, 24, 27, 16, 0, this.originX + 17, this.originY + 82, 20);
			g.drawRegion(sheet, 87, 0, 27, 23, 0, this.originX + 66, this.originY + 80, 20);
			g.drawRegion(sheet, 67, 23, 24, 26, 0, this.originX + 117, this.originY + 77, 20);

			// each player's amount is drawn in its own corner of the cell
			for(int player = 0; player < 4; ++player) {
				// Seats 0 and 2 use the left half of a cell and seats 0 and 1 the top half, offset
				// by 25 px; marker styles repeat as seat % 3, so seats 0 and 3 share one.
				for(int cell = 0; cell < 6; ++cell) {
					if (this.feedGrid[player][cell] != 0) {
						int cellX = this.originX + 10 + 50 * (cell % 3);
						int cellY = this.originY + 20 + 50 * (cell / 3);
						GraphicsUtil.drawMarker(g, player % 3, cellX + (player % 2 == 0 ? 0 : 25), cellY + (player / 2 == 0 ? 0 : 25));
						// Seat 2's number is nudged 7 px right, while the right-hand seats'
						// numbers sit 30 px in.
						if (player == 2) {
							cellX += 7;
						}

						BitmapFont.drawRenderedText(g, (new StringBuffer()).append(this.feedGrid[player][cell]).toString(),
								cellX + (player % 2 == 0 ? 0 : 30), cellY + (player / 2 == 0 ? 0 : 25), 16776960, 0, 4);
					}
				}
			}

			// While placing, the blinking cursor, the local seat's marker and the pending
			// placedValue are drawn over the selected cell.
			if (this.placing) {
				int cursorX = this.originX + 10 + 50 * this.selCol;
				int cursorY = this.originY + 20 + 50 * this.selRow;
				GraphicsUtil.drawCursor(g, cursorX + 10, cursorY, 30, this.blinkFrame);
				this.blinkFrame = 2 - this.blinkFrame;
				GraphicsUtil.drawMarker(g, this.selIndex % 3, cursorX + 10, cursorY + 10);
				BitmapFont.drawRenderedText(g, (new StringBuffer()).append(this.placedValue).toString(), cursorX + 30, cursorY + 10, 65280, 0, 4);
			}

			GraphicsUtil.drawPanel(g, this.originX + 40, this.originY + 120, 80, 80, 2, 16575940, 15879244);
			// The bowl is drawn twice with the dice between; the second copy hides the dice until
			// slideY moves it down.
			GraphicsUtil.drawBowl(g, this.originX + 47 + this.shakeOffsetX, this.originY + 127 + this.shakeOffsetY, 65, 65, 100, 100);

			for(int die = 0; die < 3; ++die) {
				GraphicsUtil.drawDie(g, this.diceX[die], this.diceY[die], this.diceFaces[die]);
			}

			GraphicsUtil.drawBowl(g, this.originX + 47 + this.shakeOffsetX, this.originY + 127 + this.shakeOffsetY + this.slideY, 65, 65, 100, 100);

			// Avatars go to the screen corners (left x 2 or right width - 67, top y 2 or lower
			// originY + 150); the owner gets effect frame 21, and the other seats get their
			// marker.
			for(int seat = 0; seat < this.animals.length; ++seat) {
				if (this.animals[seat] != null && this.animals[seat].id != -1) {
					this.animals[seat].drawAvatar(g, seat % 2 == 0 ? 2 : GameCanvas.screenWidth - 67, seat / 2 == 0 ? 2 : this.originY + 150, 75);
					if (this.animals[seat].id == this.ownerId) {
						GameAssets.instance.effects.drawFrame(21, seat % 2 == 0 ? 42 : GameCanvas.screenWidth - 67,
								seat / 2 == 0 ? 45 : this.originY + 120, 0, g);
					} else {
						GraphicsUtil.drawMarker(g, seat % 3, seat % 2 == 0 ? 42 : GameCanvas.screenWidth - 67,
								seat / 2 == 0 ? 45 : this.originY + 120);
					}
				}
			}

			if (this.showTimer) {
				GraphicsUtil.drawLabel(g, GameCanvas.centerX - 10, 10, (new StringBuffer()).append(this.timeLeft).toString());
			}
		}

		super.paint(g);
	}

	public final void update() {
		if (this.isBusy()) {
			++this.frameCount;
			if (this.frameCount % 20 == 0 && this.timeLeft > 0) {
				--this.timeLeft;
			}

			// timerActive is set only at the end of the bowl slide, so reaching zero ends the
			// round only during the post-result countdown.
			if (this.timeLeft <= 0 && this.timerActive) {
				this.showTimer = false;
				this.timerActive = false;
				this.finish();
			}

			if (this.shaking) {
				// Each shaking tick moves the bowl by a random -3 to 3 px on both axes.
				this.shakeOffsetX = RandomUtil.between(-3, 3);
				this.shakeOffsetY = RandomUtil.between(-3, 3);
				++this.shakeTicks;
				// After 51 ticks the shake stops and the timer is hidden; non-owners get the place
				// command and the owner gets none.
				if (this.shakeTicks > 50) {
					this.shaking = false;
					this.shakeTicks = 0;
					this.centerCommand = null;
					this.showTimer = false;
					if (this.ownerId != NuoiThuMidlet.player.id) {
						this.centerCommand = this.placeCommand;
					}
				}
			} else {
				this.shakeOffsetX = 0;
				this.shakeOffsetY = 0;
				if (this.finishing) {
					// Starting from 0, the slide takes 30 ticks to reach 60, then offers continue
					// and restarts the countdown at 10.
					if (this.slideY < 60) {
						this.slideY += 2;
					} else {
						this.centerCommand = this.continueCommand;
						this.finishing = false;
						this.timerActive = true;
						this.showTimer = true;
						this.timeLeft = 10;
					}
				}
			}
		}

		super.update();
	}

	public final void handleInput() {
		if (this.isBusy()) {
			// Key 8 raises the pending amount while placing and otherwise moves the row; both
			// wrap. For example, with placedCount 1 the amount cycles 1, 2, 0.
			if (GameCanvas.pressedKeys[8]) {
				if (this.placing) {
					++this.placedValue;
					if (this.placedValue > 3 - this.placedCount) {
						this.placedValue = 0;
					}
				} else {
					++this.selRow;
					if (this.selRow >= 2) {
						this.selRow = 0;
					}
				}

				GameCanvas.pressedKeys[8] = false;
			} else if (GameCanvas.pressedKeys[2]) {
				// Key 2 is the reverse; an amount below 0 wraps to the largest allowed value, 3 -
				// placedCount.
				if (this.placing) {
					--this.placedValue;
					if (this.placedValue < 0) {
						this.placedValue = (byte)(3 - this.placedCount);
					}
				} else {
					--this.selRow;
					if (this.selRow < 0) {
						this.selRow = 1;
					}
				}

				GameCanvas.pressedKeys[2] = false;
			} else if (GameCanvas.pressedKeys[4]) {
				// Column moves with keys 4 and 6 are ignored while placing, so the cell cannot
				// change under a pending amount.
				if (!this.placing) {
					--this.selCol;
					if (this.selCol < 0) {
						this.selCol = 2;
					}
				}

				GameCanvas.pressedKeys[4] = false;
			} else if (GameCanvas.pressedKeys[6]) {
				if (!this.placing) {
					++this.selCol;
					if (this.selCol >= 3) {
						this.selCol = 0;
					}
				}

				GameCanvas.pressedKeys[6] = false;
			}
		}

		super.handleInput();
	}

	/**
	 * Scatters the dice at random inside the bowl area, two side by side and the third below, then
	 * records the faces and starts the result display. The alert appears only when totalPoints is
	 * positive and the message is not empty.
	 */
	public final void setDice(boolean skipAnimation, byte first, byte second, byte third, String message) {
		this.diceX[0] = (short)RandomUtil.between(this.originX + 60, this.originX + 75);
		this.diceY[0] = (short)RandomUtil.between(this.originY + 140, this.originY + 155);
		this.diceX[1] = (short)RandomUtil.between(this.originX + 85, this.originX + 100);
		this.diceY[1] = (short)RandomUtil.between(this.originY + 140, this.originY + 155);
		this.diceX[2] = (short)RandomUtil.between(this.originX + 60, this.originX + 100);
		this.diceY[2] = (short)RandomUtil.between(this.originY + 165, this.originY + 175);
		this.diceFaces[0] = first;
		this.diceFaces[1] = second;
		this.diceFaces[2] = third;
		this.finishing = true;
		this.showingResult = true;
		if (this.totalPoints > 0 && message.length() > 0) {
			GameCanvas.showAlertDialog(message, new RefreshAfterMessageAction(this), (byte)1);
		}

		// Every seat except the owner's is deselected for the next round.
		for(int seat = 0; seat < this.animals.length; ++seat) {
			if (this.animals[seat] != null && this.animals[seat].id != this.ownerId) {
				this.animals[seat].selected = false;
			}
		}

		// With no started round, or when asked to skip, the shake and slide are cut short and
		// continue is offered at once.
		if (!this.initialized || skipAnimation) {
			this.centerCommand = this.continueCommand;
			this.finishing = false;
			this.showingResult = false;
			this.shaking = false;
			this.initialized = false;
		}

	}

	public final void startShake() {
		this.centerCommand = null;
		this.shaking = true;
		this.shakeTicks = 0;
	}

	public final void clearAnimal(int playerId) {
		// The leave notice floats 50 px below the seat's position and must be shown before
		// super.clearAnimal removes the seat.
		Player player = this.findAnimal(playerId);
		int idx = this.indexOfAnimal(playerId);
		if (player != null && idx != -1) {
			FloatingText popup = new FloatingText();
			StringBuffer buf = new StringBuffer(String.valueOf(player.playerName));
			popup.show(buf.append(" đã rời sàn").toString(), this.positions[idx].x, this.positions[idx].y + 50, 16776960, 0);
		}

		super.clearAnimal(playerId);
	}

	public final void onFeedResult(int playerId, byte[] cells, byte[] values, boolean canOpen) {
		// The open command is offered only to the owner, and only when the server reports the bowl
		// can be opened.
		if (canOpen && this.ownerId == NuoiThuMidlet.player.id) {
			this.centerCommand = this.openCommand;
		}

		int idx = this.indexOfAnimal(playerId);

		// cells[i] and values[i] form a pair; an entry of -1 is skipped, and every other entry
		// overwrites that seat's amount for the cell.
		for(int entry = 0; entry < cells.length; ++entry) {
			if (cells[entry] != -1) {
				this.feedGrid[idx][cells[entry]] = values[entry];
			}
		}

	}
}
