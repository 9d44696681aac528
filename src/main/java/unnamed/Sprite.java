/*
 * Draws numbered frames from a sprite sheet cut into a grid of equal frames, counted left to right
 * and then top to bottom.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
	private Image image;
	private int frameWidth;
	private int frameHeight;
	private int columns;
	private int frameCount;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.columns = image.getWidth() / frameWidth;
		this.frameCount = this.columns * (image.getHeight() / frameHeight);
	}

	public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		// Frame numbers wrap; a 64 by 32 sheet of 16 by 16 frames has 4 columns and 8 frames, so
		// frame 10 draws frame 2 from (32, 0).
		frame %= frameCount;
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
	}

	public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
		drawFrame(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
	}

	public final void paint(int x, int y, int transform, Graphics g) {
		drawFrame(0, x, y, transform, g);
	}
}
