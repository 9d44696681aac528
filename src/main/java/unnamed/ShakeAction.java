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
    MessageSender.getInstance().sendBytePairFour(this.screen.zone, this.screen.pen);
    this.screen.centerCommand = null;
  }
}
