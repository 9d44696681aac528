package unnamed;

final class ItemListCloseAction implements Action
{

    ItemListCloseAction(ItemListScreen itemlistscreen)
    {
        screen = itemlistscreen;
    }

    public final void execute()
    {
        screen.close();
    }

    private ItemListScreen screen;
}
