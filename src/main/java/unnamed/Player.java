/*
 * Holds a player's profile data and draws it as a top-of-screen bar, a list row and a profile
 * popup. addGold and subtractPending queue gold changes per currency and set one shared step. Each
 * update call then moves currency toward the queued total by that step. drawPopup advances a
 * scroll offset on every call, so successive frames slide a long status back and forth.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Player
	extends Tooltip
{

	public AnimalItem stats;
	public String playerName;

	public int gold;

	public boolean online;

	public boolean visible;

	public String phone;

	public String title;

	public int level;

	public int gender;

	public String status;

	public boolean selected;

	/**
	 * Amounts still to be added to currency[0] and currency[1]; update drains them.
	 */
	private int pendingDeltas[];

	/**
	 * A step size shared by both entries. The latest addGold or subtractPending call sets it, and
	 * update uses only its magnitude.
	 */
	private int deltaStep;

	public boolean showGold = false;

	public boolean flagged;

	public boolean highlighted;

	public int feedCount;

	public boolean waiting;

	public boolean hidden;

	public boolean moving;
	
	public Vector speechLines = new Vector();
	public int bubbleTicks = 0;
	/**
	 * Pixel shift of a long status in drawPopup, and its direction of travel: 1 moves it left, -1
	 * moves it right.
	 */
	private int scrollOffset = 0;
    private int scrollDirection = 1;

	public void addSpeech(String message) {
		// Only the latest message is kept: earlier lines are dropped and bubbleTicks restarts at
		// zero.
		speechLines.removeAllElements();
		bubbleTicks = 0;

		String[] wrapped = BitmapFont.normalFont.wrapText(message, 60);
		for(int i = 0; i < wrapped.length; ++i) {
			speechLines.addElement(wrapped[i]);
		}
	}

	public Player()
	{
		pendingDeltas = new int[2];
		pendingDeltas[0] = 0;
		pendingDeltas[1] = 0;
	}
	public ItemInfo avatar = null;

	public final void loadAvatar(int avatarId)
	{
			avatar = ZooStorage.getInstance().getAvatar(avatarId);
			// An unknown avatar id falls back to avatar 1. avatar stays null only if that lookup
			// also fails.
			if(avatar == null)
			{
				avatar = ZooStorage.getInstance().getAvatar(1);
			}
	}

	public final void drawIcon(Graphics g, int x, int y) {
		if (avatar != null)
			avatar.drawIcon(g, x, y);
	}

	public final void drawAvatar(Graphics g, int x, int y, int width)
	{
		g.setColor(0x6477AC);
		g.fillRect(x, y, 32, 32);
		if (this.avatar != null) {
			avatar.drawIcon(g, x, y);
		}
		GraphicsUtil.drawFrame(g, x + 32, y + 2, 43, 28);
		BitmapFont.drawArialText(g, name, x + 35, y + 5, 0, 20);
		BitmapFont.drawNumberText(g, new StringBuffer().append(currency[0]).toString(), x + 35, y + 20, 20);
	}

	public final void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		int halfHeight = height / 2;
		// Centers the 32-pixel avatar vertically: a row height of 48 gives iconY = y + 8.
		int iconY = y + (height - 32) / 2;
		g.setColor(0xFFFFFF);
		g.fillRect(x, iconY, 32, 32);
		if (this.avatar != null) {
			avatar.drawIcon(g, x, iconY);
		}
		
		if (selected)
			g.setColor(0x3C8DC0);
		else
			g.setColor(0xF84135);		
		g.fillRoundRect(x + width - 30, y + halfHeight - 12, 10, 10, 10, 10);
		
		x += height;
		BitmapFont.drawArialText(g, name, x, y + halfHeight - 12, 0x3a001e, 6);
		// The row shows either the gold amount or the level label with the status line under the
		// name.
		if(showGold == true)
		{
			BitmapFont.drawArialText(g, new StringBuffer("Gold: ").append(currency[0]).toString(), x, y + halfHeight + 3, 0x3a001e, 6);
		}
		else
		{
			GraphicsUtil.drawLabel(g, x, (y + halfHeight) - 5, (new StringBuffer()).append(level).toString());
			if(status==null) status = "";
			BitmapFont.drawArialText(g, new StringBuffer("Status: ").append(status).toString(),	x, y + halfHeight + 12, 0x3a001e, 6);
		}
	}

	public final void draw(Graphics g)
	{
		g.setColor(0x519DCD);
		// screenWidth - 63 - 5 makes this bar run from x 68, beside the avatar column, to the
		// right screen edge.
		g.fillRect(68, 0, GameCanvas.screenWidth - 63 - 5, GameCanvas.bottomMargin-1);
		g.fillRect(0, 0, 68, 35);
		//Rectangle Avatar
		g.setColor(0x3A7092);
		g.drawRect(3, 1, 32, 32);
		g.setColor(0x6477AC);
		g.fillRect(4, 2, 32, 32);
		if (this.avatar != null) {
			avatar.drawIcon(g, 4, 2);
		}

		//Biên khung
		g.setColor(0x72BEED);
		g.drawLine(69, GameCanvas.bottomMargin-1, GameCanvas.screenWidth, GameCanvas.bottomMargin-1);
		g.drawLine(68, GameCanvas.bottomMargin-1, 68, 35);
		g.drawLine(0, 35, 68, 35);
		g.drawLine(67, 34, 67, 34);
		g.setColor(0x3A7092);
		g.drawLine(69, GameCanvas.bottomMargin, GameCanvas.screenWidth, GameCanvas.bottomMargin);
		g.drawLine(69, GameCanvas.bottomMargin, 69, 34);
		g.drawLine(0, 36, 67, 36);
		g.drawLine(67, 36, 69, 34);

		int x = 40;
		int y = 3;
		int nameWidth = BitmapFont.arialFont.getStringWidth(name);
		int popwidth = nameWidth + 8;
		int popheight = 13;
			
		g.setColor(0xDEECF5);
		g.fillRect(x, y, popwidth, popheight);
		g.drawLine( x + 1, y - 1, x + popwidth - 2, y - 1);
		g.drawLine( x + 1, y + popheight, x + popwidth - 2, y + popheight);
		BitmapFont.drawArialText(g, name, x + (nameWidth + 8)/2, y + 6, 0x555759, 3);
	
		GraphicsUtil.drawCoins(g, GameCanvas.screenWidth - 105, 3, currency);
		GraphicsUtil.drawLabel(g, 39,20,
						new StringBuffer().append(level).toString());
	}

	public final void drawPopup(Graphics g, int x, int y)
	{
		if (this.avatar != null) {
			avatar.drawIcon(g, x, y);
		}
		if(title==null) title = "";
		BitmapFont.drawArialText(g, new StringBuffer("Tên: ").append(playerName).toString(), x + 5, y + 35, 0x3a001e, 4);
		
		if(status==null) status = "";
		BitmapFont.drawArialText(g, "Status: ", x + 5, y + 50, 0x3a001e, 4);
		// Long status text scrolls back and forth inside a clipped area
		if(status.length() > 20) 
		{
			int statusWidth = BitmapFont.arialFont.getStringWidth(status);
			g.setClip(x + 45, y + 50, 105, 25);		
			BitmapFont.drawArialText(g, status, x + 45 + scrollOffset, y + 50, 0x3a001e, 4);
				
			// With a 200-pixel status, the offset falls by one per call until it passes 105 - 200
			// = -95, reaching -96. It then climbs back until it equals exactly 5 and turns again.
			scrollOffset -= 1 * scrollDirection;
				
			if(scrollOffset < 105 - statusWidth)
				scrollDirection = -1;
			if(scrollOffset == 5)
				scrollDirection = 1;
		}
		else 
			BitmapFont.drawArialText(g, status, x + 45, y + 50, 0x3a001e, 4);
		g.setClip(x, y + 50, 105, 180);
		if(phone==null) phone = "";
		BitmapFont.drawArialText(g, new StringBuffer("Mobile: ").append(phone).toString(), x + 5, y + 65, 0x3a001e, 4);
		String gender_detail = "";
		if(gender==0) gender_detail="Nam";
		else gender_detail="Nữ";
		BitmapFont.drawArialText(g, new StringBuffer("Giới tính: ").append(gender_detail).toString(), x + 5, y + 80, 0x3a001e, 4);
		BitmapFont.drawArialText(g, new StringBuffer("Kinh nghiệm: ").append(experience).toString(), x + 5, y + 95, 0x3a001e, 4);
		BitmapFont.drawArialText(g, new StringBuffer("Cấp độ: ").append(level).toString(), x + 5, y + 110, 0x3a001e, 4);
	}

	public final void update()
	{
		// After addGold(12, 0) the step is 2, so five updates add 2 each. The sixth update finds 2
		// no larger than the step, adds it whole and zeroes the entry.
		for(int i = 0; i < 2; i++)
			if(pendingDeltas[i] != 0)
				if(Math.abs(pendingDeltas[i]) > Math.abs(deltaStep))
				{
					// The step takes the sign of the pending amount, so queued losses count down
					// by the same magnitude.
					int step = pendingDeltas[i] > 0 ? Math.abs(deltaStep) : -Math.abs(deltaStep);
					pendingDeltas[i] -= step;
					currency[i] += step;
				} else
				{
					currency[i] += pendingDeltas[i];
					pendingDeltas[i] = 0;
				}

	}

	public final void addGold(int delta, int type)
	{
		if(delta == 0)
		{
			return;
		} else
		{
			// type indexes the two-entry pendingDeltas, so it must be 0 or 1.
			pendingDeltas[type] += delta;
			// A fifth of the queued total, so a change plays out over about five updates. Totals
			// from -4 to 4 give 0, which is replaced by 1.
			deltaStep = pendingDeltas[type] / 5;
			deltaStep = deltaStep != 0 ? deltaStep : 1;
			return;
		}
	}

	public final void addReward(int gold, int exp)
	{
		addGold(gold, 0);
		experience += exp;
	}

	public final void subtractPending(int delta, int type)
	{

		if(delta == 0)
		{
			return;
		}
		// subtractPending(10, 1) adds -10 to entry 1 and sets the step to -2. Small totals fall
		// back to -1.
		pendingDeltas[type] -= delta;
		deltaStep = pendingDeltas[type] / 5;
		deltaStep = deltaStep != 0 ? deltaStep : -1;
	}

	public final void setShortName(String longName)
	{
		name = longName;
		// "Elephant" becomes "Eleph..."; names of five characters or fewer are kept as they are.
		if(longName.length() > 5) name = longName.substring(0, 5) + "...";
	}
}
