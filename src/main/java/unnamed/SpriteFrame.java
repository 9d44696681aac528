/*
 * Pairs encoded image bytes with the Image decoded from them; createImage does nothing while no
 * bytes are set.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {

	public byte[] imageData;

	public Image image;

	public short id;

	public short version;

	public final void createImage() {
		if (imageData != null)
			image = Image.createImage(imageData, 0, imageData.length);
	}
}
