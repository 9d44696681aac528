/*
 * Dismisses the shared notice popup when run; the constructor argument is not kept.
 */
package unnamed;

final class CloseCallback implements Action {
    CloseCallback(DetailCallback detailCallback) {
    }

    public final void execute() {
        NoticePopup.getInstance().dismiss();
    }
}
