/*
 * Loads every image the game uses into the shared instance: single images, numbered sets read as
 * prefix0.png, prefix1.png and so on, and sprite sheets cut into 20-pixel frames. A file whose
 * load throws IOException leaves null in place of its image rather than stopping start-up.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameAssets {
	/**
	 * Created at class initialisation, so all loading happens on first access to GameAssets.
	 */
	public static GameAssets instance = new GameAssets();

	public Image groundTile = load("/ground.png");
	public Image tileImage = load("/tile.png");
	public Image centerTile = load("/center.png");
	public Image toolbarImage = load("/toolbar.png");
	public Image fenceTile = load("/fence.png");
	public Image grassTile = load("/grass.png");
	public Image signImage = load("/sign.png");
	public Image waveTile = load("/wave.png");
	public Image bubbleTail = load("/bubbletail.png");
	public Image bushTile = load("/bush.png");
	public Image cloudImage = load("/cloud.png");
	public Image gateImage = load("/gate.png");
	public Image glowImage = load("/glow.png");
	public Image largeImage = load("/large.png");
	public Image mediumImage = load("/medium.png");
	public Image smallImage = load("/small.png");
	public Image alertImage = load("/alert.png");
	public Image arrowImage = load("/arrow.png");
	public Image buttonImage = load("/button.png");
	public Image chatIcon = load("/chat.png");
	public Image coinIcon = load("/coin.png");
	public Image iconImage = load("/logo.png");
	public Image slotIcon = load("/slot.png");
	public Image ticketIcon = load("/ticket.png");
	public Image timerIcon = load("/timer.png");
	public Image uiSheet = load("/ui.png");
	public Image wheelSlotImage = load("/wheelslot.png");
	public Image tileSheet = load("/tiles.png");
	/**
	 * For example, loadAll("/dust", 4) reads /dust0.png through /dust3.png.
	 */
	public Image[] dustImages = loadAll("/dust", 4);
	public Image[] effectImages = loadAll("/effect", 4);
	public Image[] dotImages = loadAll("/dot", 4);
	public Image[] images = loadAll("/image", 2);

	/**
	 * Each sheet is cut into 20 by 20 frames by Sprite.
	 */
	public Sprite iconSheet = new Sprite(load("/iconsheet.png"), 20, 20);
	public Sprite effects = new Sprite(load("/effects.png"), 20, 20);
	public Sprite icons = new Sprite(load("/icons.png"), 20, 20);
	public Sprite drugSheet = new Sprite(load("/drugs.png"), 20, 20);
	public Sprite extraSheet = new Sprite(load("/extra.png"), 20, 20);
	public Sprite badgeSheet = new Sprite(load("/badges.png"), 20, 20);
	public Sprite starSheet = new Sprite(load("/stars.png"), 20, 20);

	private static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			// Callers must cope with a null image; only IOException is caught here.
			return null;
		}
	}

	private static Image[] loadAll(String prefix, int count) {
		Image[] result = new Image[count];
		for (int i = 0; i < count; i++) {
			result[i] = load(prefix + i + ".png");
		}
		return result;
	}

	/**
	 * Draws one frame of the icons sheet, passing transform through to drawFrame.
	 */
	public final void drawIcon(Graphics g, int index, int x, int y, int transform) {
		icons.drawFrame(index, x, y, transform, g);
	}
}
