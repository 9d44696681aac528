/*
 * Holds one animal's stats, sprite sheets and config-driven animation, and shows it both as a
 * tooltip and on screen. buildLines fills the tooltip text lines and sizes the popup to fit them.
 * drawIcon and paintState draw only index 1 of frames and frontFrames, and both advance a shared
 * timer that flips frameState. loadFrameInfo, loadFrameBrief and loadConfig parse comma-separated
 * strings into sprite sheets and animation data. paintState states 1, 4 and 5 read animationCycle,
 * so loadConfig must have run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Animal extends Tooltip {
	public short offsetX, maxFullness;
	public short lifespanDays, restDuration, eatInterval, bathInterval, totalIncome, salePrice;
	public SpriteSheet[] frontFrames;
	public SpriteSheet[] frames;
	public String frontFrameInfo, frameInfo, frontFrameBrief, frameBrief, config;
	public short[] spriteSizesX, spriteSizesY;
	public float[] speeds;
	public byte[] frameDelays, extraData, animationCycle;
	/**
	 * Front-sheet state drawn by drawIcon, paintState states 0-2, driven only by advanceTick;
	 * frameTimer starts at a random 20-30 so animals do not flip in step.
	 */
	private int frameState = 0;
	private int frameTimer = RandomUtil.between(20, 30);
	/**
	 * frameCounter counts calls on the current cycle step and cycleIndex is the position in
	 * animationCycle, both used by paintState states 1, 4 and 5.
	 */
	private int frameCounter = 0;
	private int cycleIndex = 0;

	/**
	 * Gives each per-pose array two slots; drawing reads slot 1, while loadConfig fills slot 0 of
	 * sizes, speeds and delays.
	 */
	public Animal() {
		this.frontFrames = new SpriteSheet[2];
		this.frames = new SpriteSheet[2];
		for (int i = 0; i < 2; ++i) {
			this.frontFrames[i] = new SpriteSheet();
			this.frames[i] = new SpriteSheet();
		}
		this.spriteSizesX = new short[2];
		this.spriteSizesY = new short[2];
		this.speeds = new float[2];
		this.frameDelays = new byte[2];
	}

	/**
	 * Lines in order: name, price, experience and level, then lifespan, eat, bath and income
	 * values; the price line is added even when empty, so the fixed height of 115 always matches
	 * seven lines.
	 */
	public final void buildLines() {
		super.buildLines();
		this.lines.addElement(this.name);
		String text = "";
		// With only currency[1] set, the price line starts with a space; with neither set it is
		// the empty string.
		if (this.currency[0] > 0) {
			text = new StringBuffer().append(text).append("Gold ").append(this.currency[0]).toString();
		}
		if (this.currency[1] > 0) {
			text = new StringBuffer().append(text).append(" Dina ").append(this.currency[1]).toString();
		}
		this.lines.addElement(text);
		text = new StringBuffer().append("Kinh nghiệm: ").append(this.experience).append(" Cấp độ: ").append(this.requiredLevel).toString();
		this.lines.addElement(text);
		text = new StringBuffer().append("Thời gian sống ").append(this.lifespanDays).append(" ngày").toString();
		this.lines.addElement(text);
		text = new StringBuffer().append("Thời gian ăn ").append(this.eatInterval).append(" giờ/lần").toString();
		this.lines.addElement(text);
		text = new StringBuffer().append("Thời gian tắm ").append(this.bathInterval).append(" giờ/lần").toString();
		this.lines.addElement(text);
		text = new StringBuffer().append("Tổng tiền thu hoạch ").append(this.totalIncome).append(" Gold").toString();
		this.lines.addElement(text);
		int maxWidth = -999;
		for (int size = this.lines.size(), i = 0; i < size; ++i) {
			String line = (String) this.lines.elementAt(i);
			final int stringWidth = BitmapFont.arialRenderer.measureString(line);
			if (stringWidth > maxWidth) {
				maxWidth = stringWidth;
			}
		}
		this.popupWidth = maxWidth + 20;
		this.popupHeight = 115;
	}

	public final void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height, final boolean focused) {
	}

	/**
	 * Offsets by half the size difference from a 32x32 box, e.g. a 24-wide frame gives dx 8 and is
	 * drawn at x + 4.
	 */
	public final void drawIcon(final Graphics graphics, final int x, final int y) {
		final int dx = Math.abs(this.frontFrames[1].frameWidth - 32);
		final int dy = Math.abs(this.frontFrames[1].frameHeight - 32);
		this.frontFrames[1].draw(graphics, this.frameState, x + dx / 2, y + dy / 2, 0);
		this.advanceTick();
	}

	// Switches frameState to 1 for the last ticks of each random 20-30 tick cycle.
	private void advanceTick() {
		// Trace from timer 25: after 23 calls it is 2, frameState becomes 1 and stays there at 1
		// and 0; at -1 it resets to 0 with a new 20-30 timer.
		--this.frameTimer;
		if (this.frameTimer < 0) {
			this.frameState = 0;
			this.frameTimer = RandomUtil.between(20, 30);
		}
		if (this.frameState == 0 && this.frameTimer < 3) {
			this.frameState = 1;
		}
	}

	/**
	 * state picks the frame: 0 uses frame 0, 1/4/5 loop through animationCycle, 2 and 3 use a
	 * fixed end frame. images[1] is drawn first, beneath the sheets, vertically centred on y.
	 */
	public final void paintState(final Graphics g, final int index, final int state, final int x, final int y, final int option) {
		switch (state) {
			case 0: {
				g.drawImage(GameAssets.instance.images[1], this.frames[1].getDrawX(0, x, 2), y - GameAssets.instance.images[1].getHeight() / 2, 0);
				this.frontFrames[1].draw(g, this.frameState, 0, x, y, 2);
				this.frames[1].draw(g, 0, 0, x, y, 2);
				break;
			}
			case 1:
			case 4:
			case 5: {
				final byte frame = this.animationCycle[this.cycleIndex];
				g.drawImage(GameAssets.instance.images[1], this.frames[1].getDrawX(frame, x, 2), y - GameAssets.instance.images[1].getHeight() / 2, 0);
				this.frontFrames[1].draw(g, this.frameState, frame, x, y, 2);
				this.frames[1].draw(g, frame, frame, x, y, 2);
				// A step lasts frameDelays[1] + 1 calls, since the counter must exceed the delay:
				// delay 3 advances on the fourth call. The modulo wraps back to step 0.
				++this.frameCounter;
				if (this.frameCounter > this.frameDelays[1]) {
					this.cycleIndex = (this.cycleIndex + 1) % this.animationCycle.length;
					this.frameCounter = 0;
				}
				break;
			}
			case 2: {
				int frame;
				// A 5-frame sheet uses index 3 and any other uses its last index, so 4- and
				// 5-frame sheets both end on frame 3.
				if (this.frames[1].frameCount == 5) {
					frame = this.frames[1].frameCount - 2;
				} else {
					frame = this.frames[1].frameCount - 1;
				}
				g.drawImage(GameAssets.instance.images[1], this.frames[1].getDrawX(frame, x, 2), y - GameAssets.instance.images[1].getHeight() / 2, 0);
				this.frontFrames[1].draw(g, this.frameState, frame, x, y, 2);
				this.frames[1].draw(g, frame, frame, x, y, 2);
				break;
			}
			case 3: {
				final int frame = this.frames[1].frameCount - 1;
				g.drawImage(GameAssets.instance.images[1], this.frames[1].getDrawX(frame, x, 2), y - GameAssets.instance.images[1].getHeight() / 2, 0);
				// Front sheet is forced to state 1 here instead of following frameState.
				this.frontFrames[1].draw(g, 1, frame, x, y, 2);
				this.frames[1].draw(g, frame, frame, x, y, 2);
				break;
			}
			default:
				break;
		}
		// State 3 freezes the timer; every other state, including unmatched ones that draw
		// nothing, still ticks.
		if (state != 3) {
			this.advanceTick();
		}
	}

	public final void drawPopup(final Graphics graphics, final int x, final int y) {
		super.drawPopup(graphics, x, y);
	}

	/**
	 * Fields in order: imageId, sourceX, sourceY, frameWidth, frameHeight, frameCount, an offset
	 * count, then that many x,y byte pairs. Example "3,0,0,32,32,4,2,1,-1,0,2" sets offsets (1,-1)
	 * and (0,2). The offset arrays must hold at least the count; bad numbers throw
	 * NumberFormatException.
	 */
	public static void loadFrameInfo(final SpriteSheet spriteSheet, final String data) {
		final String[] parts = BitmapFont.splitString(data, ",");
		int n = 0;
		spriteSheet.imageId = Integer.parseInt(parts[n++]);
		spriteSheet.sourceX = Integer.parseInt(parts[n++]);
		spriteSheet.sourceY = Integer.parseInt(parts[n++]);
		spriteSheet.frameWidth = Integer.parseInt(parts[n++]);
		spriteSheet.frameHeight = Integer.parseInt(parts[n++]);
		spriteSheet.frameCount = Integer.parseInt(parts[n++]);
		final int offsetCount = Integer.parseInt(parts[n++]);
		for (int i = 0; i < offsetCount; ++i) {
			spriteSheet.xOffsets[i] = Byte.parseByte(parts[n++]);
			spriteSheet.yOffsets[i] = Byte.parseByte(parts[n++]);
		}
	}

	/**
	 * Same six header fields as loadFrameInfo, but always exactly five x,y pairs with no count, so
	 * data needs 16 values.
	 */
	public static void loadFrameBrief(final SpriteSheet spriteSheet, final String data) {
		final String[] parts = BitmapFont.splitString(data, ",");
		int n = 0;
		spriteSheet.imageId = Integer.parseInt(parts[n++]);
		spriteSheet.sourceX = Integer.parseInt(parts[n++]);
		spriteSheet.sourceY = Integer.parseInt(parts[n++]);
		spriteSheet.frameWidth = Integer.parseInt(parts[n++]);
		spriteSheet.frameHeight = Integer.parseInt(parts[n++]);
		spriteSheet.frameCount = Integer.parseInt(parts[n++]);
		for (int i = 0; i < 5; ++i) {
			spriteSheet.xOffsets[i] = Byte.parseByte(parts[n++]);
			spriteSheet.yOffsets[i] = Byte.parseByte(parts[n++]);
		}
	}

	// Comma-separated: sizes, speed, frame delay, an ignored value, then the animation cycle and extra data, each prefixed by its length.
	public final void loadConfig(final String config) {
		this.config = config;
		final String[] parts = BitmapFont.splitString(config, ",");
		// Slot 1 sizes come first in the string and slot 0 second; slot 0 speed and delay are
		// fixed at 1.0 and 2, not read.
		this.spriteSizesX[1] = Short.parseShort(parts[0]);
		this.spriteSizesY[1] = Short.parseShort(parts[1]);
		this.spriteSizesX[0] = Short.parseShort(parts[2]);
		this.spriteSizesY[0] = Short.parseShort(parts[3]);
		this.speeds[0] = 1.0f;
		this.speeds[1] = Float.parseFloat(parts[4]);
		this.frameDelays[0] = 2;
		this.frameDelays[1] = Byte.parseByte(parts[5]);
		// Result is discarded, but the value must still be an integer or the call throws.
		Integer.parseInt(parts[6]);
		final int cycleLength = Integer.parseInt(parts[7]);
		this.animationCycle = new byte[cycleLength];
		for (int i = 0; i < cycleLength; ++i) {
			this.animationCycle[i] = Byte.parseByte(parts[i + 8]);
		}
		// Example tail "3,0,1,2,2,5,6" from index 7: cycle [0,1,2], n = 11, extra length 2,
		// extraData [5,6].
		int n = cycleLength + 8;
		final int extraLength = Integer.parseInt(parts[n]);
		this.extraData = new byte[extraLength];
		++n;
		for (int j = 0; j < extraLength; ++j) {
			this.extraData[j] = Byte.parseByte(parts[n + j]);
		}
	}
}
