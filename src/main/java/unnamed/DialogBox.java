/*
 * Shows a centred modal box with wrapped text, an optional list of option rows and an optional
 * loading spinner, all sized from the content when show() is called. show() must run before
 * paint() or update(), because it sets the lines and the geometry. update() moves the highlight
 * with keys 2 and 8 or runs a tapped option's action, and keeps the second button pointing at the
 * highlighted option.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class DialogBox extends ButtonScreen {
	public boolean loading;
	String[] lines;
	private Vector options;
	private int selected;
	private int x, y, width, height;
	private int rowHeight;
	private int optionsY;
	private int frame;

	public final void show(String text, TextLabel button, Vector options) {
		show(text, button, options, (byte) 0);
	}

	public final void show(String text, TextLabel button, Vector options, byte style) {
		this.options = options;
		this.selected = 0;
		// Width is the screen width less 20, capped at 220; text wraps 10 px in from each side.
		this.width = GameCanvas.screenWidth - 20;
		if (this.width > 220) {
			this.width = 220;
		}
		this.lines = BitmapFont.arialFont.wrapText(text == null ? "" : text, this.width - 20);
		this.rowHeight = Screen.lineHeight + 6;
		// Height is one lineHeight per text line plus 30, plus 20 when loading and rowHeight per
		// option. For example, 2 lines at lineHeight 14 with 3 options give 58 + 60 = 118. loading
		// must therefore be set before show().
		this.height = this.lines.length * Screen.lineHeight + 30;
		if (this.loading) {
			this.height += 20;
		}
		if (options != null) {
			this.height += options.size() * this.rowHeight;
		}
		this.x = (GameCanvas.screenWidth - this.width) / 2;
		this.y = (GameCanvas.screenHeight - this.height) / 2;
		// Option rows start 5 px below the last text line.
		this.optionsY = this.y + 15 + this.lines.length * Screen.lineHeight + 5;
		firstButton = null;
		thirdButton = null;
		// Without options, the given button becomes the second button. With options, the first
		// option becomes the second button and the given button becomes the third, unless style is
		// 1.
		if (options == null || options.size() == 0) {
			secondButton = button;
		} else {
			secondButton = (TextLabel) options.elementAt(0);
			if (style != 1) {
				thirdButton = button;
			}
		}
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GraphicsUtil.drawPanel(g, this.x, this.y, this.width, this.height);
		int cx = this.x + this.width / 2;
		int ty = this.y + 15;
		for (int i = 0; i < this.lines.length; i++) {
			BitmapFont.drawArialText(g, this.lines[i], cx, ty + Screen.lineHeight / 2, 0x3A001E, 3);
			ty += Screen.lineHeight;
		}
		if (this.options != null) {
			for (int i = 0; i < this.options.size(); i++) {
				int rowY = this.optionsY + i * this.rowHeight;
				if (i == this.selected) {
					g.setColor(0xFFD080);
					g.fillRect(this.x + 10, rowY, this.width - 20, this.rowHeight - 2);
				}
				BitmapFont.drawArialText(g, ((TextLabel) this.options.elementAt(i)).text, cx, rowY + this.rowHeight / 2 - 1, 0x3A001E, 3);
			}
		}
		if (this.loading) {
			this.frame++;
			g.setColor(0x3C8DC0);
			for (int i = 0; i < 8; i++) {
				// Eight dots sit on a radius-8 circle; one at a time is drawn larger, and the
				// large dot moves on every two painted frames.
				int dx = (int) (8 * Math.cos(i * Math.PI / 4));
				int dy = (int) (8 * Math.sin(i * Math.PI / 4));
				int size = ((this.frame / 2 + i) % 8 == 0) ? 4 : 2;
				g.fillRect(cx + dx - size / 2, ty + 10 + dy - size / 2, size, size);
			}
		}
		super.paint(g);
	}

	public final void update() {
		if (this.options != null && this.options.size() > 0) {
			int count = this.options.size();
			if (GameCanvas.pressedKeys[2]) {
				GameCanvas.pressedKeys[2] = false;
				this.selected = (this.selected + count - 1) % count;
			} else if (GameCanvas.pressedKeys[8]) {
				GameCanvas.pressedKeys[8] = false;
				this.selected = (this.selected + 1) % count;
			}
			if (GameCanvas.pointerReleased) {
				for (int i = 0; i < count; i++) {
					// A tap inside an option row selects it, consumes the release, runs the row's
					// action and returns before the base update.
					if (GameCanvas.isPointerInside(this.x + 10, this.optionsY + i * this.rowHeight, this.width - 20, this.rowHeight - 2)) {
						GameCanvas.pointerReleased = false;
						this.selected = i;
						TextLabel option = (TextLabel) this.options.elementAt(i);
						if (option.action != null) {
							option.action.execute();
						}
						return;
					}
				}
			}
			// Keeps the second button in step with the highlight so that its action matches the
			// selected row.
			secondButton = (TextLabel) this.options.elementAt(this.selected);
		}
		super.update();
	}
}
