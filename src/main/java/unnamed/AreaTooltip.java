/*
 * Draws one list row for an area entry: two panels tinted by highlighted, the current mode's icon
 * frame, a label built from id, and a small status dot. The label prefix is chosen by whether
 * modeId is 13.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AreaTooltip
	extends Tooltip
{

	public byte state;

	public boolean highlighted;

	public final void drawSlot(Graphics g, int x, int y, int width, int height, boolean box)
	{
		int color = !highlighted ? 0x9be5ff : 0xfbd634;
		GraphicsUtil.drawPanel(g, x, y, 32, 32, 10, color);
		GraphicsUtil.drawPanel(g, x, y + 2, width, 28, 10, color);
		GameAssets.instance.icons.drawFrame(GameMode.modeId, x + 4, y + 4, 0, g);
		String text;
		if(GameMode.modeId == 13) text = new StringBuffer("Tr\u01b0\u1eddng ").append(id).toString();
		else text = new StringBuffer("Khu ").append(id).toString();
		BitmapFont.drawArialText(g, text, x + 40, y + height / 2, 0x3a001e, 6);
		// State 2 gives a red dot, 1 yellow, 0 green; any other value falls back to blue.
		if(state == 2)
		{
			g.setColor(0xff0000);
		} else
		if(state == 1)
		{
			g.setColor(0xffff00);
		} else
		if(state == 0)
		{
			g.setColor(0x00ff00);
		} else
		g.setColor(0x3c8dc0);
		g.fillRoundRect(x + width - 20, y + height / 2, 5, 5, 5, 5);
	}
}
