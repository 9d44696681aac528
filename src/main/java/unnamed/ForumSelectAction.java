package unnamed;

/**
 * Opens the stored forum address, or requests it from the server when none is known yet.
 */
final class ForumSelectAction implements Action {

	private ForumPromptAction2 owner;

	ForumSelectAction(ForumPromptAction2 mainMenu) {
		this.owner = mainMenu;
	}

	public final void execute() {
		if (ZooStorage.getInstance().pendingKey == null) {
			MessageSender.getInstance().requestForumUrl();
			return;
		}

		final ForumPromptAction2 prompt = this.owner;
        prompt.holder.owner.openUrl(ZooStorage.getInstance().pendingKey);

	}
}
