package unnamed;

final class PauseWhenRunningAction
	implements Action
{
	private PetHomeScreen s;

	PauseWhenRunningAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		if (ShopScreen.getInstance().storageMode) {
			this.s.showPetActions();
		}
	}
}
