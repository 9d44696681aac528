/*
 * Draws a selectable card: background colour by selected, then locked, a label prefix chosen by
 * GameMode.modeId 13, the id and count, an optional badge, and a row of maxStars marks (4 by
 * default), of which the first stars are filled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StarCard extends Tooltip {
	public byte stars;
	public byte maxStars;
	public boolean hasBadge;
	public boolean locked;
	public int count;
	public boolean selected;

	public StarCard() {
		this.maxStars = 4;
	}

	public final void drawSlot(final Graphics g, final int x, final int y, final int width, final int height, final boolean focused) {
		final int defaultColor = 10216959;
		int color;
		if (this.selected) {
			color = 16504372;
		} else if (this.locked) {
			color = 9163800;
		} else {
			color = defaultColor;
		}
		GraphicsUtil.drawPanel(g, x, y + 2, width, 28, 10, color);
		if (GameMode.modeId == 13) {
			BitmapFont.drawArialText(g, new StringBuffer().append("Lớp ").append(this.id).toString(), x + width - 10, y + height / 2 - 7, 3801118, 10);
		} else {
			BitmapFont.drawArialText(g, new StringBuffer().append("Sân ").append(this.id).toString(), x + width - 10, y + height / 2 - 7, 3801118, 10);
		}
		BitmapFont.drawRenderedText(g, new StringBuffer().append(this.count).toString(), x + width - 10, y + height / 2 + 7, 16447235, 6686214, 10);
		if (this.hasBadge) {
			GameAssets.instance.badgeSheet.drawFrame(1, x + width - 80, y + 5, 0, g);
		}
		g.setColor(3968448);
		// Marks sit 22 px apart; earned ones draw star-sheet frame 18, the rest a 20x20 filled
		// circle. Example: stars 2 gives two stars then two circles.
		for (int i = 0; i < this.maxStars; ++i) {
			if (this.stars > i) {
				GameAssets.instance.starSheet.drawFrame(18, x + 2 + i * 22, y + 5, 0, g);
			} else {
				g.fillRoundRect(x + 2 + i * 22, y + 5, 20, 20, 20, 20);
			}
		}
	}
}
