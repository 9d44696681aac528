package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class ClosePetMenuAction
	implements Action
{
	private PetHomeScreen s;

	ClosePetMenuAction(final PetHomeScreen s) {
		super();
		this.s = s;
	}

	public final void execute() {
		this.s.petMode = false;
		GameCanvas.menu.open = false;
		GameCanvas.menu.locked = false;
		this.s.selectedCard.selected = false;
		this.s.selectedCard = null;
		if (this.s.mode != NuoiThuMidlet.settings.level) {
			this.s.rightCommand = PetHomeScreen.getHomeCommand(this.s);
		}
		else {
			this.s.rightCommand = null;
		}
	}
}
