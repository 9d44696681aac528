/*
 * Singleton modal screen that shows and edits the status, mobile number and gender over whatever
 * screen was current when it opened. showPlayer must run before update or paint, because it
 * records the parent screen they delegate to and fills the slots from the Player. The selection
 * index runs from 0 to slots.length, and the extra value stands for the avatar row. Each move sets
 * the center command to a slot's own command, the gender chooser or the avatar button.
 * SaveInfoAction and the gender actions read and write the slots through the static accessors.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class PlayerInfoScreen extends Screen {
  private static PlayerInfoScreen instance;
  private Player player;
  /**
   * Three input fields in display order: status, mobile and gender. Gender is disabled and is
   * changed only through the chooser menu.
   */
  private MenuItem[] slots;
  /**
   * Captions drawn left of the slots. There is one more caption than slots, and the fourth is
   * drawn under the last slot for the avatar row.
   */
  private String[] labels;
  private int slotWidth;
  private int slotX;
  private TextLabel closeButton;
  private TextLabel avatarButton;
  private TextLabel changeButton;
  private TextLabel chooseButton;
  boolean avatarMode;
  /**
   * Screen under this panel. showPlayer sets it, and update, paint and hideInfo all delegate to
   * it.
   */
  private Screen parentScreen;

  public static PlayerInfoScreen getInstance() {
    if (instance == null) {
      instance = new PlayerInfoScreen();
    }
    return instance;
  }

  /**
   * Fills the slots from the given player and remembers the current screen as the parent. It then
   * resets focus to the status slot, with that slot's command in the center.
   */
  public final void showPlayer(Player player) {
    this.player = player;
    this.parentScreen = GameCanvas.currentScreen;
    this.centerCommand = this.slots[0].command;
    this.leftCommand = this.closeButton;

    this.rightCommand = this.changeButton;
    this.slots[0].setText(player.status);
    this.slots[1].setText(player.phone);

    // Gender 1 maps to the female label and any other value to male; SaveInfoAction maps back with
    // the same rule.
    this.slots[2].setText(player.gender == 1 ? "Nữ" : "Nam");
    this.selectedIndex = 0;
    for (int i = 0; i < this.slots.length; i++) {
      this.slots[i].focused = false;
    }
    this.slots[0].focused = true;
    super.onShow();
  }

  public PlayerInfoScreen() {
    this.labels = new String[]{"Status", "Mobile", "Giới tính", "Avatar"};


    this.panelWidth = GameCanvas.threeQuartersX;
    this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
    // Height is eight rows of lineHeight + 2 plus 40 pixels of padding; for example, lineHeight 12
    // gives 14 * 8 + 40 = 152.
    this.panelHeight = ((lineHeight + 2) * 8) + 10 + 30;
    this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
    this.slotWidth = this.panelWidth - 100;
    // Slots start 70 pixels inside the panel and end 30 pixels short of its right edge, leaving
    // the left side for the captions.
    this.slotX = this.panelX + 70;
    // The first slot sits 15 pixels below the panel top plus half a row. Later slots step down by
    // lineHeight + 4, two pixels more than each slot's height.
    int slotY = ((this.panelY + 15) + ((lineHeight + 2) / 2));

    this.slots = new MenuItem[3];
    for (int i = 0; i < this.slots.length; i++) {

      this.slots[i] = new MenuItem();
      this.slots[i].y = slotY;
      this.slots[i].x = this.slotX;
      this.slots[i].width = this.slotWidth;
      this.slots[i].height = lineHeight + 2;
      if (i == 2) {
        this.slots[i].setStyle(1);
      } else {
        this.slots[i].setStyle(0);
      }
      this.slots[i].focused = false;
      slotY += lineHeight + 4;
    }
    this.slots[0].focused = true;
    // Status takes up to 40 characters and mobile up to 11, and the mobile slot is switched to
    // style 1 after the loop.
    this.slots[0].setMaxLength(40);
    this.slots[1].setMaxLength(11);
    this.slots[1].setStyle(1);
    // Gender is never typed into: onKey skips disabled slots, and the chooser button opens the
    // gender menu instead.
    this.slots[2].disabled = true;
    this.changeButton = new TextLabel("Thay đổi", new SaveInfoAction(this));
    this.closeButton = new TextLabel("Đóng", new CancelInfoAction(this));

    this.avatarButton = new TextLabel("Đổi Avatar", new ChangeAvatarAction(this));
    this.chooseButton = new TextLabel("Chọn", new ChooseGenderMenuAction(this));
  }

  /**
   * Clears the soft-key commands, releases the shared scroller and hands the display back to the
   * parent screen.
   */
  public final void hideInfo() {
    this.centerCommand = null;

    this.leftCommand = null;
    this.rightCommand = null;
    GameCanvas.scroller.release();
    this.parentScreen.onShow();
  }

  /**
   * Updates the parent screen first so it keeps running underneath, then each slot.
   */
  public final void update() {
    this.parentScreen.update();
    for (int i = 0; i < this.slots.length; i++) {
      this.slots[i].update();
    }
  }

  /**
   * Handles pointer taps on slots and the up and down keys, updating selectedIndex, slot focus and
   * the center command, then runs Screen's own input handling.
   */
  public final void handleInput() {
    boolean hit = false;
    // A tap inside a slot selects it. The gender slot gets the chooser button as center command,
    // and the other slots get their own command.
    if (GameCanvas.pointerReleased) {
      for (int i = 0; i < this.slots.length; i++) {
        MenuItem slot = this.slots[i];
        if (GameCanvas.isPointerInside(slot.x, slot.y, slot.width, slot.height)) {
          this.selectedIndex = i;
          slot.focused = true;
          if (i == 4) {

            this.centerCommand = this.avatarButton;
          } else if (i == 2) {

            this.centerCommand = this.chooseButton;
            slot.focused = true;
          } else {
            this.centerCommand = slot.command;
          }
          hit = true;
          break;
        }
      }
    }
    // Key 2 moves up and key 8 moves down, wrapping through the extra avatar position. With three
    // slots, up from 0 goes to 3, the avatar row, and down from 3 wraps to 0.
    if (GameCanvas.pressedKeys[2]) {
      // The index guard keeps the avatar position, which has no slot, from being used as an array
      // index.
      if (this.selectedIndex < this.slots.length) this.slots[this.selectedIndex].focused = false;
      this.selectedIndex--;
      if (this.selectedIndex < 0) {
        this.selectedIndex = this.slots.length;
      }
      if (this.selectedIndex < this.slots.length) this.slots[this.selectedIndex].focused = true;
    } else if (GameCanvas.pressedKeys[8]) {
      if (this.selectedIndex < this.slots.length) this.slots[this.selectedIndex].focused = false;
      this.selectedIndex++;
      if (this.selectedIndex > this.slots.length) {
        this.selectedIndex = 0;
      }
      if (this.selectedIndex < this.slots.length) this.slots[this.selectedIndex].focused = true;
    }
    // After a move the center command follows the new position. The key flags are cleared so the
    // same press is not handled again on the next pass.
    if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
      if (this.selectedIndex == this.slots.length) {

        this.centerCommand = this.avatarButton;
      } else if (this.selectedIndex == 2) {
        this.centerCommand = this.chooseButton;
      } else {
        this.centerCommand = this.slots[this.selectedIndex].command;
      }
      GameCanvas.pressedKeys[2] = false;
      GameCanvas.pressedKeys[8] = false;
    }
    // After a tap, focus is recomputed so that only the slot under the pointer stays focused.
    if (hit) {
      for (int i = 0; i < this.slots.length; i++) {
        MenuItem slot = this.slots[i];
        if (GameCanvas.isPointerInside(slot.x, slot.y, slot.width, slot.height)) {
          slot.focused = true;
        } else {
          slot.focused = false;
        }
      }
    }
    super.handleInput();
  }

  /**
   * Forwards a key to each focused, enabled slot among the first slots.length - 1, that is status
   * and mobile; the gender slot never receives keys.
   */
  public final void onKey(int key) {
    int count = this.slots.length - 1;
    for (int i = 0; i < count; i++) {
      if (this.slots[i].focused && !this.slots[i].disabled) {
        this.slots[i].onKey(key);
      }
    }
    super.onKey(key);
  }

  /**
   * Draws the parent screen first so this panel appears over it. It then draws the title,
   * captions, slots, the local player's avatar and the shown player's experience.
   */
  public final void paint(Graphics graphics) {
    this.parentScreen.paint(graphics);
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    GraphicsUtil.drawPanel(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 20, 3968448);
    int textY = this.panelY + 10;

    BitmapFont.drawArialText(graphics, "Thông tin", this.panelX + (this.panelWidth / 2), textY, 16777215, 1);
    // After this loop i equals slots.length, so the next line draws the fourth caption one row
    // below the last slot.
    int i = 0;
    while (i < this.slots.length) {
      BitmapFont.drawArialText(graphics, this.labels[i], this.panelX + 10, this.slots[i].y + 4, 3801118, 4);
      i++;
    }
    BitmapFont.drawArialText(graphics, this.labels[i], this.panelX + 10, this.slots[i - 1].y + 4 + lineHeight, 3801118, 4);
    for (int j = 0; j < this.slots.length; j++) {
      this.slots[j].paint(graphics);
    }
    int avatarTextX = this.panelX + 10;
    int lastSlotY = this.slots[this.slots.length - 1].y;
    int avatarY = lastSlotY + 40;
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

    // The avatar box is 32 by 32, aligned with the slots' x, with its top 25 pixels below the last
    // slot's y (avatarY - 15).
    GraphicsUtil.drawPanel(graphics, this.slots[0].x, avatarY - 15, 32, 32, 1, 5334430, 2844041);
    NuoiThuMidlet.player.avatar.drawIcon(graphics, this.slots[0].x, avatarY - 15);
    // The experience line is 65 pixels below the last slot, with its value 75 pixels right of the
    // caption.
    int expY = avatarY + 25;

    BitmapFont.drawArialText(graphics, "Kinh nghiệm: ", avatarTextX, expY, 3801118, 4);
    BitmapFont.drawArialText(graphics, new StringBuffer().append(this.player.experience).toString(), avatarTextX + 75, expY, 3801118, 4);
    super.paint(graphics);
  }

  /**
   * Draws nothing, so no ticker appears while this panel is shown.
   */
  public final void drawTicker(Graphics graphics) {
  }


  /**
   * Gives the save and gender actions access to the slots.
   */
  static MenuItem[] getSlots(PlayerInfoScreen playerInfoScreen) {
    return playerInfoScreen.slots;
  }


  /**
   * Gives SaveInfoAction the shown player, which it compares against to detect changes.
   */
  static Player getPlayer(PlayerInfoScreen playerInfoScreen) {
    return playerInfoScreen.player;
  }
}
