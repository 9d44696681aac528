package unnamed;

/**
 * Opens the stored forum address, or requests it from the server when none is known yet.
 */
final class ForumSelectAction implements Action {

	private ForumPromptAction2 owner;

	ForumSelectAction(ForumPromptAction2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		// With no stored address, only the request is sent and nothing is opened this time.
		if (ZooStorage.getInstance().forumUrl == null) {
			MessageSender.getInstance().requestForumUrl();
			return;
		}

		this.owner.holder.owner.openUrl(ZooStorage.getInstance().forumUrl);

	}
}
