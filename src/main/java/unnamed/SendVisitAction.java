package unnamed;

/**
 * Sends the pet interaction for the selected card and target pet,
 * then dismisses the notice popup.
 */
final class SendVisitAction implements Action {

	private ShopCallback callback;
	private final AnimalItem panel;
	private final ItemTooltip drug;

	SendVisitAction(ShopCallback callback, AnimalItem panel, ItemTooltip drug) {
		this.callback = callback;
		this.panel = panel;
		this.drug = drug;
	}

	public final void execute() {
		// Sends the owner id, the panel's animal id and card id, and the drug id, then dismisses
		// the popup.
		MessageSender.getInstance().useDrugOnPet(callback.screen.ownerId, panel.animal.id, panel.id, drug.id);
		NoticePopup.getInstance().dismiss();
	}
}
