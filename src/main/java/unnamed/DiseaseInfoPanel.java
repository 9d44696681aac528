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
		
		String[] lines = BitmapFont.normalFont.wrapText(pet.description, 80);
		y = y + 35;
		x = x + 3;
		 BitmapFont.drawStringAnchored(g,"B\u1ec7nh: ", x, y, 0x3a001e, 6);
		int labelWidth = BitmapFont.arialFont.getStringWidth("B\u1ec7nh: ");
		for (int i = 0; i < lines.length; i++) {
			 BitmapFont.drawTextAnchored(g,lines[i], x + labelWidth, y, 0x3a001e, 6);
			y += 15;
		}
		 BitmapFont.drawStringAnchored(g,"B\u1ea1n hi\u1ec7n c\u00f3 ", x, y+ 15, 0x3a001e, 6);
		 BitmapFont.drawTextAnchored(g,medicineCount+"", x + BitmapFont.arialFont.getStringWidth("B\u1ea1n hi\u1ec7n c\u00f3 "), y+ 15, 0xff0000, 6);
		 BitmapFont.drawStringAnchored(g," thu\u1ed1c", x + BitmapFont.arialFont.getStringWidth("B\u1ea1n hi\u1ec7n c\u00f3     "), y+ 15, 0x3a001e, 6);
		 BitmapFont.drawStringAnchored(g,"ch\u1eefa b\u1ec7nh n\u00e0y", x, y + 30, 0x3a001e, 6);
	}



}
