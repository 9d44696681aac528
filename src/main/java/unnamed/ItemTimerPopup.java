/*
 * Slot for a held item, looked up by id in ZooStorage, whose popup shows name, count and time left
 * before expiry. The tooltip must be an ItemInfo or drawPopup throws ClassCastException.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class ItemTimerPopup extends Slot {
	public short endTime;
	public boolean expired;

	public ItemTimerPopup(final short itemId) {
		this.tooltip = ZooStorage.getInstance().getAvatar(itemId);
		this.slotState = 4;
	}

	@Override
	public final void drawPopup(final Graphics graphics, int x, int y) {
		final ItemInfo itemInfo = (ItemInfo) this.tooltip;
		// Remaining time in minutes (1440 per day).
		final int remaining = 1440 * itemInfo.expiryPerDay - this.endTime;
		int width;
		// Negative remaining means expired: a narrower, shorter popup with no time line.
		if (remaining < 0) {
			width = 120;
		} else {
			width = 160;
		}
		final int minWidth = width;
		if (BitmapFont.arialRenderer.measureString(this.name) > width) {
			width = BitmapFont.arialRenderer.measureString(this.name) + 5;
		} else {
			width = minWidth;
		}
		int height;
		if (remaining < 0) {
			height = 40;
		} else {
			height = 55;
		}
		final int popupHeight = height;
		boolean shifted = false;
		// Moves the popup up so its bottom sits 20 px above the screen bottom and nudges it 32 px
		// right; a right-edge overflow then pulls it back, dropping that nudge. Example:
		// screenWidth 240, x 150, width 160 gives x 80.
		if (y + popupHeight > GameCanvas.screenHeight - 20) {
			y -= y + popupHeight - (GameCanvas.screenHeight - 20);
			x += 32;
			shifted = true;
		}
		if (x + width > GameCanvas.screenWidth) {
			x -= x + width - GameCanvas.screenWidth;
			if (shifted) {
				x -= 32;
			}
		}
		GraphicsUtil.drawPanel(graphics, x, y, width, popupHeight, 16770947);
		y += 5;
		BitmapFont.drawArialText(graphics, this.name, x + width / 2, y, 3801118, 1);
		y += 15;
		BitmapFont.drawArialText(graphics, new StringBuffer().append("Số lượng ").append(this.count).toString(), x + 5, y, 3801118, 4);
		if (remaining >= 0) {
			y += 15;
			// Example: expiryPerDay 2 and endTime 1500 leave 1380 minutes, so days 0 and hours 23;
			// 1500 left gives 1 day, 1 hour. Under 60 minutes shows 0 hours.
			final int days = (itemInfo.expiryPerDay * 1440 - this.endTime) / 1440;
			if (days > 0) {
				final int hours = (itemInfo.expiryPerDay * 1440 - this.endTime) % 1440 / 60;
				if (hours > 0) {
					BitmapFont.drawArialText(graphics, new StringBuffer().append("Thời gian còn: ").append(days).append(" ngày, ").append(hours).append(" giờ").toString(), x + 5, y, 3801118, 4);
				} else {
					BitmapFont.drawArialText(graphics, new StringBuffer().append("Thời gian còn: ").append(days).append(" ngày, ").toString(), x + 5, y, 3801118, 4);
				}
			} else {
				final int hours = (itemInfo.expiryPerDay * 1440 - this.endTime) % 1440 / 60;
				BitmapFont.drawArialText(graphics, new StringBuffer().append("Thời gian còn: ").append(hours).append(" giờ").toString(), x + 5, y, 3801118, 4);
			}
		}
	}
}
