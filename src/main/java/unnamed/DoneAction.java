/*
 * Sends the local seat's row of six cell amounts for this zone and pen to the server, marks the
 * screen done, and clears both side commands.
 */
package unnamed;

final class DoneAction
  implements Action
{
  private FeedingScreen screen;
  
  DoneAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    MessageSender.getInstance().placeDiceBets(this.screen.zone, this.screen.pen, this.screen.feedGrid[this.screen.selIndex]);
    this.screen.done = true;
    this.screen.centerCommand = null;
    this.screen.rightCommand = null;
  }
}
