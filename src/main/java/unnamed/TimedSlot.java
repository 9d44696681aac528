/*
 * A slot for a toy placed on a 24-pixel grid, timed against a rental length. draw positions it by
 * column and row, and the icon bar and popup show the time left. The tooltip must be a
 * RentalTooltip, because drawIcon and drawPopup cast to it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TimedSlot
	extends Slot
{

	public short column;

	public short row;

	public short remaining;

	public int baseY;

	public TimedSlot(short toyId)
	{
		tooltip = ZooStorage.getInstance().getToy(toyId);
		slotState = 3;
	}

	public final void draw(Graphics g)
	{
		int x = column * 24;
		// Rows count upward from the bottom margin line, 24 pixels each.
		int y = GameCanvas.screenHeight - GameCanvas.bottomMargin - row * 24;
		if(selected)
			GameAssets.instance.icons.drawFrame(19, x, y - tooltip.sprite.frameHeight, 0, g);
		tooltip.drawIcon(g, x, y);
	}

	public final void drawIcon(Graphics g, int x, int y)
	{
		super.drawIcon(g, x, y);
		// days * 1440 converts the rental length to minutes, the unit that remaining is measured
		// against.
		GraphicsUtil.drawBar(g, x + 1, y + 29, 30, ((RentalTooltip)tooltip).days * 1440, remaining, 0x91c6e1, 0x3a001e);
	}

	public final void drawPopup(Graphics g, int x, int y)
	{
		RentalTooltip rental = (RentalTooltip)tooltip;
		// days 3 and remaining 1500 give 4320 - 1500 = 2820 minutes left, which is 1 day plus 2820
		// % 1440 = 1380 minutes, or 23 hours.
		int minutesLeft = rental.days * 1440 - remaining;
		int daysLeft = minutesLeft / 1440;
		int shifted = 0;
		int boxWidth;
		int edge;
		if((boxWidth = BitmapFont.arialFont.getStringWidth(name)) > 160)
		{
			boxWidth += 5;
		} else
		{
			boxWidth = 160;
		}
		// Placement follows Slot.drawPopup but with a 55-pixel height and a 160-pixel minimum
		// width.
		if((edge = y + 55) > GameCanvas.screenHeight - 20)
		{
			y -= edge - (GameCanvas.screenHeight - 20);
			shifted = 1;
			x += 32;
		}
		if(x + boxWidth > GameCanvas.screenWidth)
		{
			edge = x + boxWidth;
			x -= edge - GameCanvas.screenWidth;
			if(shifted == 1)
			{
				x -= 32;
			}
		}

		GraphicsUtil.drawPanel(g, x, y, boxWidth, 55, 0xffe783);
		y += 5;
		BitmapFont.drawArialText(g, name, x + boxWidth / 2, y, 0x3a001e, 1);
		y += 15;
		BitmapFont.drawArialText(g, new StringBuffer("Số lượng ").append(count).toString(), x + 5, y, 0x3a001e, 4);
		y += 15;
		if(daysLeft > 0)
		{
			if((minutesLeft %= 1440) / 60 > 0)
			{
				BitmapFont.drawArialText(g, new StringBuffer("Thời gian còn: ").append(daysLeft).append(" ngày, ").append(minutesLeft / 60).append(" giờ").toString(), x + 5, y, 0x3a001e, 4);
			} else
			{
				BitmapFont.drawArialText(g, new StringBuffer("Thời gian còn: ").append(daysLeft).append(" ngày, ").toString(), x + 5, y, 0x3a001e, 4);
			}
		} else
		{
			BitmapFont.drawArialText(g, new StringBuffer("Thời gian còn: ").append((minutesLeft %= 1440) / 60).append(" giờ").toString(), x + 5, y, 0x3a001e, 4);
		}
	}
}
