/*
 * Flips the register screen's remember-account flag, which saveAccount reads to decide whether
 * credentials are stored.
 */
package unnamed;

final class RememberToggleAction implements Action {
   private RegisterCanvas owner;

   RememberToggleAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.rememberAccount) {
         this.owner.rememberAccount = false;
      } else {
         this.owner.rememberAccount = true;
      }

   }
}
