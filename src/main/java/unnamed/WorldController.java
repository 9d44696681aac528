/*
 * Screen that lists the parent pets given to load and shows a success or failure line set by
 * enter. Its OK command adds the resulting pet to the pet home screen when the result was a
 * success, then returns to that screen. The single instance keeps its state between uses, so load
 * and enter must run before it is shown.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class WorldController extends Screen {
    private static WorldController instance;
    private Vector parents = new Vector();
    private boolean success;
    private short species;
    private short petId;
    private byte count;
    private byte survival;

    public static WorldController getInstance() {
        if (instance == null) {
            instance = new WorldController();
        }
        return instance;
    }

    private WorldController() {
        this.centerCommand = new TextLabel("OK", new Action() {
            public final void execute() {
                WorldController.this.close();
            }
        });
    }

    public final void load(Vector pets) {
        // The elements are copied into this screen's own Vector, so later changes to the caller's
        // list do not show here.
        this.parents.removeAllElements();
        for (int i = 0; i < pets.size(); ++i) {
            this.parents.addElement(pets.elementAt(i));
        }
    }

    public final void enter(boolean success, short species, short petId, byte count, byte survival) {
        this.success = success;
        this.species = species;
        this.petId = petId;
        this.count = count;
        this.survival = survival;
    }

    private void close() {
        if (this.success) {
            PetHomeScreen.getInstance().adoptPet((byte) 0, this.species, this.petId, this.survival, this.count, 0, 0);
        }
        this.parents.removeAllElements();
        GameCanvas.petHome.onShow();
    }

    public final void paint(Graphics g) {
        g.setColor(0xFFE783);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Names stack 20 pixels apart, starting 40 above centre; with two parents and centerY 160
        // they sit at 120 and 140, and the result line at 170.
        int y = GameCanvas.centerY - 40;
        for (int i = 0; i < this.parents.size(); ++i) {
            BitmapFont.drawArialText(g, ((Element) this.parents.elementAt(i)).name, GameCanvas.centerX, y, 0x3a001e, 17);
            y += 20;
        }
        BitmapFont.drawArialText(g, this.success ? "Lai thú thành công" : "Lai thú thất bại", GameCanvas.centerX, y + 10, 0x3a001e, 17);
        super.paint(g);
    }
}
