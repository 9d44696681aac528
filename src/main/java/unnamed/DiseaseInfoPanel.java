/*
 * Draws a pet's card with its description wrapped beside a label, then a line giving the medicine
 * count in red, then a closing line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Card showing a pet's disease text and how many medicines the player owns.
 */
final class DiseaseInfoPanel extends AnimalItem {

	private final ItemTooltip pet;
	private final int medicineCount;

	DiseaseInfoPanel(ShopCallback callback, int id, ItemTooltip pet, int medicineCount) {
		super(id);
		this.pet = pet;
		this.medicineCount = medicineCount;
	}

	public final void drawPopup(Graphics g, int x, int y) {
		drawBase(g, x, y);
		
		// Text starts 35 px below and 3 px right of the card origin, and each wrapped line moves
		// down 15 px, so two lines leave y at origin + 65.
		String[] lines = BitmapFont.normalFont.wrapText(pet.description, 80);
		y = y + 35;
		x = x + 3;
		 BitmapFont.drawArialText(g,"B\u1ec7nh: ", x, y, 0x3a001e, 6);
		int labelWidth = BitmapFont.arialFont.getStringWidth("B\u1ec7nh: ");
		for (int i = 0; i < lines.length; i++) {
			 BitmapFont.drawArialText(g,lines[i], x + labelWidth, y, 0x3a001e, 6);
			y += 15;
		}
		 BitmapFont.drawArialText(g,"B\u1ea1n hi\u1ec7n c\u00f3 ", x, y+ 15, 0x3a001e, 6);
		 BitmapFont.drawArialText(g,medicineCount+"", x + BitmapFont.arialFont.getStringWidth("B\u1ea1n hi\u1ec7n c\u00f3 "), y+ 15, 0xff0000, 6);
		 // The suffix is placed by the width of the prefix padded with spaces rather than by
		 // measuring the count, which leaves a fixed gap for the number.
		 BitmapFont.drawArialText(g," thu\u1ed1c", x + BitmapFont.arialFont.getStringWidth("B\u1ea1n hi\u1ec7n c\u00f3     "), y+ 15, 0x3a001e, 6);
		 BitmapFont.drawArialText(g,"ch\u1eefa b\u1ec7nh n\u00e0y", x, y + 30, 0x3a001e, 6);
	}



}
