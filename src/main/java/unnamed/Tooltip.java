/*
 * Base for priced entries with a sprite icon. Subclasses refill lines and set the popup size in
 * buildLines, and drawPopup draws those lines in a panel kept on screen. parseStats sets the
 * sprite's image id and source rectangle from five comma-separated integers, so sprite must
 * already exist.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class Tooltip
	extends Element
{

	public SpriteSheet sprite;

	public short weight;

	public byte itemType;

	public int experience;

	public int currency[];

	public short requiredLevel = 0;

	public int version;

	protected Vector lines = new Vector();

	public int popupWidth;

	public int popupHeight;

	public String statsText;

	public Tooltip()
	{
		currency = new int[2];
	}

	public void drawIcon(Graphics g, int x, int y)
	{
		int dx;
		int dy;
		// Centers the frame in a 32-pixel cell: a 24-wide frame gives dx 8, so it is drawn 4
		// pixels in.
		dx = Math.abs(sprite.frameWidth - 32);
		dy = Math.abs(sprite.frameHeight - 32);
		sprite.draw(g, 0, x + dx / 2, y + dy / 2, 0);
	}

	public void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
	}

	public void drawPopup(Graphics g, int x, int y)
	{
		int i;
		int j;
		// i is the overflow past screenHeight - 20. For screenHeight 320, y 280 and height 70, i
		// is 50 and j is 178, so the popup moves above.
		if((i = y + popupHeight - (GameCanvas.screenHeight - 20)) > 0)
		{
			if((j = y - popupHeight - 32) < 0 && Math.abs(i) <= Math.abs(j))
			{
				y -= 11;
			}
			else
			{
				y = j;
			}
		}
		if(x + popupWidth > GameCanvas.screenWidth)
		{
			j = x + popupWidth;
			x -= j - GameCanvas.screenWidth;
		}
		GraphicsUtil.drawPanel(g, x, y, popupWidth, popupHeight, 0xffe783);
		y += 5;
		// lines must be non-empty, as after a subclass buildLines, or elementAt(0) throws.
		BitmapFont.drawArialText(g, (String)lines.elementAt(0), x + popupWidth / 2, y, 0x3a001e, 17);
		for(i = 1; i < lines.size(); i++)
		{
			y += 15;
			BitmapFont.drawArialText(g, (String)lines.elementAt(i), x + 10, y, 0x3a001e, 4);
		}

	}

	public void buildLines()
	{
		lines.removeAllElements();
	}

	public final void parseStats(String statstext)
	{
		String parts[];
		statsText = statstext;
		parts = BitmapFont.splitString(statstext, ",");
		sprite.imageId = Integer.parseInt(parts[0]);
		sprite.sourceX = Integer.parseInt(parts[1]);
		sprite.sourceY = Integer.parseInt(parts[2]);
		sprite.frameWidth = Integer.parseInt(parts[3]);
		sprite.frameHeight = Integer.parseInt(parts[4]);
	}
}
