package unnamed;

/**
 * Button action that closes the given item list screen.
 */
final class ItemListCloseAction implements Action
{

    ItemListCloseAction(ItemListScreen listScreen)
    {
        screen = listScreen;
    }

    public final void execute()
    {
        screen.close();
    }

    private ItemListScreen screen;
}
