package unnamed;

final class SubmitAction implements Action {
   private RegisterCanvas owner;

   SubmitAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      this.owner.submitRegistration();
   }
}
