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
    MessageSender.getInstance().sendBytePairFive(this.screen.areaId, this.screen.slotId);
    this.screen.centerButton = null;
  }
}
