package unnamed;

import java.util.Vector;

/**
 * Leaves the shop and, for slot 4, shows a chooser with the screen's pets;
 * for slot 5, breeds the pets. Re-enables the shop preview afterwards.
 */
final class ShowFriendChooserAction implements Action {
	final PetHomeScreen screen;

	private final Slot target;

	ShowFriendChooserAction(PetHomeScreen screen, Slot target) {
		this.screen = screen;
		this.target = target;
	}

	public final void execute() {
		ShopScreen.getInstance().exit();

		// Slot ids other than 4 and 5 only exit the shop and re-enable the preview.
		if (target.id == 4) {
			TextLabel closeLabel = new TextLabel("\u0110\u00f3ng", new CloseChooserAction(this));
			TextLabel chooseLabel = new TextLabel("Ch\u1ecdn", new ConfirmChooserAction(this, target));
			// The pets are copied into a new Vector, so the popup does not hold the screen's own
			// list.
			Vector pets = new Vector();
			for (int i = 0; i < screen.pets.size(); i++) {
				pets.addElement(screen.pets.elementAt(i));
			}
			PopupManager.getInstance().setItems(pets);
			PopupManager.getInstance().show("Ch\u1ecdn th\u00fa", 160, 160, null, chooseLabel, closeLabel);
		} else if (target.id == 5) {
			screen.breedPets();
		}

		ShopScreen.getInstance().showPreview = true;
	}
}
