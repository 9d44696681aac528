package unnamed;

final class InventoryCloseAction implements Action
{

    InventoryCloseAction(InventoryDialog inventorydialog)
    {
        inv = inventorydialog;
    }

    public final void run()
    {
        inv.close();
    }

    private InventoryDialog inv;
}
