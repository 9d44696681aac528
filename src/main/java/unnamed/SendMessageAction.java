package unnamed;

import main.NuoiThuMidlet;

/**
 * Sends an SMS for the selected entry (its content followed by the player's name).
 * Shows "Gửi tin nhắn thành công" on success,
 * "Gửi tin nhắn thất bại" on failure.
 */
final class SendMessageAction implements Action {
	SendMessageAction(PetHomeScreen screen) {
	}

	public final void execute() {
		TextTooltip entry = (TextTooltip) ItemListScreen.getInstance().getSelectedItem();
		// With no selection, nothing is sent.
		if (entry != null) {
			// The player name is appended directly after the subtitle, with no separator added.
			String message = entry.subtitle + NuoiThuMidlet.player.name;
			NuoiThuMidlet.sendSms(message, entry.note,
					new MessageSentOkAction(this),
					new MessageSentFailAction(this));
		}
	}
}
