/*
 * Action that ends the feeding screen by calling its finish method.
 */
package unnamed;

final class ContinueAction
  implements Action
{
  private FeedingScreen screen;
  
  ContinueAction(FeedingScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    this.screen.finish();
  }
}
