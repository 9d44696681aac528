/*
 * Returns the register screen to plain login mode by clearing the register and forgot flags and
 * focusing the account field.
 */
package unnamed;

final class LoginAction implements Action {
   private RegisterCanvas owner;

   LoginAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.registerMode = false;
      this.owner.forgotMode = false;
      this.owner.confirmField.focused = false;
      this.owner.passwordField.focused = false;
      this.owner.accountField.focused = true;
      this.owner.centerCommand = this.owner.accountField.command;
      // Login puts the account field back on the upper row above the password, undoing the swap
      // that forgot mode makes. layoutFields restarts the slide-in.
      if (this.owner.accountField.y > this.owner.passwordField.y) {
         int swapY = this.owner.passwordField.y;
         this.owner.passwordField.y = this.owner.accountField.y;
         this.owner.accountField.y = swapY;
      }

      this.owner.layoutFields();
   }
}
