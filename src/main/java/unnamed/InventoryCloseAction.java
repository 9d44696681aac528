/*
 * Action that closes the inventory dialog it was built with when executed.
 */
package unnamed;

final class InventoryCloseAction implements Action
{

    InventoryCloseAction(InventoryDialog dialog)
    {
        inv = dialog;
    }

    public final void execute()
    {
        inv.close();
    }

    private InventoryDialog inv;
}
