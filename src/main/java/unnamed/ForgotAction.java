package unnamed;

final class ForgotAction implements Action {
   private RegisterCanvas owner;

   ForgotAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      RegisterCanvas.requestPasswordReset(this.owner);
   }
}
