/*
 * Reads the friend-search form, sends a player search and then closes the form.
 */
package unnamed;

import main.GameCanvas;
import main.NuoiThuMidlet;

final class SearchAction implements Action {
    private FriendSearchMenu screen;

    SearchAction(final FriendSearchMenu screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Blank level or gold rows are sent as 0 instead of being parsed.
        int level = 0;
        String value;
        if ((value = FriendSearchMenu.getItems(this.screen)[1].getText().trim())
                .compareTo("") != 0)
            level = Integer.parseInt(value);
        int gold = 0;
        if ((value = FriendSearchMenu.getItems(this.screen)[2].getText().trim())
                .compareTo("") != 0)
            gold = Integer.parseInt(value);
        // Only the exact text "Nam" gives 1; "Nữ" or any other text gives 0.
        final int male = (FriendSearchMenu.getItems(this.screen)[3].getText()
                .compareTo("Nam") == 0) ? 1 : 0;
        final String searchName = FriendSearchMenu.getItems(this.screen)[0].getText().toLowerCase();
        // Searching for one's own name, compared case-insensitively, shows a message and leaves
        // the form open.
        if (searchName.compareTo(NuoiThuMidlet.player.playerName.toLowerCase()) == 0) {
            GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        // Row 0 is sent as typed, not lowercased, after the focused row index.
        MessageSender.getInstance()
                .searchPlayers(screen.selectedIndex, FriendSearchMenu.getItems(screen)[0].getText(), level, gold, male);
        this.screen.goBack();
    }
}
