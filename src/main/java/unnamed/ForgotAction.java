/*
 * Forwards to the register screen's password reset check, which needs a non-empty account before
 * it asks for confirmation.
 */
package unnamed;

final class ForgotAction implements Action {
   private RegisterCanvas owner;

   ForgotAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      RegisterCanvas.requestPasswordReset(this.owner);
   }
}
