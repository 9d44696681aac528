/*
 * Breed command: shows a busy dialog, then passes the owner's id and the popup's selected pets to
 * breedPets.
 */
package unnamed;

import main.GameCanvas;

final class PromoAction implements Action {
    private PopupManager menu;

    PromoAction(PopupManager menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.portal.example");
        MessageSender.getInstance().breedPets(PetHomeScreen.getInstance().ownerId, menu.selectedItems);
    }
}
