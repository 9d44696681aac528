/*
 * Abstract base for drawable entries that holds a name and a numeric id and declares three drawing
 * hooks: an icon at a point, a list row of a given size, and a popup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Equality is defined by class and id only. The name is excluded.
 */
public abstract class Element
{

	public String name = "";

	public int id;

	public Element()
	{
	}

	public abstract void drawIcon(Graphics g, int x, int y);

	public abstract void drawSlot(Graphics g, int x, int y, int width, int height, boolean box);

	public abstract void drawPopup(Graphics g, int x, int y);


	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		}
		if(getClass() != obj.getClass())
		{
			return false;
		}
		final Element other = (Element)obj;
		if(this.id != other.id)
		{
			return false;
		}
		return true;
	}

	/**
	 * One constant for every instance stays consistent with equals, which compares ids.
	 */
	public int hashCode()
	{
		return 7;
	}
}
