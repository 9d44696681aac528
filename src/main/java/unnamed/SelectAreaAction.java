/*
 * Joins the room of the card selected in the area list. A card with a badge first opens a password
 * prompt, whose confirmation PasswordConfirmAction handles; other cards join at once with an empty
 * password.
 */
package unnamed;

import main.GameCanvas;

final class SelectAreaAction
  implements Action
{
  final AreaListScreen screen;
  
  SelectAreaAction(AreaListScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    StarCard card = (StarCard)AreaListScreen.getInstance().selectedItem();
    if (card.hasBadge)
    {
      // protected area: ask for the password first
      GameCanvas.messageScreen.showMessage("Mật khẩu", new PasswordConfirmAction(this, card), 0);
      GameCanvas.activeOverlay = GameCanvas.messageScreen;
    }
    else
    {
      GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.newgames.example");
      MessageSender.getInstance().joinRoom(this.screen.areaIndex, card.id, "");
    }
  }
}
