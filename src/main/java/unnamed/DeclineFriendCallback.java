/*
 * Refuses a pending friend request: it answers no to the server and removes the requester's chat
 * entry, leaving the cached friend list as it is.
 */
package unnamed;

final class DeclineFriendCallback implements Action {
  private final int requesterId;

  DeclineFriendCallback(PacketDispatcher dispatcher, int requesterId) {
    this.requesterId = requesterId;
  }


  public final void execute() {
    MessageSender.getInstance().answerFriendRequest(this.requesterId, false);
    ChatPanel2.getInstance().removeChat(ChatPanel2.getInstance().findChat(this.requesterId));
  }
}
