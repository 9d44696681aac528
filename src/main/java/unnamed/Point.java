/*
 * Holds integer x, y, z coordinates and a speed; the constructors never set z or speed.
 */
package unnamed;

public final class Point
{

	public int x;

	public int y;

	public int z;

	public int speed;

	public Point()
	{
		x = 0;
		y = 0;
	}

	public Point(int x, int y)
	{
		super();
		this.x = x;
		this.y = y;
	}

}
