/*
 * Right soft key action in registration mode that validates and submits the form.
 */
package unnamed;

final class SubmitAction implements Action {
   private RegisterCanvas owner;

   SubmitAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.submitRegistration();
   }
}
