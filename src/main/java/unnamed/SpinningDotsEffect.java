package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Dots fly out from one point along rays angleStep degrees apart. The radius grows 4 px per
 * update; past maxRadius the effect removes itself.
 */
public final class SpinningDotsEffect extends Entity {

    /** dot images */
    private Sprite[] dots;

    /** maximum radius */
    private int maxRadius = 40;

    /** angle between two dots */
    private int angleStep = 360 / 10;

    /**
     * Creates new effect instance
     * 
     * @param x
     *            starting location
     * @param y
     *            starting location
     * @param degrees
     *            angle between two dots
     * @param maxRadius
     *            maximum radius
     */
    public final void start(final int x, final int y, final int degrees,
            final int maxRadius) {
        // set starting position
        place(x, y);
        this.angleStep = degrees;
        this.maxRadius = maxRadius;
        // clear all points
        this.children.removeAllElements();
        // create dots
        for (int i = 0; i <= 10; i++) {
            // create point
            final Point p = new Point(x, y);
            // i <= 10 makes 11 points. At the default 36 degrees, the last ray, at 360, overlaps
            // the first.
            p.z = 2;
            // add new point
            this.children.addElement(p);
        }
        // load images
        this.dots = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            this.dots[i] = new Sprite(
                    GameAssets.instance.dotImages[i], 7, 7);
        }
    }

    public final void draw(final Graphics g) {
        // draw all dots
        final int size = this.children.size();
        // loop all
        for (int i = 0; i < size; i++) {
            // get the point
            final Point point = (Point) this.children.elementAt(i);
            // draw frame
            this.dots[i % 4].drawFrame(3, point.x, point.y, 0, g);
        }
    }

    public final void update() {
        final int size = children.size();
        // loop all dots
        for (int i = 0; i < size; i++) {
            // get the point
            final Point point = (Point) children.elementAt(i);
            // compute new angle
            final int deg = i * angleStep;
            // compute new position
            point.x = (int) (Math.sin(Math.toRadians(deg)) * ticks + position.x);
            point.y = (int) (Math.cos(Math.toRadians(deg)) * ticks + position.y);
        }
        // increase timer
        ticks += 4;
        // check if maximum radius has been reached
        if (ticks > maxRadius) {
            // clear points
            RandomUtil.releaseList(children);
            // dots is null after this, so the effect leaves overlays in the same call, before
            // another draw can use it.
            int len = dots.length;
            for (int i = 0; i < len; i++) {
                dots[i] = null;
            }
            dots = null;
            // remove the effect
            GameCanvas.overlays.removeElement(this);
        }
    }
}
