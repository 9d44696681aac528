/*
 * Dialog announcing a completed quest and its gold, dina, experience and item rewards. setReward
 * must run before paint, since it sets the text, the size and the centered position.
 * setCloseAction supplies the single button: its label is drawn at the bottom, and its action runs
 * when that area is tapped. The items are read as Slot objects.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardDialog extends ButtonScreen {
  private String message;
  private int width;


  private int height;
  private int x;
  private int y;
  private int gold;
  private int dina;
  private int exp;
  private Vector items;

  /**
   * Stores the button in the inherited secondButton field, which both paint and update read.
   */
  public final void setCloseAction(TextLabel dialogButton) {
    this.secondButton = dialogButton;
  }


  /**
   * Base height is 120, raised to 170 when a non-empty item list is given. For example, with
   * screenWidth 240 and threeQuartersX 180, x = (240 - 180) >> 1 = 30.
   */
  public final void setReward(int questId, int gold, int dina, int exp, Vector items) {
    this.message = new StringBuffer().append("Nhiệm vụ ").append(questId).append(" hoàn thành").toString();
    this.gold = gold;
    this.dina = dina;
    this.exp = exp;
    this.height = 120;
    this.items = items;
    if (this.items != null && this.items.size() > 0) {
      this.height += 50;
    }
    this.width = GameCanvas.threeQuartersX;
    this.x = (GameCanvas.screenWidth - this.width) >> 1;
    this.y = (GameCanvas.screenHeight - this.height) >> 1;
  }


  public final void paint(Graphics graphics) {
    GraphicsUtil.drawPanel(graphics, null, this.x, this.y, this.width, this.height, 10216959, 3968448);
    int textY = this.y + 20;
    int centerX = this.x + (this.width >> 1);
    BitmapFont.drawArialText(graphics, this.message, centerX, textY, 3801118, 3);
    BitmapFont.drawArialText(graphics, "Bạn nhận được ", centerX, textY + 15, 16727621, 3);
    int rewardY = textY + 15 + 20;
    int rewardX = this.x + 10;

    String goldLabel = "Gold:";
    BitmapFont.drawArialText(graphics, goldLabel, rewardX, rewardY, 3801118, 4);
    // Each value is drawn right after its caption, at an x offset equal to the measured caption
    // width.
    BitmapFont.drawArialText(graphics, new StringBuffer(String.valueOf(this.gold)).toString(), rewardX + BitmapFont.arialRenderer.measureString(goldLabel), rewardY, 3801118, 4);
    // The dina caption and value are placed by measuring the whole text before them, so the
    // separately drawn pieces line up as one "Gold:N Dina:M" line.
    String goldText = new StringBuffer("Gold:").append(this.gold).toString();
    BitmapFont.drawArialText(graphics, " Dina:", rewardX + BitmapFont.arialRenderer.measureString(goldText), rewardY, 3801118, 4);
    String goldDinaText = new StringBuffer("Gold:").append(this.gold).append(" Dina").append(":").toString();
    BitmapFont.drawArialText(graphics, new StringBuffer().append(this.dina).toString(), rewardX + BitmapFont.arialRenderer.measureString(goldDinaText), rewardY, 3801118, 4);
    int expY = rewardY + 15;
    String expLabel = "Kinh nghiệm:";
    BitmapFont.drawArialText(graphics, expLabel, rewardX, expY, 3801118, 4);
    BitmapFont.drawArialText(graphics, new StringBuffer(String.valueOf(this.exp)).toString(), rewardX + BitmapFont.arialRenderer.measureString(expLabel), expY, 3801118, 4);
    // Items start 30 pixels below the experience line and run left to right. Each step moves past
    // the 15-pixel icon, the measured count text and a 20-pixel gap.
    int itemsY = expY + 30;
    int iconX = this.x + 15;
    if (this.items != null) {
      int count = this.items.size();
      for (int i = 0; i < count; i++) {
        Slot slot = (Slot) this.items.elementAt(i);
        slot.drawIcon(graphics, iconX, itemsY);
        int countX = iconX + 15;
        String countText = new StringBuffer(" ").append(slot.count).toString();
        BitmapFont.drawArialText(graphics, countText, countX, itemsY, 3801118, 4);
        iconX = countX + BitmapFont.arialRenderer.measureString(countText) + 20;
      }
    }
    // The button label is centered on the screen, not on the dialog, 20 pixels above the dialog's
    // bottom.
    BitmapFont.drawArialText(graphics, this.secondButton.text, GameCanvas.centerX, (this.y + this.height) - 20, 3801118, 1);
  }

  /**
   * A tap inside a 20-pixel-high box under the label, as wide as the label plus 17 pixels and
   * centered on the screen, runs the button's action before the inherited update.
   */
  public final void update() {
    if (GameCanvas.pointerReleased) {
      int buttonWidth = BitmapFont.arialFont.getStringWidth(this.secondButton.text) + 17;
      int buttonY = (this.y + this.height) - 20;
      if (this.secondButton != null && GameCanvas.isPointerInside(GameCanvas.centerX - (buttonWidth / 2), buttonY, buttonWidth, 20)) {
        this.secondButton.action.execute();
      }
    }
    super.update();
  }
}
