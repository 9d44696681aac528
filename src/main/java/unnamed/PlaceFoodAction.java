/*
 * Handles the place command for the cursor cell. In placing mode it commits placedValue to the
 * local seat's row when the total stays within 3 units, and offers the done command. Otherwise it
 * reopens the cell: it picks up the cell's current amount (starting at 1 if empty), returns that
 * amount to placedCount, and enters placing mode only for non-owners.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class PlaceFoodAction
  implements Action
{
  final FeedingScreen screen;
  
  PlaceFoodAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    int cell = this.screen.selRow * 3 + this.screen.selCol;
    if (this.screen.placing)
    {
      if (this.screen.placedCount + this.screen.placedValue <= 3)
      {
        this.screen.placing = false;
        this.screen.placedCount = ((byte)(this.screen.placedCount + this.screen.placedValue));
        this.screen.feedGrid[this.screen.selIndex][cell] = this.screen.placedValue;
        this.screen.rightCommand = this.screen.doneCommand;
      }
      else
      {
        GameCanvas.showInfoDialog("Bạn chỉ được đặt tối đa 3 đơn vị", new CancelPlaceAction(this));
      }
    }
    else if (this.screen.feedGrid[this.screen.selIndex][cell] == 0 && this.screen.placedCount == 3)
    {
      GameCanvas.showMessage("Bạn chỉ được đặt tối đa 3 đơn vị");
    }
    else
    {
      this.screen.placedValue = this.screen.feedGrid[this.screen.selIndex][cell];
      if (this.screen.placedValue == 0)
      {
        this.screen.placedValue = 1;
      }
      // Example: with placedCount 3 and 2 units on this cell, placedValue becomes 2 and
      // placedCount 1, so the keys can then choose 0 to 2.
      this.screen.placedCount -= this.screen.feedGrid[this.screen.selIndex][cell];
      if (NuoiThuMidlet.player.id != this.screen.ownerId)
      {
        this.screen.placing = true;
      }
      this.screen.rightCommand = null;
    }
  }
}
