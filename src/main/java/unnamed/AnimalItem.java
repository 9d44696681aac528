/*
 * Holds one pet's stats and its on-screen behaviour in a pen. A yard pet wanders at random inside
 * the rectangle set by originX, originY, rangeWidth and rangeHeight, pausing between moves. The
 * feed and bath stages instead play a timed animation and then set requestPending with requestType
 * 1 or 2. update() advances the speech bubble, animation and walking once per call, and draw()
 * paints the sprite, a selection arrow and the bubble. The same object also paints itself as a
 * list row or an icon, and copyTo copies its stats into another instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimalItem
	extends Slot
{

	public Animal animal;

	public Point position = new Point();

	public int originX;

	public int originY;

	public int rangeHeight;

	public int rangeWidth;

	public int spriteIndex;

	public int ageMinutes;

	public int ageOffset;

	public int fullness;

	public int happiness;

	public int cleanliness;

	public int health;

	public int illness;

	public int protection;

	public int maxHunger;

	public int maxEnergy;

	public int survival;

	public int intelligence;

	public boolean sick;

	public boolean ready;

	public boolean waiting;

	public boolean busy;

	public byte gender;

	public int state;

	public boolean active;

	public int stage;

	public boolean effectPending;

	public boolean requestPending;

	public int requestType;

	public boolean hasOverlay;

	private String speech;

	private int speechTicks;

	private Point target;

	private boolean moving;

	private int idleTicks;

	private int actionTicks;

	private Point yardPosition;

	private boolean placed;

	public AnimalItem(int speciesId)
	{
		animal = ZooStorage.getInstance().getAnimal(speciesId);
		tooltip = animal;
		slotState = 0;
		count = 1;
		// Keeps the initial Point object so update() can tell, by reference, whether position was
		// later replaced with a seat point; moving the same point does not count as replacing it.
		yardPosition = position;
	}

	public final void setAge(short minutes)
	{
		ageMinutes = minutes;
		// Frame set 0 is used while age is below lifespanDays * 480 minutes, else set 1. For
		// example, lifespanDays 3 gives 1440, so age 1439 picks 0 and age 1440 picks 1. A null
		// animal always gives 1.
		spriteIndex = animal != null && minutes < animal.lifespanDays * 480 ? 0 : 1;
	}

	public final void moveTo(Point p)
	{
		target = p;
		moving = true;
	}

	public final void say(String text)
	{
		speech = text;
		// The bubble is hidden on the 61st update() call, when speechTicks drops from 0 to -1.
		speechTicks = 60;
		hasOverlay = true;
	}

	public void update()
	{
		if(hasOverlay && --speechTicks < 0)
		{
			hasOverlay = false;
		}
		// a pet given a seat point (rooms) only counts down its speech
		if(animal == null || position != yardPosition)
		{
			return;
		}
		// The first update of a yard pet scatters it to a random point in its rectangle; later
		// calls only walk it.
		if(!placed)
		{
			placed = true;
			position.x = originX + RandomUtil.between(0, rangeWidth);
			position.y = originY + RandomUtil.between(0, rangeHeight);
		}
		if(stage == 4 || stage == 5)
		{
			// feed (4) and bath (5) play their animation, then the request goes to the server
			if(!active)
			{
				active = true;
				// After this starting call, 41 more calls pass (40 down to -1) before the request
				// flags are set.
				actionTicks = 40;
			}
			else if(--actionTicks < 0)
			{
				requestPending = true;
				requestType = stage == 4 ? 1 : 2;
				stage = 0;
				state = 0;
				active = false;
			}
			return;
		}
		if(moving)
		{
			// The step per call comes from the species' speed for the current sprite set. It is
			// truncated to int and kept at least 1, so the pet always reaches its target.
			int speed = (int)animal.speeds[spriteIndex];
			if(speed < 1)
			{
				speed = 1;
			}
			int dx = target.x - position.x;
			int dy = target.y - position.y;
			// Each axis moves at most speed and lands exactly on the target once it is within
			// reach. For example, speed 3 and dx 7 give steps of 3, 3, then 1.
			position.x += Math.abs(dx) <= speed ? dx : (dx > 0 ? speed : -speed);
			position.y += Math.abs(dy) <= speed ? dy : (dy > 0 ? speed : -speed);
			if(position.x == target.x && position.y == target.y)
			{
				moving = false;
				// The pause before the next stroll starts here; idleTicks starts at 0, so a
				// freshly placed pet picks its first target on the same call.
				idleTicks = RandomUtil.between(40, 120);
			}
		}
		else if(--idleTicks < 0)
		{
			// When the pause is over, a new target is drawn in the same rectangle.
			moveTo(new Point(originX + RandomUtil.between(0, rangeWidth), originY + RandomUtil.between(0, rangeHeight)));
		}
	}

	public void draw(Graphics g)
	{
		if(animal == null)
		{
			return;
		}
		// While stage is 0 and the pet is walking, animation state 1 is drawn; otherwise the stage
		// itself is drawn. position.z is passed as the direction.
		paintState(g, spriteIndex, stage == 0 && moving ? 1 : stage, position.x, position.y, position.z);
		if(selected)
		{
			// The arrow's tip sits 4 px above the sprite's top, centred on its width; the triangle
			// is 10 px wide and 8 px tall.
			int x = position.x + animal.spriteSizesX[spriteIndex] / 2;
			int y = position.y - animal.spriteSizesY[spriteIndex] - 4;
			g.setColor(0xffff00);
			g.fillTriangle(x - 5, y - 8, x + 5, y - 8, x, y);
		}
		if(hasOverlay)
		{
			drawOverlay(g);
		}
	}

	public final void paintState(Graphics g, int index, int state, int x, int y, int direction)
	{
		if(animal != null)
		{
			animal.paintState(g, index, state, x, y, direction);
		}
	}

	public final void drawOverlay(Graphics g)
	{
		if(speech == null || animal == null)
		{
			return;
		}
		String lines[] = BitmapFont.arialFont.wrapText(speech, 100);
		// Bubble height is 15 px per wrapped line plus 6 px, so 3 lines give 51 px. The bubble
		// sits just above the sprite's top, with text wrapped to 100 px inside a 110 px panel.
		int h = lines.length * 15 + 6;
		int x = position.x;
		int y = position.y - animal.spriteSizesY[spriteIndex] - h;
		GraphicsUtil.drawPanel(g, x, y, 110, h, 0xffffff);
		for(int i = 0; i < lines.length; i++)
		{
			BitmapFont.drawArialText(g, lines[i], x + 5, y + 3 + i * 15, 0x3a001e, 20);
		}
	}

	public final void draw(Graphics g, int x, int y, int state)
	{
		// Row colour depends on state: 0 is yellow, 2 is dark blue, and anything else is light
		// blue.
		g.setColor(state == 0 ? 0xfbd634 : state == 2 ? 0x3c8dc0 : 0x9be5ff);
		g.fillRoundRect(x, y + 2, 150, 36, 10, 10);
		if(animal != null)
		{
			animal.drawIcon(g, x + 2, y + 4);
		}
		BitmapFont.drawArialText(g, name, x + 40, y + 20, 0x3a001e, 6);
	}

	public final void drawBase(Graphics g, int x, int y)
	{
		if(animal != null)
		{
			animal.drawIcon(g, x, y);
		}
	}

	/**
	 * Copies identity and stats only; the copy keeps its own position, wander range, stage, speech
	 * and movement state.
	 */
	public final void copyTo(AnimalItem copy)
	{
		copy.animal = animal;
		copy.tooltip = tooltip;
		copy.name = name;
		copy.id = id;
		copy.count = count;
		copy.slotState = slotState;
		copy.spriteIndex = spriteIndex;
		copy.ageMinutes = ageMinutes;
		copy.ageOffset = ageOffset;
		copy.fullness = fullness;
		copy.happiness = happiness;
		copy.cleanliness = cleanliness;
		copy.health = health;
		copy.illness = illness;
		copy.protection = protection;
		copy.maxHunger = maxHunger;
		copy.maxEnergy = maxEnergy;
		copy.survival = survival;
		copy.intelligence = intelligence;
		copy.sick = sick;
		copy.ready = ready;
		copy.waiting = waiting;
		copy.busy = busy;
		copy.gender = gender;
	}
}
