package unnamed;

final class ForgotPasswordAction implements Action {
   private RegisterCanvas owner;

   ForgotPasswordAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      this.owner.forgotMode = true;
      this.owner.confirmField.active = false;
      this.owner.passwordField.active = false;
      this.owner.accountField.active = true;
      this.owner.focusRef = this.owner.accountField.focusRef;
      if (this.owner.accountField.y < this.owner.passwordField.y) {
         int swapY = this.owner.passwordField.y;
         this.owner.passwordField.y = this.owner.accountField.y;
         this.owner.accountField.y = swapY;
      }

      this.owner.layoutFields();
   }
}
