package unnamed;

final class ExitPetAction
	implements Action
{
	ExitPetAction(final PetHomeScreen s)
	{
		super();
	}
	
	public final void execute() {
		NoticePopup.getInstance().dismiss();
	}
}
