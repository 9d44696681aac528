package unnamed;

public class DialogButton extends TextLabel {
	public DialogButton(final String text, final Action action) {
		super(text, action);
	}
}
