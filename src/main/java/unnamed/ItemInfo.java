/*
 * Tooltip for a storable item: buildLines adds name, price, experience, an expiry line only when
 * expiryPerDay is positive, and the required level, then sizes the popup to the widest line plus
 * 20. Height stays 90 whether or not the expiry line is present.
 */
package unnamed;

public final class ItemInfo extends Tooltip {
	public short expiryPerDay;
	public boolean hasExpiry;

	public ItemInfo() {
		this.sprite = new SpriteSheet();
	}

	public final void buildLines() {
		super.buildLines();
		this.lines.addElement(this.name);
		String text = "";
		if (this.currency[0] > 0) {
			text = new StringBuffer().append(text).append("Gold ").append(this.currency[0]).toString();
		}
		if (this.currency[1] > 0) {
			text = new StringBuffer().append(text).append(" Dina ").append(this.currency[1]).toString();
		}
		this.lines.addElement(text);
		text = new StringBuffer().append("Kinh nghiệm ").append(this.experience).toString();
		this.lines.addElement(text);
		if (this.expiryPerDay > 0) {
			text = new StringBuffer().append("Thời gian hết hạn ").append(this.expiryPerDay).append("/ngày").toString();
			this.lines.addElement(text);
		}
		text = new StringBuffer().append("Cấp độ cần thiết: ").append(this.requiredLevel).toString();
		this.lines.addElement(text);
		int maxWidth = -999;
		for (int size = this.lines.size(), i = 0; i < size; ++i) {
			final String s = (String) this.lines.elementAt(i);
			final int stringWidth = BitmapFont.arialRenderer.measureString(s);
			if (stringWidth > maxWidth) {
				maxWidth = stringWidth;
			}
		}
		this.popupWidth = maxWidth + 20;
		this.popupHeight = 90;
	}
}
