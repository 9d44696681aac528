package unnamed;

final class CloseMenuAction
	implements Action
{
	private PetHomeScreen s;

	CloseMenuAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void perform() {
		this.s.openSelectFromPets(0);
	}
}
