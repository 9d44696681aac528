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
		
		MessageSender.getInstance().sendPetInteraction(callback.screen.mode, panel.animal.level, panel.level, pet.level);
		NoticePopup.getInstance().dismiss();
	}
}
