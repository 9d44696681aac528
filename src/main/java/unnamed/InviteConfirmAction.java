/*
 * Confirming branch of InviteAction that simply ends the application.
 */
package unnamed;

final class InviteConfirmAction implements Action {
   private InviteAction owner;

   InviteConfirmAction(InviteAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      RegisterCanvas.exitApp();
   }
}
