package unnamed;

public final class ItemTooltip
	extends Tooltip
{

	public String description;

	public ItemTooltip()
	{
		sprite = new SpriteSheet();
	}

	public final void clearLines()
	{
		int i;
		StringBuffer s;

		super.clearLines();
		if(level <= 3)
		{
			s = new StringBuffer("Thu\u1ed1c tr\u1ecb ");
			s.append(name);
			lines.addElement(s.toString());
		}
		else
		{
			lines.addElement(name);
		}
		String s1 = "";
		if(currency[0] > 0)
		{
			s1 = (new StringBuffer(String.valueOf(s1))).append("Gold ").append(currency[0]).toString();
		}
		if(currency[1] > 0)
		{
			s1 = (new StringBuffer(String.valueOf(s1))).append(" Dina ").append(currency[1]).toString();
		}
		lines.addElement(s1);
		s = new StringBuffer("Kinh nghi\u1ec7m ");
		s.append(experience);
		String s2 = s.toString();
		lines.addElement(s2);
		String as[] = StringUtil.arialFont.wrapText(description, 150);
		for(i = 0; i < as.length; i++)
		{
			lines.addElement(as[i]);
		}
		int maxWidth = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			s2 = (String)lines.elementAt(j);
			int k;
			if((k = StringUtil.arialRenderer.getStringWidth(s2)) > maxWidth)
			{
				maxWidth = k;
			}
		}
		popupWidth = maxWidth + 20;
		popupHeight = 55 + i * 15;
	}
}
