/*
 * Accepts a pending friend request: it answers yes to the server, clears the cached friend list
 * and removes the requester's chat entry.
 */
package unnamed;

final class AcceptFriendCallback implements Action {
  private final int requesterId;

  AcceptFriendCallback(PacketDispatcher dispatcher, int requesterId) {
    this.requesterId = requesterId;
  }


  public final void execute() {
    MessageSender.getInstance().answerFriendRequest(this.requesterId, true);
    ZooStorage.getInstance().friendList = null;
    ChatPanel2.getInstance().removeChat(ChatPanel2.getInstance().findChat(this.requesterId));
  }
}
