/*
 * Handles the disease action for the selected card. With illness -1 or 0 it only shows a message;
 * otherwise it checks the kind-2 stock of the illness's drug: none gives a ShopPanel whose action
 * reopens the pet chooser, some gives a DiseaseInfoPanel whose action is a SendVisitAction. The
 * card's values are copied in before the popup shows.
 */
package unnamed;

final class ShopCallback implements Action {
    final PetHomeScreen screen;

    ShopCallback(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.selectedCard != null) {
            if (screen.selectedCard.illness == -1 || screen.selectedCard.illness == 0) {
                main.GameCanvas.showMessage("");
            } else {
                int inventoryCount = ZooStorage.getInstance().getDrugQuantity(2, screen.selectedCard.illness);
                ItemTooltip tooltip = ZooStorage.getInstance().getDrug(screen.selectedCard.illness);
                AnimalItem shopItem;
                TextLabel actionLabel;

                if (inventoryCount == 0) {
                    shopItem = new ShopPanel(this, screen.selectedCard.animal.id, tooltip);
                    actionLabel = new TextLabel("", new ShopCloseCallback(this));
                } else {
                    shopItem = new DiseaseInfoPanel(this, screen.selectedCard.animal.id, tooltip, inventoryCount);
                    actionLabel = new TextLabel("", new SendVisitAction(this, shopItem, tooltip));
                }

                screen.selectedCard.copyTo(shopItem);

                NoticePopup.getInstance().show("", 160, 180, shopItem, null, actionLabel, new TextLabel("Tho\u00e1t", new CloseScreenAction(this)));
            }
        }

        // The close command runs in every case, including no selection.
        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
