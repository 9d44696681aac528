/*
 * Cancels food placement on the screen held by a PlaceFoodAction: clears its placing flag,
 * restores its done command, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class CancelPlaceAction
  implements Action
{
  private PlaceFoodAction placeAction;
  
  CancelPlaceAction(PlaceFoodAction placeAction)
  {
    this.placeAction = placeAction;
  }
  
  public final void execute()
  {
    this.placeAction.screen.placing = false;
    this.placeAction.screen.rightCommand = this.placeAction.screen.doneCommand;
    GameCanvas.closeDialog();
  }
}
