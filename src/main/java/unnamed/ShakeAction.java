package unnamed;

final class ShakeAction
  implements Action
{
  private FeedingScreen shakeCommandPtr;
  
  ShakeAction(FeedingScreen shakingScreen)
  {
    this.shakeCommandPtr = shakingScreen;
  }
  
  public final void execute()
  {
    MessageSender.getInstance().sendBytePairFour(this.shakeCommandPtr.zone, this.shakeCommandPtr.pen);
    this.shakeCommandPtr.centerCommand = null;
  }
}
