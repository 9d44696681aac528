/*
 * Abstract base for positioned game objects that subclasses update and draw, placed into the
 * canvas's shared overlay list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class Entity
{

	protected Vector children = new Vector();

	protected int ticks;

	public Point position;

	public Entity()
	{
		position = new Point();
	}

	/**
	 * Resets the tick counter and appends to the overlay Vector; calling again adds a duplicate
	 * entry.
	 */
	public void place(int x, int y)
	{
		position.x = x;
		position.y = y;
		ticks = 0;
		GameCanvas.overlays.addElement(this);
	}

	public abstract void update();

	public abstract void draw(Graphics g);
}
