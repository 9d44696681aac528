/*
 * Asks the server to open the bowl for this zone and pen and removes the center command that
 * onFeedResult set.
 */
package unnamed;

final class OpenAction
  implements Action
{
  private FeedingScreen screen;
  
  OpenAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    MessageSender.getInstance().openBowl(this.screen.zone, this.screen.pen);
    this.screen.centerCommand = null;
  }
}
