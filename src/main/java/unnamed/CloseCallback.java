package unnamed;

final class CloseCallback implements Action {
    CloseCallback(DetailCallback detailCallback) {
    }

    public final void run() {
        NoticePopup.getInstance().dismiss();
    }
}
