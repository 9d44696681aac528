/*
 * Short falling-particle effect: particles are Points kept in the inherited children list, each
 * dropping by its own speed on every update and respawning at the origin after falling 50 pixels.
 * After 50 ticks it releases its particles, clears its sprites and removes itself from the canvas
 * overlays, so it must not be drawn afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class ParticleEffect extends Entity {
	private int lifetime = 50;
	private int particleCount = 5;
	private Sprite[] sprites;

	public final void place(int x, int y) {
		super.place(x, y);
		children.removeAllElements();
		for (int i = 0; i < particleCount; i++) {
			Point particle = new Point(x + RandomUtil.random(10), y);
			particle.speed = 4 - RandomUtil.random(3);
			children.addElement(particle);
		}
		this.sprites = new Sprite[4];
		// Four 7x7 sprites from effect images 0 to 3; draw picks one per particle by index modulo
		// the sprite count.
		for (int j = 0; j < 4; j++)
			this.sprites[j] = new Sprite(GameAssets.instance.effectImages[j], 7, 7);
	}

	public final void start(int x, int y, int w, int h) {
		super.place(x, y);
		children.removeAllElements();
		for (int i = 0; i < particleCount; i++) {
			Point particle = new Point(x + RandomUtil.random(5), y);

			particle.speed = 4 - RandomUtil.random(3);
			children.addElement(particle);
		}
		// Single sprite, so every particle uses effect image 3.
		sprites = new Sprite[1];
		this.sprites[0] = new Sprite(GameAssets.instance.effectImages[3], 7, 7);
	}

	public final void draw(Graphics g) {
		int len = children.size();
		for (int i = 0; i < len; i++) {
			Point p = (Point) children.elementAt(i);
			sprites[((i % sprites.length))].paint(p.x, p.y, 0, g);
		}
	}

	public final void update() {
		int len = children.size();
		for (int i = 0; i < len; i++) {
			Point p = (Point) children.elementAt(i);
			p.y += p.speed;
			// a particle that fell 50px below the origin respawns at the top
			if (p.y > position.y + 50) {
				// Replacing at the same index keeps the list size, so the loop bound and later
				// indices stay valid.
				children.removeElementAt(i);
				Point respawned = new Point(position.x
						+ RandomUtil.random(10), position.y);
				respawned.speed = 4 - RandomUtil.random(3);
				children.insertElementAt(respawned, i);
			}
		}
		ticks++;
		if (ticks > lifetime) {
			RandomUtil.releaseList(children);
			for (int i = 0, count = sprites.length; i < count; i++) {
				sprites[i] = null;
			}
			sprites = null;
			GameCanvas.overlays.removeElement(this);
		}
	}
}
