/*
 * First-pick command: stores the cursor row as focusIndex, adds its item and switches to the
 * second-pick and retry commands.
 */
package unnamed;

import main.GameCanvas;

final class SelectFirstAction implements Action {
    private PopupManager menu;

    SelectFirstAction(PopupManager menu) {
        this.menu = menu;
    }

    public final void execute() {
        menu.focusIndex = menu.selectedIndex;
        menu.setFocus(0);
        GameCanvas.scroller.setIndex(0);
        // Keeps the cursor off the picked row: row 0, or row 1 if row 0 was picked.
        if (menu.focusIndex == 0) {
            menu.setFocus(1);
            GameCanvas.scroller.setIndex(1);
        }
        AnimalItem pet = (AnimalItem) PopupManager.getItems(menu).elementAt(menu.focusIndex);
        menu.selectedItems.addElement(pet);
        menu.centerCommand = menu.option2;
        menu.leftCommand = menu.retryOption;
    }
}
