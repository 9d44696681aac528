package unnamed;

final class InventoryCloseAction implements Action
{

    InventoryCloseAction(InventoryDialog inventorydialog)
    {
        inv = inventorydialog;
    }

    public final void execute()
    {
        inv.close();
    }

    private InventoryDialog inv;
}
