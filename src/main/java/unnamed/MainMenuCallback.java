package unnamed;

final class MainMenuCallback implements Action {
    MainMenuCallback(MainMenuAction parent) {
    }

    public final void execute() {
        String msg = "";
        main.GameCanvas.showBusyDialog(msg);
        MessageSender sender = MessageSender.getInstance();
        sender.sendShortOne(1);
    }
}
