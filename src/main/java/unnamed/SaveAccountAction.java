/*
 * Right soft key action that runs the register screen's login-and-save step.
 */
package unnamed;

final class SaveAccountAction implements Action {
   private RegisterCanvas owner;

   SaveAccountAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.saveAccount();
   }
}
