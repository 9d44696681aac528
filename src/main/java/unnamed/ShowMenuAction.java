/*
 * Left soft key action that opens the register screen's menu for its current mode.
 */
package unnamed;

final class ShowMenuAction implements Action {
   private RegisterCanvas owner;

   ShowMenuAction(RegisterCanvas owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.showMenu();
   }
}
