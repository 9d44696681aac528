/*
 * Wipes every stored record through the zoo storage when this menu entry runs.
 */
package unnamed;

final class ClearDataAction implements Action {
   ClearDataAction(RegisterCanvas screen) {
   }

   public final void execute() {
      ZooStorage.clearAllRecords();
   }
}
