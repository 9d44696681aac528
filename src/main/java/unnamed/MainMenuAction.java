/*
 * Opens the pet home's pop-up menu, listing its current center command first and six labeled
 * entries after it, each wired to its own action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenuAction implements Action {
   final PetHomeScreen owner;

   MainMenuAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector menuButtons = new Vector();
      // The center command is reused as the first entry, so the menu also offers whatever the
      // center soft key currently does.
      menuButtons.addElement(this.owner.centerCommand);
      menuButtons.addElement(new TextLabel("Nhật ký", new OpenShopAction(this)));
      menuButtons.addElement(new TextLabel("Cá Nhân", new OpenMainMenuAction(this)));
      menuButtons.addElement(new TextLabel("Đổi mật khẩu", new ReturnCallback(this)));
      menuButtons.addElement(new TextLabel("Bảng Xếp Hạng", new MainMenuCallback(this)));
      menuButtons.addElement(new TextLabel("Diễn đàn", new ForumPromptAction2(this)));
      menuButtons.addElement(new TextLabel("Thoát", new InviteFriendAction(this)));
      GameCanvas.menu.show(menuButtons, 0);
   }
}
