/*
 * When executed, asks the area list screen to show its update notice.
 */
package unnamed;

final class ExitAction
  implements Action
{
  private AreaListScreen screen;
  
  ExitAction(AreaListScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    this.screen.showUpdateNotice();
  }
}
