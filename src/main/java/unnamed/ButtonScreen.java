/*
 * Base for screens with up to three soft-key buttons. paint resets translation and clip to the
 * whole screen, then draws the buttons. update fires a button's action when the pointer is
 * released over its soft-key area or when its key flag is set. A missing button or action is
 * skipped.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public abstract class ButtonScreen {
	TextLabel firstButton, secondButton, thirdButton;

	public void paint(Graphics g) {
		// Cancels any translation left by earlier drawing, so the soft keys are drawn in absolute
		// screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GraphicsUtil.drawSoftKeys(g, firstButton, secondButton, thirdButton);
	}

	public void onKey(int keyCode) {
	}

	public void update() {
		if (GameCanvas.pointerReleased) {
			for (int i = 0; i < 3; i++) {
				// Each hit area is 40 by 22 pixels at Screen.softKeyPositions[i]; index 0 maps to
				// firstButton, 1 to secondButton and 2 to thirdButton.
				if (GameCanvas.isPointerInside(Screen.softKeyPositions[i].x,
						Screen.softKeyPositions[i].y, 40, 22)) {
					switch (i) {
					case 0:
						if ((firstButton != null)
								&& (firstButton.action != null)) {
							firstButton.action.execute();
						}
						break;
					case 1:
						if ((secondButton != null)
								&& (secondButton.action != null)) {
							secondButton.action.execute();
						}
						break;
					case 2:
						if ((thirdButton != null)
								&& (thirdButton.action != null)) {
							thirdButton.action.execute();
						}
						break;
					}
				}
			}
			// Cleared even when no soft key was hit, so one release is handled only once.
			GameCanvas.pointerReleased = false;
		}
		// key 5 triggers the second button, 12 the first, 13 the third
		if (GameCanvas.pressedKeys[5]) {
			// Each key flag is reset before the action runs, so a held flag fires the action once.
			GameCanvas.pressedKeys[5] = false;
			if ((this.secondButton != null) && (this.secondButton.action != null)) {
				this.secondButton.action.execute();
			}

		}
		if (GameCanvas.pressedKeys[12]) {
			GameCanvas.pressedKeys[12] = false;
			if ((this.firstButton != null) && (this.firstButton.action != null)) {
				this.firstButton.action.execute();
			}
		}
		if (GameCanvas.pressedKeys[13]) {
			GameCanvas.pressedKeys[13] = false;
			if ((this.thirdButton != null) && (this.thirdButton.action != null)) {
				this.thirdButton.action.execute();
			}
		}
	}
}
