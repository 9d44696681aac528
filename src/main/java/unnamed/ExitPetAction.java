package unnamed;

final class ExitPetAction
	implements Action
{
	ExitPetAction(final PetHomeScreen s)
	{
		super();
	}
	
	public final void perform() {
		NoticePopup.getInstance().dismiss();
	}
}
