/*
 * Describes a vertical strip of equal frames in one stored image, with pixel offsets for up to
 * five frames. It draws a frame through Graphics.drawRegion with a top-left anchor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteSheet
{

	public int imageId;

	public int frameWidth;

	public int frameHeight;

	public int sourceX;

	public int sourceY;

	public byte xOffsets[];

	public byte yOffsets[];

	public int frameCount;

	public SpriteSheet()
	{
		frameCount = 1;
		xOffsets = new byte[5];
		yOffsets = new byte[5];
	}

	public final int getDrawX(int frame, int absx, int flip)
	{
		// Flip 2 mirrors the offset around absx: absx 100, offset 4 and width 20 give 104 normally
		// and 76 mirrored.
		return absx + xOffsets[frame] - (flip == 2 ? (xOffsets[frame] << 1) + frameWidth : 0);
	}

	public final void draw(Graphics g, int row, int frame, int absx, int absy, int flip)
	{
		g.drawRegion(ZooStorage.getInstance().getImage(imageId), sourceX, sourceY + row * frameHeight, frameWidth, frameHeight, flip, absx + xOffsets[frame] - (flip == 2 ? (xOffsets[frame] << 1) + frameWidth : 0), absy + yOffsets[frame], 20);
	}

	public final void draw(Graphics g, int frame, int x, int y, int flip)
	{
		// This overload picks the row by frame and draws untransformed, ignoring flip and the
		// offsets.
		g.drawRegion(ZooStorage.getInstance().getImage(imageId), sourceX, sourceY + frame * frameHeight, frameWidth, frameHeight, 0, x, y, 20);
	}
}
