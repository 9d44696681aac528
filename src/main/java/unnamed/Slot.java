/*
 * Counted entry whose icon comes from its tooltip. It draws its name wrapped within a row, and a
 * popup with the name and count kept on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class Slot
	extends Element
{

	public boolean selected = false;

	public int count;

	public byte slotState;

	public Tooltip tooltip;

	public void draw(Graphics g)
	{
	}

	public void drawIcon(Graphics g, int x, int y)
	{
		// tooltip must be set before this is called, or a NullPointerException is thrown.
		tooltip.drawIcon(g, x, y);
	}

	public void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		String lines[] = BitmapFont.arialFont.wrapText(name, width - 4);
		// y becomes the row's vertical middle; two or more lines start 7 pixels above it and are
		// spaced 15 pixels apart.
		height >>= 1;
		y += height;
		if(lines.length >= 2)
		{
			y -= 7;
			for(int i = 0; i < lines.length; i++)
			{
				BitmapFont.drawArialText(g, lines[i], x + 2, y, 0x3a001e, 6);
				y += 15;
			}

		}
		else
		{
			BitmapFont.drawArialText(g, name, x + 2, y, 0x3a001e, 6);
		}
	}

	public void drawPopup(Graphics g, int x, int y)
	{
		int shifted = 0;
		int boxWidth;
		if((boxWidth = BitmapFont.arialFont.getStringWidth(name)) > 120)
		{
			boxWidth += 5;
		} else
		{
			boxWidth = 120;
		}
		int edge;
		// A box whose 40-pixel bottom passes screenHeight - 20 moves up by the excess and 32
		// pixels right. For example, screenHeight 320 and y 290 give edge 330, so y becomes 260.
		if((edge = y + 40) > GameCanvas.screenHeight - 20)
		{
			y -= edge - (GameCanvas.screenHeight - 20);
			shifted = 1;
			x += 32;
		}
		if(x + boxWidth > GameCanvas.screenWidth)
		{
			edge = x + boxWidth;
			x -= edge - GameCanvas.screenWidth;
			// The 32-pixel right shift is undone when the box must also be pulled left to the
			// screen edge.
			if(shifted == 1)
			{
				x -= 32;
			}
		}

		GraphicsUtil.drawPanel(g, x, y, boxWidth, 40, 0xffe783);
		y += 5;
		BitmapFont.drawArialText(g, name, x + boxWidth / 2, y, 0x3a001e, 1);
		y += 15;
		BitmapFont.drawArialText(g, new StringBuffer("Số lượng ").append(count).toString(), x + 5, y, 0x3a001e, 4);
	}
}
