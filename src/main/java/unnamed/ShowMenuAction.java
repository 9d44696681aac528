package unnamed;

final class ShowMenuAction implements Action {
   private RegisterCanvas owner;

   ShowMenuAction(RegisterCanvas var1) {
      this.owner = var1;
   }

   public final void execute() {
      this.owner.showMenu();
   }
}
