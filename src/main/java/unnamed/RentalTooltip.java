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

	public final void clearLines()
	{
		super.clearLines();
		lines.addElement(name);
		String s = "";
		if(currency[0] > 0)
		{
			s = (new StringBuffer(String.valueOf(s))).append("Gold ").append(currency[0]).toString();
		}
		if(currency[1] > 0)
		{
			s = (new StringBuffer(String.valueOf(s))).append(" Dina ").append(currency[1]).toString();
		}
		lines.addElement(s);
		StringBuffer s1 = new StringBuffer("Kinh nghiệm ");
		s1.append(experience);
		String s3 = s1.toString();
		lines.addElement(s3);
		s1 = new StringBuffer("Thời gian hết hạn ");
		s1.append(days).append(" ngày");
		String s4 = s1.toString();
		lines.addElement(s4);
		s1 = new StringBuffer("Cấp độ: ");
		s1.append(durability);
		s4 = s1.toString();
		lines.addElement(s4);
		int i = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			String s5 = (String)lines.elementAt(j);
			int k;
			if((k = StringUtil.arialRenderer.getStringWidth(s5)) > i)
			{
				i = k;
			}
		}
		popupWidth = i + 20;
		popupHeight = 85;
	}
}
