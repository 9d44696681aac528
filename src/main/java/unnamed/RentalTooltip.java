/*
 * Tooltip for an entry with a duration in days. buildLines adds name, price, experience, expiry
 * days and required level, then sizes the popup; its list-row drawing is empty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RentalTooltip
	extends Tooltip
{

	public short days;

	public boolean active;

	public final void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{

	}

	public RentalTooltip()
	{
		sprite = new SpriteSheet();
	}

	public final void buildLines()
	{
		super.buildLines();
		lines.addElement(name);
		String price = "";
		// The price text joins only the positive amounts, so {0, 20} yields " Dina 20".
		if(currency[0] > 0)
		{
			price = (new StringBuffer(String.valueOf(price))).append("Gold ").append(currency[0]).toString();
		}
		if(currency[1] > 0)
		{
			price = (new StringBuffer(String.valueOf(price))).append(" Dina ").append(currency[1]).toString();
		}
		lines.addElement(price);
		StringBuffer line = new StringBuffer("Kinh nghiệm ");
		line.append(experience);
		lines.addElement(line.toString());
		line = new StringBuffer("Thời gian hết hạn ");
		line.append(days).append(" ngày");
		lines.addElement(line.toString());
		line = new StringBuffer("Cấp độ: ");
		line.append(requiredLevel);
		lines.addElement(line.toString());
		// -999 starts below any measured width; the widest line plus 20 pixels becomes popupWidth.
		int maxWidth = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			String text = (String)lines.elementAt(j);
			int width = BitmapFont.arialRenderer.measureString(text);
			if(width > maxWidth)
			{
				maxWidth = width;
			}
		}
		popupWidth = maxWidth + 20;
		// Exactly five lines are added, so the height is fixed.
		popupHeight = 85;
	}
}
