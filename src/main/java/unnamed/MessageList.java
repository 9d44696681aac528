/*
 * Chat history for one conversation: incoming text is wrapped to the panel width and appended as
 * lines, keeping only the newest 100, and a scroll offset is eased one line at a time towards a
 * target. The offset, target and velocity are static, so every list shares one scroll position;
 * reset jumps to the bottom, and addMessage re-scrolls only while this list is the one ChatPanel2
 * currently shows.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

public final class MessageList {
	public String title;
	Vector lines;
	public int lineHeight;
	public TextLabel leftCommand, rightCommand;
	public int maxScroll;
	public boolean visible;
	public int viewHeight;
	public int peerId;
	public String input;
	private static int targetScroll = 0;
	public static int scrollOffset = 0;
	private static int scrollVelocity = 0;
	private static int scrollDelta = 0;

	public MessageList(String title, int peerId, TextLabel leftCommand,
			TextLabel rightCommand, boolean visible) {
		lines = new Vector();
		input = "";
		lineHeight = 13;
		maxScroll = 0;

		this.title = title;
		this.peerId = peerId;
		this.leftCommand = leftCommand;
		this.rightCommand = rightCommand;
		this.visible = visible;
		viewHeight = GameCanvas.screenHeight - (ChatPanel2.marginY << 1) - 54;
		reset();
	}

	public final void addMessage(String message) {
		String[] wrapped = BitmapFont.normalFont.wrapText(message,
				GameCanvas.screenWidth
						- ((ChatPanel2.marginX << 1) + 30));

		int i = 0;
		for (int len = wrapped.length; i < len; i++) {
			this.lines.addElement(wrapped[i]);
			// keep only the latest 100 lines
			if (this.lines.size() > 100) {
				this.lines.removeElementAt(0);
			}
		}

		if (ChatPanel2.getInstance().getChat(
				ChatPanel2.getInstance().currentIndex) == this) {
			updateScroll();
		}
	}

	public final void updateScroll() {
		int size = lines.size();
		Painter.getInstance().setBounds(viewHeight,
				size * 13, scrollOffset);
		// Negative while all lines fit in the view, which keeps downward scrolling disabled.
		maxScroll = (size * lineHeight - viewHeight);
		if (size * lineHeight > viewHeight) {
			// Precedence makes this the content height minus the view rounded down to whole lines,
			// e.g. 20 lines of 13 with viewHeight 100 gives 260 - 91 = 169.
			scrollOffset = size * lineHeight - viewHeight / lineHeight * lineHeight;
		}
	}

	public final void scroll(int direction) {
		if ((direction == -1) && (targetScroll >= lineHeight)) {
			targetScroll -= lineHeight;
		}

		if ((direction == 1) && (maxScroll > 0) && (targetScroll < maxScroll)) {
			targetScroll += lineHeight;
		}
		if (scrollOffset != targetScroll) {

			// Fixed-point easing in sixteenths: with 13 pixels left and zero velocity, delta is
			// 52, the offset moves 3 and velocity keeps the remainder 4, so each call covers about
			// a quarter of the remaining distance.
			scrollDelta = targetScroll - scrollOffset << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
			Painter.getInstance()
					.scrollTo(scrollOffset, scrollOffset + 1);
		}
	}

	public final void reset() {
		scrollOffset = 0;
		targetScroll = 0;
		updateScroll();
		// Aligns the target with the jump so no easing animation follows.
		targetScroll = scrollOffset;
	}
}
