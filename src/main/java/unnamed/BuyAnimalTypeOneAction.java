package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class BuyAnimalTypeOneAction implements Action
{
	private PetHomeScreen s;
	private final int cost;

	BuyAnimalTypeOneAction(final PetHomeScreen s, final int cost) {
		super();
		this.s = s;
		this.cost = cost;
	}

	public final void execute() {
		if (NuoiThuMidlet.settings.currency[0] < this.cost) {
			GameCanvas.showMessage("Không đủ tiền");
		}
		else {
			this.s.timer = 0;
			PetHomeScreen.getInstance().reset();
		}
	}
}
