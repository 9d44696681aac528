/*
 * Dismisses the NoticePopup singleton; the given screen is not kept.
 */
package unnamed;

final class ExitPetAction
	implements Action
{
	ExitPetAction(final PetHomeScreen screen)
	{
		super();
	}
	
	public final void execute() {
		NoticePopup.getInstance().dismiss();
	}
}
