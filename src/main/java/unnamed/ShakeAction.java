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
    MessageSender.getInstance().sendBytePairFour(this.shakeCommandPtr.areaId, this.shakeCommandPtr.slotId);
    this.shakeCommandPtr.centerButton = null;
  }
}
