package unnamed;

public final class NutritionTooltip
	extends Tooltip
{

	public short nutrition;

	public short nutritionMax;

	public NutritionTooltip()
	{
		sprite = new SpriteSheet();
	}

	public final void clearLines()
	{
		int i;
		StringBuffer s;

		super.clearLines();
		lines.addElement(name);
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
		s = new StringBuffer("Gi\u00E1 tr\u1ecb dinh d\u01B0\u1EE1ng ");
		s.append(nutrition);
		String s3 = s.toString();
		lines.addElement(s3);
		i = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			String s4 = (String)lines.elementAt(j);
			int k;
			if((k = StringUtil.arialRenderer.getStringWidth(s4)) > i)
			{
				i = k;
			}
		}
		popupWidth = i + 20;
		popupHeight = 70;
	}
}
