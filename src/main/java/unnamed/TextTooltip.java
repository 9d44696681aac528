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
		String as[] = StringUtil.arialFont.wrapText(title, width - 4);
		height = y + (height >> 1);
		if(as.length >= 2)
		{
			height -= 7;
			String as1[] = as;
			width = as1.length;
			for(int i = 0; i < width; i++)
			{
				String s = as1[i];
				StringUtil.drawTextOutlined(g, s, x + 2, height, 0xffff00, 0, 6);
				height += 15;
			}

		}
		else
		{
			StringUtil.drawTextOutlined(g, title, x + 2, height, 0xffff00, 0, 6);
		}
	}
}
