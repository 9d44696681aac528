package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TimedSlot
	extends Slot
{

	public short column;

	public short row;

	public short remaining;

	public int cost;

	public TimedSlot(short toyId)
	{
		tooltip = ZooStorage.getInstance().getToy(toyId);
		slotState = 3;
	}

	public final void draw(Graphics g)
	{
		int i = column * 24;
		int j = GameCanvas.screenHeight - GameCanvas.bottomMargin - row * 24;
		if(selected)
			GameAssets.assets.icons.drawIcon(19, i, j - tooltip.sprite.frameHeight, 0, g);
		tooltip.drawIcon(g, i, j);
	}

	public final void drawIcon(Graphics g, int x, int y)
	{
		super.drawIcon(g, x, y);
		GraphicsUtil.drawBar(g, x + 1, y + 29, 30, ((RentalTooltip)tooltip).days * 1440, remaining, 0x91c6e1, 0x3a001e);
	}

	public final void drawPopup(Graphics g, int x, int y)
	{
		RentalTooltip rentaltooltip = (RentalTooltip)tooltip;
		int j = rentaltooltip.days * 1440 - remaining;
		int k = j / 1440;
		int i1 = 0;
		int j1;
		int k1;
		if((j1 = StringUtil.arialFont.getStringWidth(name)) > 160)
		{
			j1 += 5;
		} else
		{
			j1 = 160;
		}
		if((k1 = y + 55) > GameCanvas.screenHeight - 20)
		{
			y -= k1 - (GameCanvas.screenHeight - 20);
			i1 = 1;
			x += 32;
		}
		if(x + j1 > GameCanvas.screenWidth)
		{
			k1 = x + j1;
			x -= k1 - GameCanvas.screenWidth;
			if(i1 == 1)
			{
				x -= 32;
			}
		}

		GraphicsUtil.fillPanel(g, x, y, j1, 55, 0xffe783);
		y += 5;
		StringUtil.drawTextColored(g, name, x + j1 / 2, y, 0x3a001e, 1);
		y += 15;
		StringUtil.drawTextAt(g, new StringBuffer("Số lượng ").append(count).toString(), x + 5, y, 0x3a001e, 4);
		y += 15;
		if(k > 0)
		{
			if((j %= 1440) / 60 > 0)
			{
				StringUtil.drawTextAt(g, new StringBuffer("Thời gian còn: ").append(k).append(" ngày, ").append(j / 60).append(" giờ").toString(), x + 5, y, 0x3a001e, 4);
			} else
			{
				StringUtil.drawTextAt(g, new StringBuffer("Thời gian còn: ").append(k).append(" ngày, ").toString(), x + 5, y, 0x3a001e, 4);
			}
		} else
		{
			StringUtil.drawTextAt(g, new StringBuffer("Thời gian còn: ").append((j %= 1440) / 60).append(" giờ").toString(), x + 5, y, 0x3a001e, 4);
		}
	}
}
