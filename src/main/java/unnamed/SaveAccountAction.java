package unnamed;

final class SaveAccountAction implements Action {
   private RegisterCanvas owner;

   SaveAccountAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      this.owner.saveAccount();
   }
}
