/*
 * Builds popup lines for an entry with a nutrition value: name, price, experience and nutrition.
 * It then sizes the popup to the widest line plus 20 pixels.
 */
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

	public final void buildLines()
	{
		int maxWidth;
		StringBuffer sb;

		super.buildLines();
		lines.addElement(name);
		String price = "";
		// Either price part can be missing; a Dina-only price gives a line that starts with a
		// space.
		if(currency[0] > 0)
		{
			price = (new StringBuffer(String.valueOf(price))).append("Gold ").append(currency[0]).toString();
		}
		if(currency[1] > 0)
		{
			price = (new StringBuffer(String.valueOf(price))).append(" Dina ").append(currency[1]).toString();
		}
		lines.addElement(price);
		sb = new StringBuffer("Kinh nghi\u1ec7m ");
		sb.append(experience);
		lines.addElement(sb.toString());
		sb = new StringBuffer("Gi\u00E1 tr\u1ecb dinh d\u01B0\u1EE1ng ");
		sb.append(nutrition);
		lines.addElement(sb.toString());
		maxWidth = -999;
		for(int j = lines.size(); --j >= 0;)
		{
			String line = (String)lines.elementAt(j);
			int width;
			if((width = BitmapFont.arialRenderer.measureString(line)) > maxWidth)
			{
				maxWidth = width;
			}
		}
		popupWidth = maxWidth + 20;
		// The height can be fixed at 70 because exactly four lines are added after the list is
		// cleared.
		popupHeight = 70;
	}
}
