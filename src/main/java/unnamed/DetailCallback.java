package unnamed;

final class DetailCallback
        implements Action {
    private PetHomeScreen screen;

    DetailCallback(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.selectedCard == null) {
            return;
        }
        DetailPanel detailPanel = new DetailPanel(this, screen.selectedCard.animal.level);
        screen.selectedCard.copyTo(detailPanel);
        String exitLabel = "Tho\u00e1t";
        CloseCallback closeCallback = new CloseCallback(this);
        TextLabel exitButton = new TextLabel(exitLabel, closeCallback);
        String title = "Th\u00f4ng tin chi ti\u1ebft";
        int anchorX = 160;
        int anchorY = 160;
        NoticePopup.getInstance().show(title, anchorX, anchorY, detailPanel, null, null, exitButton);
        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
