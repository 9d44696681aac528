/*
 * A short-lived visual effect on the game canvas whose behaviour is chosen by a type byte. init or
 * start picks an image or sprite sheet for the type; update moves the effect, steps its animation
 * and removes it from GameCanvas.overlays once it outlives its time or leaves the screen; draw
 * paints the current frame. The position and the ticks counter come from Entity, and ticks grows
 * by one on each update that does not remove the sprite. Types 7 and 8 cut hand-picked regions
 * from the glow image, type 2 draws the arrow image, and the other types draw frames of a Sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class EffectSprite
extends Entity
{
	private Sprite frames;
	private Image image;
	private int velocityX;
	private int velocityY;
	private int frameIndex;
	/**
	 * Counts updates since the last frame change; see advanceFrame.
	 */
	private int frameTick;
	private byte type;
	/**
	 * Its meaning depends on the type: a lifetime in ticks for types 9 to 12, a frame delay for
	 * types 7 and 8, and also a per-tick pixel step for type 8; init sets it to 0.
	 */
	private byte duration;

	/**
	 * Same setup as start, but duration is forced to 0; the image or frames field is only replaced
	 * for types that use it, so for type 2 or an unknown type an older value stays.
	 */
	public final void init(final int x, final int y, final int velocityX, final int velocityY, final byte type) {
		super.place(x, y);
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.type = type;
		this.frameIndex = 0;
		this.frameTick = 0;
		this.duration = 0;
		switch (type) {
		case 2: {
			break;
		}
		case 7: 
		case 8: {
			this.image = GameAssets.instance.glowImage;
			break;
		}
		case 3: {
			this.frames = new Sprite(GameAssets.instance.smallImage, 10, 10);
			break;
		}
		case 6: {
			this.frames = new Sprite(GameAssets.instance.mediumImage, 19, 13);
			break;
		}
		case 9: {
			this.frames = new Sprite(GameAssets.instance.dustImages[0], 7, 7);
			break;
		}
		case 10: {
			this.frames = new Sprite(GameAssets.instance.dustImages[1], 7, 7);
			break;
		}
		case 11: {
			this.frames = new Sprite(GameAssets.instance.dustImages[2], 7, 7);
			break;
		}
		case 12: {
			this.frames = new Sprite(GameAssets.instance.dustImages[3], 7, 7);
			break;
		}
		case 0: {
			this.frames = new Sprite(GameAssets.instance.largeImage, 30, 30);
			break;
		}
		default: {}
		}
	}

	/**
	 * Like init, but keeps the given duration; each type passes its own cell size to Sprite, for
	 * example 7 by 7 for the dust types 9 to 12.
	 */
	public final void start(final int x, final int y, final int velocityX, final int velocityY, final byte duration, final byte type) {
		super.place(x, y);
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.type = type;
		this.duration = duration;
		this.frameIndex = 0;
		this.frameTick = 0;
		switch (type) {
		case 2: {
			break;
		}
		case 7: 
		case 8: {
			this.image = GameAssets.instance.glowImage;
			break;
		}
		case 3: {
			this.frames = new Sprite(GameAssets.instance.smallImage, 10, 10);
			break;
		}
		case 6: {
			this.frames = new Sprite(GameAssets.instance.mediumImage, 19, 13);
			break;
		}
		case 9: {
			this.frames = new Sprite(GameAssets.instance.dustImages[0], 7, 7);
			break;
		}
		case 10: {
			this.frames = new Sprite(GameAssets.instance.dustImages[1], 7, 7);
			break;
		}
		case 11: {
			this.frames = new Sprite(GameAssets.instance.dustImages[2], 7, 7);
			break;
		}
		case 12: {
			this.frames = new Sprite(GameAssets.instance.dustImages[3], 7, 7);
			break;
		}
		case 0: {
			this.frames = new Sprite(GameAssets.instance.largeImage, 30, 30);
			break;
		}
		default: {}
		}
	}

	public final void update() {
		switch (this.type) {
		// Type 6 drifts right at 1 px while falling and cycles frames 0 to 3, but holds frame 0
		// while rising; its vertical speed grows by 1 per update up to a cap of 2.
		case 6: {
			this.advanceFrame(4);
			if (this.velocityY > 0) {
				this.velocityX = 1;
				if (this.frameIndex > 3) {
					this.frameIndex = 0;
				}
			}
			else {
				this.frameIndex = 0;
			}
			// The removal check runs before moving, once the sprite is within 20 px of the bottom
			// edge.
			if (this.position.y > GameCanvas.screenHeight - 20) {
				GameCanvas.overlays.removeElement(this);
				return;
			}
			this.position.x += this.velocityX;
			this.position.y += this.velocityY;
			if (this.velocityY < 2) {
				++this.velocityY;
			}
			break;
		}
		// Type 8 moves duration pixels per tick in the sign of each velocity component, whatever
		// its size: velocity (-3, 5) with duration 2 moves (-2, +2). From frame 2 on it also rises
		// 2 px per tick.
		case 8: {
			if (this.velocityX > 0) {
				this.position.x += this.duration;
			}
			else if (this.velocityX < 0) {
				this.position.x -= this.duration;
			}
			if (this.velocityY > 0) {
				this.position.y += this.duration;
			}
			else if (this.velocityY < 0) {
				this.position.y -= this.duration;
			}
			if (this.frameIndex > 1) {
				this.position.y -= 2;
			}
			// falls through: shares frame advance and lifetime check with type 7
		}
		// Shared by types 7 and 8: the frame steps every duration+1 updates, and the sprite is
		// removed after more than 100 ticks. Frames past the drawn range paint nothing, so the
		// sprite is invisible until then.
		case 7: {
			this.advanceFrame(this.duration);
			if (this.ticks > 100) {
				GameCanvas.overlays.removeElement(this);
				return;
			}
			break;
		}
		// Dust falls under gravity: its speed grows by 1 each tick with no cap, and the sprite is
		// removed once ticks exceeds duration or it passes the bottom edge.
		case 9: 
		case 10: 
		case 11: 
		case 12: {
			this.advanceFrame(4);
			if (this.ticks > this.duration || this.position.y > GameCanvas.screenHeight) {
				GameCanvas.overlays.removeElement(this);
				return;
			}
			this.position.x += this.velocityX;
			this.position.y += this.velocityY;
			++this.velocityY;
			break;
		}
		// Type 0 moves up by velocityY, which grows each tick, so it speeds up as it rises; it
		// survives six updates (ticks 0 to 5), and its frame steps every second update, capped at
		// 4.
		case 0: {
			if (this.ticks > 5 || this.position.y < 0) {
				GameCanvas.overlays.removeElement(this);
				return;
			}
			this.advanceFrame(1);
			if (this.frameIndex > 4) {
				this.frameIndex = 4;
			}
			this.position.x += this.velocityX;
			this.position.y -= this.velocityY;
			++this.velocityY;
			break;
		}
		case 2: 
		case 3: {
			// The stored index keeps the added 4, so from 0 the frames run 4, 4, 8, 4, 8, 4 as
			// advanceFrame bumps it and values past 8 wrap back to 4; types 2 and 3 last 21
			// updates unless they fall off the screen.
			if (this.type == 3) {
				this.advanceFrame(1);
				this.frameIndex += 4;
				if (this.frameIndex > 8) {
					this.frameIndex = 4;
				}
			}
			if (this.ticks > 20 || this.position.y > GameCanvas.screenHeight) {
				GameCanvas.overlays.removeElement(this);
				return;
			}
			this.position.x += this.velocityX;
			this.position.y += this.velocityY;
			++this.velocityY;
			break;
		}
		default: {}
		}
		// Reached only while the sprite stays in the overlays, because each removal path returns
		// first.
		++this.ticks;
	}

	/**
	 * Steps frameIndex once every amount+1 calls: with amount 4 it advances on every fifth call.
	 * It never wraps; callers clamp or wrap the index.
	 */
	private void advanceFrame(final int amount) {
		++this.frameTick;
		if (this.frameTick > amount) {
			++this.frameIndex;
			this.frameTick = 0;
		}
	}

	/**
	 * Anchor 3 is HCENTER | VCENTER, so images and regions are centred on the position; types 7
	 * and 8 pick a glow-image region by frame, and other types use the arrow image or the Sprite.
	 */
	public final void draw(final Graphics g) {
		switch (this.type) {
		case 7: {
			switch (this.frameIndex) {
			case 0: {
				g.drawRegion(this.image, 0, 56, 16, 16, 0, this.position.x, this.position.y, 3);
				break;
			}
			case 1: {
				g.drawRegion(this.image, 0, 72, 33, 32, 0, this.position.x, this.position.y, 3);
				break;
			}
			case 2: {
				g.drawRegion(this.image, 0, 104, 16, 16, 0, this.position.x, this.position.y, 3);
				break;
			}
			default: {}
			}
			break;
		}
		case 8: {
			switch (this.frameIndex) {
			case 0: {
				g.drawRegion(this.image, 0, 48, 8, 8, 0, this.position.x, this.position.y, 3);
				return;
			}
			case 1: {
				g.drawRegion(this.image, 0, 37, 10, 11, 0, this.position.x, this.position.y, 3);
				break;
			}
			case 2: {
				g.drawRegion(this.image, 0, 21, 16, 16, 0, this.position.x, this.position.y, 3);
				break;
			}
			case 3: {
				g.drawRegion(this.image, 0, 0, 22, 21, 0, this.position.x, this.position.y, 3);
				break;
			}
			default: {}
			}
			break;
		}
		case 10: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 11: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 12: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 2: {
			g.drawImage(GameAssets.instance.arrowImage, this.position.x, this.position.y, 3);
			break;
		}
		case 3: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 6: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 9: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		case 0: {
			this.frames.drawFrame(this.frameIndex, this.position.x, this.position.y, 0, 3, g);
			break;
		}
		default: {}
		}
	}
}
