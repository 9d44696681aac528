package unnamed;

final class ResetCameraAction
	implements Action
{
	private PetHomeScreen s;

	ResetCameraAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		this.s.openPetChooser(0, 0);
	}
}
