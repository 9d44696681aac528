package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FloatingText extends Entity {
   private String text;
   private int color;
   private int style;

   public final void show(String var1, int var2, int var3, int var4, int var5) {
      super.place(var2, var3);
      this.text = var1;
      this.style = 0;
      this.color = var4;
   }

   public final void draw(Graphics g) {
      BitmapFont.drawRenderedText(g, this.text, this.position.x, this.position.y, this.color, this.style, 2);
   }

   public final void update() {
      --this.position.y;
      --this.position.y;
      ++super.ticks;
      if (super.ticks > 20) {
         GameCanvas.overlays.removeElement(this);
      }
   }
}
