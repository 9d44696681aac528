/*
 * A short-lived overlay label that draws a string in the bitmap font and drifts upward. show
 * places it and sets its text and colors, and update moves it each tick and finally removes it
 * from the canvas overlay list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FloatingText extends Entity {
   private String text;
   private int color;
   private int outlineColor;

   public final void show(String text, int x, int y, int color, int outlineColor) {
      super.place(x, y);
      this.text = text;
      this.outlineColor = 0;
      this.color = color;
   }

   public final void draw(Graphics g) {
      BitmapFont.drawRenderedText(g, this.text, this.position.x, this.position.y, this.color, this.outlineColor, 2);
   }

   /**
    * Rises two pixels per tick and is removed from the overlays on the update that takes ticks
    * past 20.
    */
   public final void update() {
      --this.position.y;
      --this.position.y;
      ++super.ticks;
      if (super.ticks > 20) {
         GameCanvas.overlays.removeElement(this);
      }
   }
}
