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
		int j = y + height / 2;
		int k = box ? 2 : 1;
		GraphicsUtil.drawCheckbox(g, x, y + 5, 11, 11, k, false);
		if(progress >= count)
		{
			GraphicsUtil.drawCheckbox(g, x, y + 5, 11, 11, k, true);
			progress = count;
		}
		String s = new StringBuffer(String.valueOf(progress)).append("/").append(count).toString();
		StringUtil.drawTextColored(g, s, x + width, j - 10, 0xff3e45, 8);
		width = width - StringUtil.arialRenderer.getStringWidth(s) - 30;
		String as[] = StringUtil.arialFont.wrapText(name, width);
		j -= 15;
		if(as.length >= 2)
		{
			String s1;
			for(int i = 0; i < as.length; i++)
			{
				s1 = as[i];
				StringUtil.drawTextAt(g, s1, x + 15, j, 0x3a001e, 20);
				j += 15;
			}

		}
		else
		{
			StringUtil.drawTextAt(g, name, x + 15, j, 0x3a001e, 20);
		}
	}

	public final void drawPopup(Graphics g, int x, int y)
	{
	}
}
