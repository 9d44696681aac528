package unnamed;

final class TogglePauseAction
	implements Action
{
	private PetHomeScreen s;

	TogglePauseAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		if (ShopScreen.getInstance().storageMode) {
			this.s.showPetActions();
		}
		else {
			this.s.buyItem();
		}
	}
}
