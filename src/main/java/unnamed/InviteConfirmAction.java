package unnamed;

final class InviteConfirmAction implements Action {
   private InviteAction owner;

   InviteConfirmAction(InviteAction var1) {
      this.owner = var1;
   }

   public final void execute() {
      RegisterCanvas.exitApp();
   }
}
