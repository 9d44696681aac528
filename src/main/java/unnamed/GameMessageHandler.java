package unnamed;

/**
 * Message handler that adds the feeding screen's messages (7, 18, 19, 21)
 * on top of the base {@link BaseMessageHandler}.
 * Passes other message types down to the base.
 */
public final class GameMessageHandler extends BaseMessageHandler {

	/** Singleton instance, created on first registration. */
	private static GameMessageHandler instance = null;

	/**
	 * Reuses a single instance and installs it as the dispatcher's handler, replacing whatever
	 * handler was set before.
	 */
	public static void register() {
		PacketDispatcher dispatcher = PacketDispatcher.getInstance();
		if (instance==null){
			instance=new GameMessageHandler();
		}
		dispatcher.handler=instance;
	}

	public final void handlePacket(NetMessage msg) {
		try {
			switch (msg.type) {
				case 18:
					// Two skipped bytes, then result(int), success(bool) and up to 3 byte pairs
					msg.payload().readByte();
					msg.payload().readByte();
					int result = msg.payload().readInt();
					boolean success = msg.payload().readBoolean();

					byte[] itemIds = new byte[3];
					byte[] amounts = new byte[3];
					for (int i = 0; i < 3; i++) {
						itemIds[i] = -1;
						amounts[i] = -1;
					}
					int count = 0;
					// Reads at most three id/amount pairs. Pairs left unread keep -1, and any
					// bytes beyond three pairs are left in the payload.
					while (msg.payload().available() > 0) {
						itemIds[count] = msg.payload().readByte();
						amounts[count] = msg.payload().readByte();
						count++;
						if (count == 3) break;
					}

					FeedingScreen.getInstance().onFeedResult(result, itemIds, amounts, success);
					break;
				case 7:
					msg.payload().readByte(); // skipped
					msg.payload().readByte(); // skipped
					byte slot = msg.payload().readByte();
					FeedingScreen.getInstance().start(slot);
					break;
				case 21:
					msg.payload().readByte(); // skipped
					msg.payload().readByte(); // skipped
					boolean paused = msg.payload().readBoolean();
					byte id = 0;
					byte animalType = 0;
					byte itemType = 0;
					String desc = "";
					// When paused, nothing more is read, and the defaults 0, 0, 0 and an empty
					// text are passed on.
					if (!paused) {
						id = msg.payload().readByte();
						animalType = msg.payload().readByte();
						itemType = msg.payload().readByte();
						desc = msg.payload().readUTF();
					}
					FeedingScreen.getInstance().setDice(paused, id, animalType, itemType, desc);
					break;
				case 19:
					msg.payload().readByte(); // skipped
					msg.payload().readByte(); // skipped
					FeedingScreen.getInstance().startShake();
					break;
				default:
					super.handlePacket(msg);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
