/*
 * Shows a confirm dialog whose accept action, ConfirmAvatarAction, reaches the info screen through
 * this action's package-visible owner field.
 */
package unnamed;

import main.GameCanvas;

final class ChangeAvatarAction implements Action {
  final PlayerInfoScreen owner;

  ChangeAvatarAction(PlayerInfoScreen owner) {
    this.owner = owner;
  }


  public final void execute() {

    GameCanvas.showConfirmDialog("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ConfirmAvatarAction(this));
  }
}
