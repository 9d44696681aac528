/*
 * Draws a checklist row with a checkbox, a wrapped name and a right-aligned progress/count tally.
 * The other drawing hooks do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CounterSlot
	extends Slot
{

	public int progress;

	public final void draw(Graphics g)
	{
	}

	public final void drawIcon(Graphics g, int x, int y)
	{
	}

	public final void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		int textY = y + height / 2;
		int boxState = box ? 2 : 1;
		GraphicsUtil.drawCheckbox(g, x, y + 5, 11, 11, boxState, false);
		// The checked box is drawn over the unchecked one, and progress is clamped in place:
		// progress 5 with count 3 shows 3/3 and stays 3.
		if(progress >= count)
		{
			GraphicsUtil.drawCheckbox(g, x, y + 5, 11, 11, boxState, true);
			progress = count;
		}
		String countText = new StringBuffer(String.valueOf(progress)).append("/").append(count).toString();
		BitmapFont.drawArialText(g, countText, x + width, textY - 10, 0xff3e45, 8);
		// The name wraps into the row width minus the tally's width and a 30-pixel margin.
		width = width - BitmapFont.arialRenderer.measureString(countText) - 30;
		String lines[] = BitmapFont.arialFont.wrapText(name, width);
		textY -= 15;
		if(lines.length >= 2)
		{
			String line;
			for(int i = 0; i < lines.length; i++)
			{
				line = lines[i];
				BitmapFont.drawArialText(g, line, x + 15, textY, 0x3a001e, 20);
				textY += 15;
			}

		}
		else
		{
			BitmapFont.drawArialText(g, name, x + 15, textY, 0x3a001e, 20);
		}
	}

	public final void drawPopup(Graphics g, int x, int y)
	{
	}
}
