package unnamed;

final class MainMenuCallback implements Action {
    MainMenuCallback(MainMenuAction parent) {
    }

    public final void run() {
        String msg = "";
        main.canvas.showBusyDialog(msg);
        MessageSender sender = MessageSender.getInstance();
        sender.sendShortOne(1);
    }
}
