/*
 * Switches the register screen into forgot-password mode, where only the account field is painted
 * and focused.
 */
package unnamed;

final class ForgotPasswordAction implements Action {
   private RegisterCanvas owner;

   ForgotPasswordAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.forgotMode = true;
      this.owner.confirmField.focused = false;
      this.owner.passwordField.focused = false;
      this.owner.accountField.focused = true;
      this.owner.centerCommand = this.owner.accountField.command;
      // Forgot mode hides the password field, so the account field takes the lower of the two
      // rows. layoutFields then moves all fields off-screen so they slide back in.
      if (this.owner.accountField.y < this.owner.passwordField.y) {
         int swapY = this.owner.passwordField.y;
         this.owner.passwordField.y = this.owner.accountField.y;
         this.owner.accountField.y = swapY;
      }

      this.owner.layoutFields();
   }
}
