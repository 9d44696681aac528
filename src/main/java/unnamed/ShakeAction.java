/*
 * Asks the server to shake the bowl for this zone and pen and hides the shake command.
 */
package unnamed;

final class ShakeAction
  implements Action
{
  private FeedingScreen screen;
  
  ShakeAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    MessageSender.getInstance().shakeBowl(this.screen.zone, this.screen.pen);
    this.screen.centerCommand = null;
  }
}
