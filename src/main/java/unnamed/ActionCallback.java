/*
 * Acts on the pet home screen's selected card: if storage has a kind-1 entry with a nonzero count
 * for its animal, the card becomes inactive, stage 4, state 1, taking that entry's id as
 * happiness; otherwise a confirm dialog opens. The close command then always runs.
 */
package unnamed;

final class ActionCallback implements Action {
    final PetHomeScreen screen;

    ActionCallback(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.selectedCard != null) {
            screen.selectedCard.state = 0;
            ZooStorage storage = ZooStorage.getInstance();
            Slot entry = storage.getFoodEntry(1, screen.selectedCard.animal.id);
            int index = screen.selectedCard.animal.id - 1;
            if (entry != null && entry.count != 0) {
                screen.selectedCard.active = false;
                screen.selectedCard.stage = 4;
                screen.selectedCard.happiness = entry.id;
                screen.selectedCard.state = 1;
            } else {
                // ConfirmCallback receives the animal id minus one.
                main.GameCanvas.showConfirmDialog("", new ConfirmCallback(this, index));
            }
        }
        PetHomeScreen.getCloseCommand(screen).action.execute();
    }
}
