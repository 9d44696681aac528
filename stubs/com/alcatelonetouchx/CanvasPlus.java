/*
 * Stand-in for com.alcatelonetouchx.CanvasPlus, a phone maker's Canvas subclass that is not available.
 * It is a plain MIDP Canvas that hands key presses and releases to keyPressee/keyReleasee.
 */
package com.alcatelonetouchx;

import javax.microedition.lcdui.Canvas;

public abstract class CanvasPlus extends Canvas {
    protected void keyPressed(int keyCode) {
        keyPressee(keyCode);
    }

    protected void keyReleased(int keyCode) {
        keyReleasee(keyCode);
    }

    protected void keyPressee(int keyCode) {
    }

    protected void keyReleasee(int keyCode) {
    }
}
