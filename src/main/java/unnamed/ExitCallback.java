package unnamed;

final class ExitCallback implements Action {
    ExitCallback(PetHomeScreen screen) {
    }

    public final void run() {
        main.canvas.showBusyDialog("");
        MessageSender sender = MessageSender.getInstance();
        sender.sendCommandEight();
    }
}
