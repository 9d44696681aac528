/*
 * Sends a friend request for the stored player id through the shared message sender, then shows a
 * message naming the stored player.
 */
package unnamed;

import main.GameCanvas;

final class FriendInviteSentAction implements Action {
  private final int playerId;
  private final String playerName;

  FriendInviteSentAction(Action animalMenuAction, int playerId, String playerName) {
    this.playerId = playerId;
    this.playerName = playerName;
  }



  public final void execute() {
    MessageSender.getInstance().sendFriendRequest(this.playerId);
    GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(this.playerName).toString());
  }
}
