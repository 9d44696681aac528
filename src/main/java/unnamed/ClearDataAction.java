package unnamed;

final class ClearDataAction implements Action {
   ClearDataAction(RegisterCanvas var1) {
   }

   public final void execute() {
      ZooStorage.getInstance();
      ZooStorage.clearAllRecords();
   }
}
