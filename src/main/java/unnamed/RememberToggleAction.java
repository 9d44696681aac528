package unnamed;

final class RememberToggleAction implements Action {
   private RegisterCanvas owner;

   RememberToggleAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      if (this.owner.rememberAccount) {
         this.owner.rememberAccount = false;
      } else {
         this.owner.rememberAccount = true;
      }

   }
}
