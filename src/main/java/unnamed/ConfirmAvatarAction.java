/*
 * Runs when the avatar dialog is accepted: it switches avatar mode on for the info screen, hides
 * that screen, closes the dialog, then opens selection from the pet home screen.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmAvatarAction implements Action {
  private ChangeAvatarAction owner;

  ConfirmAvatarAction(ChangeAvatarAction changeAvatarAction) {
    this.owner = changeAvatarAction;
  }


  public final void execute() {
    this.owner.owner.avatarMode = true;
    this.owner.owner.hideInfo();
    GameCanvas.closeDialog();
    PetHomeScreen.getInstance().openSelectFromPets(4);
  }
}
