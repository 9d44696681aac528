/*
 * Single-line text field that takes input three ways: digit keys that cycle through letters
 * (multi-tap), direct characters from a full keyboard, and, on touch screens, a native TextBox
 * opened by tapping the field. onKey edits the text, and update must run every frame to end the
 * multi-tap window, advance the cursor blink and catch taps. paint or drawInput draws the box.
 * style sets the rules: 1 allows digits only, 2 masks the text as a password, 3 allows only ASCII
 * letters and digits. The textBox and qwerty fields are static, so every field shares them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.GameCanvas;

public class MenuItem implements CommandListener {
	public static MIDlet midlet;
	public static Canvas canvas;
	/**
	 * Letters for each digit key, indexed by the digit; the first press inserts the first
	 * character, and later presses of the same key within the tap window cycle through the rest.
	 */
	private static final String[] KEY_CHARS = { " 0", ".,@?!_1\"/$-():*+<=>;%&~#^{}[]'", "abc2áàảãạâấầẩẫậăắằẳẵặ", "def3đéèẻẽẹêếềểễệ",
			"ghi4íìỉĩị", "jkl5", "mno6óòỏõọôốồổỗộơớờởỡợ", "pqrs7", "tuv8úùủũụưứừửữự", "wxyz9ýỳỷỹỵ" };
	private static final String[] KEY_CHARS_ALNUM = { "0", "1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
	private static TextBox textBox;
	/**
	 * Set once any printable non-digit key arrives; from then on digit keys insert their digit
	 * directly in every field instead of cycling through letters.
	 */
	private static boolean qwerty;

	public int x, y, width, height;
	public boolean focused;
	public boolean disabled;
	public TextLabel command;
	private String text = "";
	private int style;
	private int maxLength = 500;
	private int lastKey = -1;
	private int tapIndex;
	private int tapTimer;
	private int blink;

	public MenuItem() {
		command = new TextLabel("Xóa", new Action() {
			public void execute() {
				deleteChar();
			}
		});
	}

	public static boolean isValidChar(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
	}

	public String getText() {
		return text;
	}

	public void setText(String s) {
		text = (s == null) ? "" : s;
		lastKey = -1;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void deleteChar() {
		if (text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		}
		lastKey = -1;
	}

	public void onKey(int keyCode) {
		if (keyCode == -8 || keyCode == 8) {
			deleteChar();
			return;
		}
		if (keyCode >= '0' && keyCode <= '9') {
			if (style == 1 || qwerty) {
				insert((char) keyCode);
			} else {
				typeKey(keyCode - '0');
			}
			return;
		}
		lastKey = -1;
		if (keyCode < 32 || keyCode > 0xFFFF) {
			return;
		}
		qwerty = true;
		if (style == 1) {
			return;
		}
		if (style == 3 && !isValidChar((char) keyCode)) {
			return;
		}
		insert((char) keyCode);
	}

	private void typeKey(int key) {
		String chars = (style == 3 ? KEY_CHARS_ALNUM : KEY_CHARS)[key];
		// For example, with qwerty unset, two presses of 2 within the tap window insert a, then
		// replace it with b; the length check keeps substring from running on empty text.
		if (key == lastKey && tapTimer > 0 && text.length() > 0) {
			tapIndex = (tapIndex + 1) % chars.length();
			text = text.substring(0, text.length() - 1) + chars.charAt(tapIndex);
		} else {
			tapIndex = 0;
			// A full field rejects the character, and returning here skips the timer, so no
			// multi-tap cycle starts.
			if (!insert(chars.charAt(0))) {
				return;
			}
		}
		lastKey = key;
		// The tap window lasts 15 update calls, and update clears lastKey when it runs out.
		tapTimer = 15;
	}

	private boolean insert(char c) {
		if (text.length() >= maxLength) {
			return false;
		}
		text = text + c;
		return true;
	}

	public void update() {
		// The cursor is drawn while blink/5 is even, so it shows for 5 updates and hides for the
		// next 5.
		blink++;
		if (tapTimer > 0 && --tapTimer == 0) {
			lastKey = -1;
		}
		// A touch release inside the field hands editing to the native text box; midlet and canvas
		// must be set first.
		if (GameCanvas.pointerReleased && focused && !disabled && midlet != null && canvas != null
				&& canvas.hasPointerEvents() && GameCanvas.isPointerInside(x, y, width, height)) {
			openTextBox();
		}
	}

	private void openTextBox() {
		// Style 3 maps to ANY, so text entered here skips the letters-and-digits filter that onKey
		// applies.
		int constraints = style == 1 ? TextField.NUMERIC : (style == 2 ? TextField.PASSWORD : TextField.ANY);
		textBox = new TextBox("", text, maxLength, constraints);
		textBox.addCommand(new Command("OK", Command.OK, 0));
		textBox.addCommand(new Command("Hủy", Command.CANCEL, 1));
		textBox.setCommandListener(this);
		Display.getDisplay(midlet).setCurrent(textBox);
	}

	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.OK) {
			// setText also cancels any pending multi-tap; Cancel keeps the old text, and both
			// commands return to the canvas.
			setText(textBox.getString());
		}
		close();
	}

	public void close() {
		if (textBox != null) {
			textBox = null;
			Display.getDisplay(midlet).setCurrent(canvas);
		}
	}

	public void paint(Graphics g) {
		drawInput(g, x, y, false, null);
	}

	public void drawInput(Graphics g, int x, int y, boolean useGiven, String s) {
		String shown = (useGiven && s != null) ? s : text;
		if (style == 2) {
			StringBuffer sb = new StringBuffer();
			for (int i = shown.length(); i > 0; i--) {
				sb.append('*');
			}
			shown = sb.toString();
		}
		g.setClip(x, y, width + 1, height + 1);
		g.setColor(disabled ? 0xD0D0D0 : 0xFFFFFF);
		g.fillRect(x, y, width, height);
		g.setColor(focused ? 0xFF8000 : 0x3A001E);
		g.drawRect(x, y, width, height);
		g.setClip(x + 2, y + 1, width - 3, height - 1);
		int textWidth = BitmapFont.arialFont.getStringWidth(shown);
		int textX = x + 3;
		// Text wider than the box is right-aligned so its end and the cursor stay visible; for
		// width 100 and text width 120, textX is x-25 and the cursor lands at x+96.
		if (textWidth > width - 8) {
			textX = x + width - 5 - textWidth;
		}
		BitmapFont.drawArialText(g, shown, textX, y + height / 2, 0x3A001E, 6);
		if (focused && !disabled && (blink / 5) % 2 == 0) {
			g.setColor(0x3A001E);
			g.fillRect(textX + textWidth + 1, y + 3, 1, height - 5);
		}
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
