/*
 * Message box that wraps text into lines and centers them above a single input item, with close
 * and OK buttons. showMessage must run before paint, because it fills the line array and sets the
 * input's geometry. Key presses and updates go to the input first and then to the base screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageScreen extends ButtonScreen
{

    public MessageScreen()
    {
        input = new MenuItem();
        input.focused = true;
        // The third button reuses the input's own command.
        thirdButton = input.command;
    }

    public final void showMessage(String message, Action action, int style)
    {
        input.setText("");
        input.setStyle(style);
        lines = BitmapFont.normalFont.wrapText(message, GameCanvas.screenWidth - 40);
        onConfirm = action;
        // A new close action and two new labels are built on every call, so the buttons always
        // match the latest confirm action.
        onClose = new CloseAction2(this);
        firstButton = new TextLabel("\u0110\u00F3ng", onClose);
        secondButton = new TextLabel("OK", onConfirm);
        input.x = GameCanvas.centerX - 40;
        input.y = GameCanvas.screenHeight - 48;
        input.width = 80;
        input.height = Screen.lineHeight + 2;
    }

    public final void paint(Graphics g)
    {
        GraphicsUtil.drawPanel(g, GameCanvas.centerX - 55, GameCanvas.screenHeight - 87, 120, 69);
        // Lines are centered vertically around a fixed baseline by moving up half the line count
        // times the line height.
        int lineY = (GameCanvas.screenHeight - 35 - 50) - (lines.length >> 1) * BitmapFont.normalFont.getLineHeight();
        for(int j = 0; j < lines.length; j++)
        {
            BitmapFont.drawNormalText(g, lines[j], GameCanvas.centerX, lineY + 15, 0xffff00, 3);
            lineY += BitmapFont.normalFont.getLineHeight();
        }

        // The input's vertical position is reapplied on every paint.
        input.y = GameCanvas.screenHeight - 48;
        input.paint(g);
        super.paint(g);
    }

    public final void onKey(int keyCode)
    {
        input.onKey(keyCode);
        super.onKey(keyCode);
    }

    public final void update()
    {
        input.update();
        super.update();
    }

    private String lines[];
    public MenuItem input;
    private Action onConfirm;
    private Action onClose;
}
