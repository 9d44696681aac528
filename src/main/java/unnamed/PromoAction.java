package unnamed;

import main.GameCanvas;

final class PromoAction implements Action {
    private PopupManager menu;

    PromoAction(PopupManager menu1) {
        menu = menu1;
    }

    public final void execute() {
        GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.portal.example");
        MessageSender.getInstance().sendPetList(PetHomeScreen.getInstance().mode, menu.selectedItems);
    }
}
