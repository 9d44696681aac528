package unnamed;

final class ShopCallback implements Action {
    final PetHomeScreen screen;

    ShopCallback(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.selectedCard != null) {
            if (screen.selectedCard.illness == -1 || screen.selectedCard.illness == 0) {
                String shopMessage = "";
                main.GameCanvas.showMessage(shopMessage);
            } else {
                ZooStorage storage = ZooStorage.getInstance();
                int inventoryCount = storage.getDrugQuantity(2, screen.selectedCard.illness);
                ItemTooltip tooltip = ZooStorage.getInstance().getDrug(screen.selectedCard.illness);
                AnimalItem shopItem;
                TextLabel screenAction;

                if (inventoryCount == 0) {
                    shopItem = new ShopPanel(this, screen.selectedCard.animal.level, tooltip);
                    screenAction = new TextLabel("", new ShopCloseCallback(this));
                } else {
                    shopItem = new DiseaseInfoPanel(this, screen.selectedCard.animal.level, tooltip, inventoryCount);
                    screenAction = new TextLabel("", new SendVisitAction(this, shopItem, tooltip));
                }

                screen.selectedCard.copyTo(shopItem);

                NoticePopup popup = NoticePopup.getInstance();
                String popupTitle = "";
                int startX = 160;
                int startY = 180;
                AnimalItem popupItem = shopItem;
                TextLabel cancelLabel = screenAction;
                TextLabel closeLabel = new TextLabel("Tho\u00e1t", new CloseScreenAction(this));
                popup.show(popupTitle, startX, startY, popupItem, null, cancelLabel, closeLabel);
            }
        }

        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
