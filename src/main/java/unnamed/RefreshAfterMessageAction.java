/*
 * Action that finishes the feeding screen first and then closes the dialog that is currently open.
 */
package unnamed;

import main.GameCanvas;

final class RefreshAfterMessageAction
  implements Action
{
  private FeedingScreen screen;
  
  RefreshAfterMessageAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    this.screen.finish();
    GameCanvas.closeDialog();
  }
}
