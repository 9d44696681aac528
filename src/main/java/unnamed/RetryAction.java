package unnamed;

final class RetryAction implements Action {
    private PopupManager menu;

    RetryAction(PopupManager menu1) {
        menu = menu1;
    }

    public final void execute() {
        menu.reset();
    }
}
