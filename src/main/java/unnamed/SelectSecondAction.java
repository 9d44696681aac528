/*
 * Second-pick command: adds the cursor row's item, narrows the list to both picks and offers
 * breeding.
 */
package unnamed;

final class SelectSecondAction implements Action {
    private PopupManager menu;

    SelectSecondAction(PopupManager menu) {
        this.menu = menu;
    }

    public final void execute() {
        AnimalItem pet = (AnimalItem) menu.getSelectedItem();
        menu.selectedItems.addElement(pet);
        PopupManager.setItemsOf(menu, menu.selectedItems);
        menu.centerCommand = menu.breedOption;
        menu.updateScroll();
    }
}
