/*
 * Draws the title in yellow, wrapped to the row width minus 4, around the row's vertical middle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextTooltip
	extends Tooltip
{

	public String title;

	public String subtitle;

	public String note;

	public final void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		String titleLines[] = BitmapFont.arialFont.wrapText(title, width - 4);
		// height now holds the middle y and width the line count. Two or more lines start 7 pixels
		// higher and are spaced 15 pixels apart.
		height = y + (height >> 1);
		if(titleLines.length >= 2)
		{
			height -= 7;
			width = titleLines.length;
			for(int i = 0; i < width; i++)
			{
				BitmapFont.drawRenderedText(g, titleLines[i], x + 2, height, 0xffff00, 0, 6);
				height += 15;
			}

		}
		else
		{
			BitmapFont.drawRenderedText(g, title, x + 2, height, 0xffff00, 0, 6);
		}
	}
}
