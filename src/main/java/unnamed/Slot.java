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
		tooltip.drawIcon(g, x, y);
	}

	public void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		String as[] = StringUtil.arialFont.wrapText(name, width - 4);
		height >>= 1;
		y += height;
		if(as.length >= 2)
		{
			y -= 7;
			String s;
			for(int i = 0; i < as.length; i++)
			{
				s = as[i];
				StringUtil.drawTextColored(g, s, x + 2, y, 0x3a001e, 6);
				y += 15;
			}

		}
		else
		{
			StringUtil.drawTextColored(g, name, x + 2, y, 0x3a001e, 6);
		}
	}

	public void drawPopup(Graphics g, int x, int y)
	{
		int j = 0;
		int k;
		if((k = StringUtil.arialFont.getStringWidth(name)) > 120)
		{
			k += 5;
		} else
		{
			k = 120;
		}
		int i;
		if((i = y + 40) > GameCanvas.screenHeight - 20)
		{
			y -= i - (GameCanvas.screenHeight - 20);
			j = 1;
			x += 32;
		}
		if(x + k > GameCanvas.screenWidth)
		{
			i = x + k;
			x -= i - GameCanvas.screenWidth;
			if(j == 1)
			{
				x -= 32;
			}
		}

		GraphicsUtil.fillPanel(g, x, y, k, 40, 0xffe783);
		y += 5;
		StringUtil.drawTextColored(g, name, x + k / 2, y, 0x3a001e, 1);
		y += 15;
		StringUtil.drawTextAt(g, new StringBuffer("Số lượng ").append(count).toString(), x + 5, y, 0x3a001e, 4);
	}
}
