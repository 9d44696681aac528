/*
 * Runs when a protected area's password prompt is confirmed: shows a busy dialog, asks to join the
 * chosen card's room with the text typed into the message screen, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class PasswordConfirmAction
  implements Action
{
  private SelectAreaAction selectAreaAction;
  private final StarCard card;
  
  PasswordConfirmAction(SelectAreaAction selectAreaAction, StarCard card)
  {
    this.selectAreaAction = selectAreaAction;
    this.card = card;
  }
  
  public final void execute()
  {
    GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
    MessageSender.getInstance().joinRoom(this.selectAreaAction.screen.areaIndex, this.card.id, GameCanvas.messageScreen.input.getText());
    GameCanvas.closeDialog();
  }
}
