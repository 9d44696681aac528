/*
 * Fills the tooltip line list for an item and sizes the popup to fit. The inherited drawPopup then
 * renders these lines.
 */
package unnamed;

public final class ItemTooltip
	extends Tooltip
{

	public String description;

	public ItemTooltip()
	{
		sprite = new SpriteSheet();
	}

	public final void buildLines()
	{
		int i;
		StringBuffer s;

		super.buildLines();
		// Ids up to 3 get a fixed prefix before the name.
		if(id <= 3)
		{
			s = new StringBuffer("Thu\u1ed1c tr\u1ecb ");
			s.append(name);
			lines.addElement(s.toString());
		}
		else
		{
			lines.addElement(name);
		}
		String priceText = "";
		// Currency {100, 5} gives "Gold 100 Dina 5". With no positive amount, an empty line is
		// still added.
		if(currency[0] > 0)
		{
			priceText = (new StringBuffer(String.valueOf(priceText))).append("Gold ").append(currency[0]).toString();
		}
		if(currency[1] > 0)
		{
			priceText = (new StringBuffer(String.valueOf(priceText))).append(" Dina ").append(currency[1]).toString();
		}
		lines.addElement(priceText);
		s = new StringBuffer("Kinh nghi\u1ec7m ");
		s.append(experience);
		String line = s.toString();
		lines.addElement(line);
		String wrapped[] = BitmapFont.arialFont.wrapText(description, 150);
		for(i = 0; i < wrapped.length; i++)
		{
			lines.addElement(wrapped[i]);
		}
		int maxWidth = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			line = (String)lines.elementAt(j);
			int lineWidth;
			if((lineWidth = BitmapFont.arialRenderer.measureString(line)) > maxWidth)
			{
				maxWidth = lineWidth;
			}
		}
		popupWidth = maxWidth + 20;
		// i ends as the count of wrapped description lines, so two lines give 55 + 30 = 85.
		popupHeight = 55 + i * 15;
	}
}
