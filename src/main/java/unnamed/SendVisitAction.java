package unnamed;

/**
 * Sends the pet interaction for the selected card and target pet,
 * then dismisses the notice popup.
 */
final class SendVisitAction implements Action {

	private ShopCallback screen;
	private final AnimalItem panel;
	private final ItemTooltip pet;

	SendVisitAction(ShopCallback screen, AnimalItem panel, ItemTooltip pet) {
		this.screen = screen;
		this.panel = panel;
		this.pet = pet;
	}

	public final void execute() {
		final ShopCallback callback = this.screen;
		
		MessageSender.getInstance().sendPetInteraction(callback.petHome.mode, panel.owner.id, panel.id, pet.id);
		NoticePopup.getInstance().dismiss();
	}
}
