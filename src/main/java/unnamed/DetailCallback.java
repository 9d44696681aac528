/*
 * Shows the selected card's details: a DetailPanel filled from the card goes into the shared
 * notice popup at 160 by 160 with one exit label, then the close command runs. With no selection
 * nothing runs.
 */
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
        DetailPanel detailPanel = new DetailPanel(this, screen.selectedCard.animal.id);
        screen.selectedCard.copyTo(detailPanel);
        TextLabel exitButton = new TextLabel("Tho\u00e1t", new CloseCallback(this));
        NoticePopup.getInstance().show("Th\u00f4ng tin chi ti\u1ebft", 160, 160, detailPanel, null, null, exitButton);
        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
