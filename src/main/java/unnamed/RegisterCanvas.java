/*
 * The login screen, which also handles registration and password recovery through its registerMode
 * and forgotMode flags. The constructor builds the background image once and creates the three
 * text fields, loading any remembered account. Each update slides the fields in from off-screen,
 * eases the ribbon and logo into place, runs the ribbon bounce and picks the right soft key for
 * the current mode. paint draws the scene and only the labels that mode needs. handleInput and
 * onKey move focus between the fields and feed keys to the focused one, while the soft key and
 * menu actions call back into submitRegistration, saveAccount, showMenu and requestPasswordReset.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class RegisterCanvas extends Screen {
   private static boolean introShown = false;
   public MenuItem accountField;
   public MenuItem passwordField;
   public MenuItem confirmField;
   /**
    * Selected row: 0 is the account field, 1 the password field and 2 the confirm field, which in
    * login mode is the row holding the remember checkbox.
    */
   private int selectedIndex;
   /**
    * X position the fields slide to; layoutFields starts them at its negative so they enter from
    * the left.
    */
   private int slideOffset;
   /**
    * Static ribbon Y, reset to -50 by resetScroll and eased toward baseY in update.
    */
   private static int slideY;
   private int baseY;
   /**
    * Stored under the key oncheck with inverted values: 0 means remember and 1 means forget.
    */
   boolean rememberAccount = false;
   boolean registerMode = false;
   boolean forgotMode = false;
   private TextLabel loginButton;
   private TextLabel rememberButton;
   private TextLabel registerButton;
   private TextLabel forgotButton;
   private Image background;
   /**
    * Ribbon bounce state: the offset starts 40 pixels up, speed grows while moving, and the
    * animation stops once speed goes negative.
    */
   private int bounceSpeed = 0;
   private int bounceOffset = -40;
   private int bounceDirection = 1;
   /**
    * Logo rise, running from -10 after resetScroll up to 17 in steps of 3.
    */
   private int logoOffset = 0;
   private AnimalItem cloudLeft;
   private AnimalItem cloudRight;

   /**
    * Restarts the slide-in of the ribbon, logo and fields each time the screen is shown.
    */
   public final void onShow() {
      this.resetScroll();
      this.layoutFields();
      super.onShow();
   }

   public static void exitApp() {
      NuoiThuMidlet.instance.notifyDestroyed();
   }

   public RegisterCanvas() {
      // Builds the background image once: a sky fill, a row of ground tiles, the map drawn under
      // them, two clouds and wave tiles, so paint only has to blit it.
      GameState.instance.setBackground(0);
      // The image is the ground tile's height plus 72 pixels tall; paint pins it just above the
      // bottom margin.
      int screenHeight = GameAssets.instance.groundTile.getHeight() + 72;
      this.background = Image.createImage(GameCanvas.screenWidth, screenHeight);
      Graphics g = this.background.getGraphics();
      g.setColor(9167615);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int tileWidth = GameAssets.instance.groundTile.getWidth();
      int x = 0;

      while(x < GameCanvas.screenWidth) {
         g.drawImage(GameAssets.instance.groundTile, x, 20, 20);
         x += tileWidth;
      }

      screenHeight = GameAssets.instance.groundTile.getHeight();
      GameState.instance.draw(g, 0, screenHeight);
      // Map width in pixels at 24 per tile. A narrower map is extended with extra tiles: a
      // 240-wide screen and an 8-wide map give x 192 and rowCount (240-192)/24+1 = 3.
      x = GameState.instance.map.width * 24;
      if (x < GameCanvas.screenWidth) {
         int rowCount = (GameCanvas.screenWidth - x) / 24 + 1;
         screenHeight = GameAssets.instance.groundTile.getHeight();
         GameState.instance.drawTileRow(g, x, screenHeight, rowCount, GameState.instance.map.height);
      }

      screenHeight = GameAssets.instance.groundTile.getHeight() - 38;
      g.drawImage(GameAssets.instance.cloudImage, GameCanvas.centerX + 50, screenHeight, 20);
      screenHeight = GameAssets.instance.groundTile.getHeight() - 35;
      g.drawImage(GameAssets.instance.cloudImage, GameCanvas.centerX - 80, screenHeight, 20);
      screenHeight = GameCanvas.screenWidth / 3;
      int waveWidth = GameAssets.instance.waveTile.getWidth();
      int waveX = 0;

      // Anchor 20 is TOP|LEFT, so the waves are tiled left to right across the left third.
      while(waveX < screenHeight) {
         g.drawImage(GameAssets.instance.waveTile, waveX, GameAssets.instance.groundTile.getHeight() - 10, 20);
         waveX += waveWidth;
      }

      waveX = GameCanvas.twoThirdsX;
      int endX = GameCanvas.screenWidth;

      // Anchor 24 is TOP|RIGHT, so these waves are laid from the right edge leftward until they
      // pass the two-thirds mark.
      while(endX > waveX) {
         g.drawImage(GameAssets.instance.waveTile, endX, GameAssets.instance.groundTile.getHeight() - 10, 24);
         endX -= waveWidth;
      }

      this.baseY = GameCanvas.centerY - 100;
      this.resetScroll();
      // Both sprites get the same roaming box along the lower part of the screen and start from
      // different points.
      this.cloudLeft = new AnimalItem(6);
      this.cloudRight = new AnimalItem(6);
      this.cloudRight.originX = this.cloudLeft.originX = 0;
      this.cloudRight.originY = this.cloudLeft.originY = GameCanvas.screenHeight - GameAssets.instance.groundTile.getHeight() / 2 - GameCanvas.bottomMargin - 16;
      this.cloudRight.rangeWidth = this.cloudLeft.rangeWidth = GameCanvas.screenWidth - 23;
      this.cloudRight.rangeHeight = this.cloudLeft.rangeHeight = GameCanvas.screenHeight - GameCanvas.bottomMargin - this.cloudRight.originY - 16;
      this.cloudLeft.moveTo(new Point(50, 50));
      this.cloudRight.moveTo(new Point(100, 100));
      // This local is reused as the field width before a 15-pixel inset: screen width minus 30,
      // clamped to the range 70 to 99.
      screenHeight = GameCanvas.screenWidth - 30;
      if (screenHeight < 70) {
         screenHeight = 70;
      }

      if (screenHeight > 99) {
         screenHeight = 99;
      }

      System.out.println("game canvas w " + GameCanvas.screenWidth + " h " + GameCanvas.screenHeight);
      // Shift binds looser than minus. At width 240 the clamped value is 99, so slideOffset is
      // (141>>1)+30 = 100 and the fields are 84 wide. Narrow screens use a fixed 80, so width 176
      // gives 48+5 = 53.
      if (GameCanvas.screenWidth > 180) {
         this.slideOffset = (GameCanvas.screenWidth - screenHeight >> 1) + 30;
      } else {
         screenHeight = 80;
         this.slideOffset = (GameCanvas.screenWidth - 80 >> 1) + 5;
      }

      this.accountField = new MenuItem();
      this.accountField.y = GameCanvas.centerY - lineHeight - 40;
      this.accountField.width = screenHeight - 15;
      this.accountField.height = lineHeight + 2;
      this.accountField.focused = true;
      this.accountField.setStyle(3);
      // These are set on the MenuItem class itself, so every field shares the same MIDlet and
      // canvas.
      MenuItem.midlet = NuoiThuMidlet.instance;
      MenuItem.canvas = GameCanvas.instance;
      this.passwordField = new MenuItem();
      this.passwordField.y = GameCanvas.centerY - 35;
      this.passwordField.width = screenHeight - 15;
      this.passwordField.height = lineHeight + 2;
      this.passwordField.focused = false;
      this.passwordField.setStyle(2);
      this.confirmField = new MenuItem();
      this.confirmField.y = GameCanvas.centerY - 5;
      this.confirmField.width = screenHeight - 15;
      this.confirmField.height = lineHeight + 2;
      this.confirmField.focused = false;
      this.confirmField.setStyle(2);
      // A stored value of 0 means the account was saved as remembered; see saveAccount.
      if (RandomUtil.loadInt("oncheck") == 0) {
         this.rememberAccount = true;
      } else {
         this.rememberAccount = false;
      }

      // Prefills the fields from storage; saveAccount stores empty strings when remember is off.
      this.accountField.setText(RandomUtil.loadString("onac"));
      this.passwordField.setText(RandomUtil.loadString("onpass"));
      this.layoutFields();
      this.selectedIndex = 0;
      this.loginButton = new TextLabel("games.example", new SaveAccountAction(this));
      this.rememberButton = new TextLabel("Nhớ", new RememberToggleAction(this));
      leftCommand = new TextLabel("Menu", new ShowMenuAction(this));
      this.registerButton = new TextLabel("Đăng ký", new SubmitAction(this));
      this.forgotButton = new TextLabel("Quên mật khẩu", new ForgotAction(this));
      // Login mode starts with the login button on the right soft key and the account field's
      // command in the center.
      rightCommand = this.loginButton;
      centerCommand = this.accountField.command;
   }

   /**
    * Keys go only to the focused field, and the confirm field takes them only in registration
    * mode; the base Screen handling runs afterward.
    */
   public final void onKey(int keyCode) {
      if (this.accountField.focused) {
         this.accountField.onKey(keyCode);
      } else if (this.passwordField.focused) {
         this.passwordField.onKey(keyCode);
      } else if (this.registerMode && this.confirmField.focused) {
         this.confirmField.onKey(keyCode);
      }

      super.onKey(keyCode);
   }

   /**
    * Checks run in order: all three fields are filled, every account character passes
    * MenuItem.isValidChar, and the password equals its confirmation. The first failure shows a
    * message and stops; only after all pass is the connection opened and the registration sent.
    */
   protected final void submitRegistration() {
      if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals("")) {
         char[] chars = this.accountField.getText().toCharArray();
         int count = chars.length;

         for(int i = 0; i < count; ++i) {
            if (!MenuItem.isValidChar(chars[i])) {
               GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
               return;
            }
         }

         if (!this.passwordField.getText().equals(this.confirmField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
         }

         QueueFactory.getInstance().connect(NuoiThuMidlet.serverHost, NuoiThuMidlet.serverPort);
         MessageSender.getInstance().sendRegistration(NuoiThuMidlet.pollInterval, this.accountField.getText(), this.passwordField.getText());
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   /**
    * Login mode gets the full menu, while register or forgot mode gets a single extra entry that
    * returns to login. Exit is always added last.
    */
   protected final void showMenu() {
      Vector items = new Vector();
      if (!this.registerMode && !this.forgotMode) {
         items.addElement(new TextLabel("Đăng ký", new RegisterAction(this)));
         items.addElement(new TextLabel("Quên mật khẩu", new ForgotPasswordAction(this)));
         items.addElement(new TextLabel("Diễn đàn", new ForumPromptAction(this)));
         items.addElement(new TextLabel("Cập nhật phiên bản", new UpdatePromptAction(this)));
         items.addElement(new TextLabel("Xóa dữ liệu", new ClearDataAction(this)));
         items.addElement(new TextLabel("Giới thiệu", new AboutAction(this)));
      } else {
         items.addElement(new TextLabel("games.example", new LoginAction(this)));
      }

      items.addElement(new TextLabel("Thoát", new InviteAction(this)));
      GameCanvas.menu.show(items, 0);
   }

   /**
    * Needs both account and password. It sends the login, then stores the remember flag and, only
    * when remembering, the credentials; otherwise it blanks them.
    */
   protected final void saveAccount() {
      if (this.accountField.getText().length() != 0 && this.passwordField.getText().length() != 0) {
         GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.games.example");
         QueueFactory.getInstance().connect(NuoiThuMidlet.serverHost, NuoiThuMidlet.serverPort);
         MessageSender.getInstance().sendLogin(this.accountField.getText(), this.passwordField.getText(), NuoiThuMidlet.version);
         if (this.rememberAccount) {
            RandomUtil.saveInt("oncheck", 0);
            RandomUtil.saveString("onac", GameCanvas.registerScreen.accountField.getText());
            RandomUtil.saveString("onpass", GameCanvas.registerScreen.passwordField.getText());
         } else {
            RandomUtil.saveInt("oncheck", 1);
            RandomUtil.saveString("onac", "");
            RandomUtil.saveString("onpass", "");
         }
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   public final void update() {
      this.cloudRight.update();
      this.cloudLeft.update();
      // Each field moves half the remaining gap, rounded up, so it lands exactly. With slideOffset
      // 60 and x starting at -60, x goes 0, 30, 45, 53, 57, 59, 60.
      if (this.accountField.x != this.slideOffset) {
         this.accountField.x += this.slideOffset - this.accountField.x + 1 >> 1;
      }

      if (this.passwordField.x != this.slideOffset) {
         this.passwordField.x += this.slideOffset - this.passwordField.x + 1 >> 1;
      }

      if (this.confirmField.x != this.slideOffset) {
         this.confirmField.x += this.slideOffset - this.confirmField.x + 1 >> 1;
      }

      this.accountField.update();
      this.passwordField.update();
      // The confirm field is only updated while registering, matching when it is painted.
      if (this.registerMode) {
         this.confirmField.update();
      }

      // The ribbon moves half the gap, rounded down; going from -50 toward 60 it passes 5, 32, 46,
      // 53.
      if (this.baseY != slideY) {
         slideY += this.baseY - slideY >> 1;
      }

      if (this.logoOffset < 17) {
         this.logoOffset += 3;
      }

      // Right soft key priority is forgot mode, then register mode, then the remember toggle when
      // row 2 is selected, whose label switches with rememberAccount; otherwise it is the login
      // button.
      if (this.forgotMode) {
         rightCommand = this.forgotButton;
      } else if (this.registerMode) {
         rightCommand = this.registerButton;
      } else if (this.selectedIndex == 2) {
         rightCommand = this.rememberButton;
         if (this.rememberAccount) {
            rightCommand.text = "Không";
         } else {
            rightCommand.text = "Nhớ";
         }
      } else {
         rightCommand = this.loginButton;
      }

      // Speed changes by 2 per tick in the current direction, and an overshoot above 0 flips the
      // direction and cuts speed by 4. From -40 the offset goes -40, -38, -34, -28, -20, -10, 2,
      // then moves back up with speed 10 until speed hits 0 and it falls again. It stops once a
      // bounce leaves speed negative.
      if (this.bounceSpeed >= 0) {
         this.bounceOffset += this.bounceDirection * this.bounceSpeed;
         this.bounceSpeed += this.bounceDirection << 1;
         if (this.bounceSpeed <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         if (this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceSpeed -= 4;
         }
      }

   }

   public final void paint(Graphics g) {
      g.setColor(9167615);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight() - GameCanvas.bottomMargin, 0);
      // The panel starts 70 pixels left of the account field, or 50 on screens up to 200 wide.
      // With width screenWidth - 2*panelX it stays centred while sliding in with the fields.
      int panelX = this.accountField.x - 70;
      if (GameCanvas.screenWidth <= 200) {
         panelX = this.accountField.x - 50;
      }

      // the cloud lower on screen is drawn last
      if (this.cloudRight.position.y < this.cloudLeft.position.y) {
         this.cloudRight.draw(g);
         this.cloudLeft.draw(g);
      } else {
         this.cloudLeft.draw(g);
         this.cloudRight.draw(g);
      }

      int logoX = GameCanvas.centerX - GameAssets.instance.iconImage.getWidth() / 2;
      // The logo is drawn at baseY - logoOffset, so as logoOffset runs from -10 to 17 its y goes
      // from baseY+10 to baseY-17.
      GraphicsUtil.drawLogo(g, logoX + 26, this.baseY - this.logoOffset);
      GraphicsUtil.drawPanel(g, panelX, this.baseY + 25, GameCanvas.screenWidth - (panelX << 1), 110);
      int ribbonX = GameCanvas.centerX + 20;
      GraphicsUtil.drawRibbon(g, ribbonX, slideY + this.bounceOffset);
      this.accountField.paint(g);
      // Forgot mode paints only the account field, and registration adds the confirm field.
      if (!this.forgotMode) {
         this.passwordField.paint(g);
      }

      if (this.registerMode) {
         this.confirmField.paint(g);
      }

      // The labels below lie outside the field boxes, so the clip is reset to the whole screen
      // first.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int labelOffset;
      // Wide screens get full labels 62 to 65 pixels left of each field, while screens up to 200
      // wide get short ones 35 pixels left; labelOffset shifts the checkbox to match.
      if (GameCanvas.screenWidth > 200) {
         BitmapFont.drawArialText(g, "Tài khoản", this.accountField.x - 65, this.accountField.y + 4, 16777215, 0);
         if (!this.forgotMode) {
            BitmapFont.drawArialText(g, "Mật khẩu", this.passwordField.x - 62, this.passwordField.y + 4, 16777215, 0);
         }

         if (this.registerMode) {
            BitmapFont.drawArialText(g, "Nhập lại", this.confirmField.x - 62, this.confirmField.y - 3, 16777215, 0);
            BitmapFont.drawArialText(g, "Mật khẩu", this.confirmField.x - 62, this.confirmField.y + 11, 16777215, 0);
         }

         labelOffset = 10;
      } else {
         BitmapFont.drawArialText(g, "TK:", this.accountField.x - 35, this.accountField.y + 4, 16777215, 0);
         if (!this.forgotMode) {
            BitmapFont.drawArialText(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 16777215, 0);
         }

         if (this.registerMode) {
            BitmapFont.drawArialText(g, "NL", this.confirmField.x - 35, this.confirmField.y - 3, 16777215, 0);
            BitmapFont.drawArialText(g, "MK", this.confirmField.x - 35, this.confirmField.y + 11, 16777215, 0);
         }

         labelOffset = 0;
      }

      // In login mode the confirm row is unused, so the remember checkbox and its text sit there,
      // and the checkbox receives selectedIndex.
      if (!this.registerMode && !this.forgotMode) {
         GraphicsUtil.drawCheckbox(g, this.accountField.x - 30 + labelOffset, this.confirmField.y + 11, 11, 11, this.selectedIndex, this.rememberAccount);
         BitmapFont.drawArialText(g, "Hack - Crack", this.accountField.x - 15 + labelOffset, this.confirmField.y + 10, 16777215, 0);
      }

      // Draws the version string at the top right; anchor 24 is TOP|RIGHT.
      BitmapFont.drawRenderedText(g, NuoiThuMidlet.version, GameCanvas.screenWidth - 2, 2, 16776960, 0, 24);
      super.paint(g);
   }

   public final void handleInput() {
      boolean changed = false;
      // A tap inside a field's box selects its row. A tap on row 2 outside registration also
      // toggles remember, since that row is the checkbox.
      if (GameCanvas.pointerReleased) {
         if (GameCanvas.isPointerInside(this.accountField.x, this.accountField.y, this.accountField.width, this.accountField.height)) {
            changed = true;
            this.selectedIndex = 0;
         } else if (GameCanvas.isPointerInside(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
            changed = true;
            this.selectedIndex = 1;
         } else if (GameCanvas.isPointerInside(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
            changed = true;
            this.selectedIndex = 2;
            if (!this.registerMode && this.selectedIndex == 2) {
               this.rememberButton.action.execute();
            }
         }
      }

      // Keys 2 and 8 move the selection up and down, wrapping within 0 to 2, and are cleared so
      // that one press moves once.
      if (GameCanvas.pressedKeys[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = 2;
         }

         changed = true;
         GameCanvas.pressedKeys[2] = false;
      } else if (GameCanvas.pressedKeys[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex > 2) {
            this.selectedIndex = 0;
         }

         changed = true;
         GameCanvas.pressedKeys[8] = false;
      }

      // Focus follows the selection. On row 2 outside registration no field is focused and the
      // center command is left as it was.
      if (changed) {
         if (this.selectedIndex == 1) {
            this.accountField.focused = false;
            this.passwordField.focused = true;
            this.confirmField.focused = false;
            centerCommand = this.passwordField.command;
         } else if (this.selectedIndex == 0) {
            this.accountField.focused = true;
            this.passwordField.focused = false;
            this.confirmField.focused = false;
            centerCommand = this.accountField.command;
         } else {
            this.accountField.focused = false;
            this.passwordField.focused = false;
            if (this.registerMode) {
               this.confirmField.focused = true;
               centerCommand = this.confirmField.command;
            }
         }
      }

      super.handleInput();
   }

   private void resetScroll() {
      slideY = -50;
      this.logoOffset = -10;
   }

   /**
    * Puts every field at -slideOffset, off the left edge, so update slides them back in; it runs
    * on show and on each mode switch.
    */
   public final void layoutFields() {
      this.accountField.x = -this.slideOffset;
      this.passwordField.x = -this.slideOffset;
      this.confirmField.x = -this.slideOffset;
   }

   /**
    * Sends an SMS through the MIDlet and reports the outcome with a success or failure message
    * action.
    */
   public final void sendMessage(String address, String message) {
      NuoiThuMidlet.sendSms(address, message, new SmsSuccessAction(this), new SmsFailAction(this));
   }

   /**
    * Needs an account name; the recovery request itself is only sent once the user confirms the
    * info dialog.
    */
   static void requestPasswordReset(RegisterCanvas canvas) {
      if (canvas.accountField.getText().equals("")) {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      } else {
         GameCanvas.showInfoDialog("Chỉ có thể lấy lại mật khẩu bằng SĐT đã đăng ký", new ForgotConfirmAction(canvas));
      }
   }
}
