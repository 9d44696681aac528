package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class BuyAnimalTypeTwoAction implements Action
{
	private PetHomeScreen s;
	private final int cost;

	BuyAnimalTypeTwoAction(final PetHomeScreen s, final int cost) {
		super();
		this.s = s;
		this.cost = cost;
	}

	public final void execute() {
		if (NuoiThuMidlet.settings.currency[1] < this.cost) {
			GameCanvas.showMessage("Không đủ tiền");
		}
		else {
			this.s.timer = 1;
			PetHomeScreen.getInstance().reset();
		}
	}
}
