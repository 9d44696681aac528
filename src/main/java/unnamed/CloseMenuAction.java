package unnamed;

final class CloseMenuAction
	implements Action
{
	private PetHomeScreen s;

	CloseMenuAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		this.s.openSelectFromPets(0);
	}
}
