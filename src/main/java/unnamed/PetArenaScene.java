/*
 * Draws and animates a four-slot scene. A single instance is built lazily by getInstance() and
 * dropped by reset(). The constructor prerenders the static backdrop once into the inherited
 * background image. Each frame, paint() blits that image and then layers slot markers, pets,
 * labels, soft keys and a sliding character with an optional speech bubble. update() advances the
 * character's slide and bubble timers and each pet's stats before calling the superclass update.
 * Text passed to accept() goes out through MessageSender.sendClassAnswer and is echoed as a bubble
 * for the player's own id.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class PetArenaScene extends PenScreen {
    /**
     * Toggles between 0 and 2 each time the slide reverses, and is passed to drawCharacter.
     */
    private int bobOffset;
    private boolean bubbleVisible;
    private String bubbleText;
    /**
     * Right limit of the slide; slideX starts here, and slideDirection starts at -1, so the
     * character first moves left.
     */
    private int maxSlideX;
    private int slideX;
    private int slideDirection;
    /**
     * Counts frames while the bubble is shown; idleTimer counts frames while it is hidden.
     */
    private int bubbleTimer;
    private int idleTimer;
    /**
     * Set to the screen height; the character and bubble are placed relative to the point 192
     * pixels above it.
     */
    private int groundY;
    private int frame;
    private boolean dirty;
    private int backgroundId;
    private TextLabel okCommand;
    private static PetArenaScene instance;

    /**
     * Releases the instance's image and slot arrays before dropping it, so the next getInstance()
     * builds and draws a fresh backdrop.
     */
    public static void reset() {
        if (instance != null) {
            instance.background = null;
            instance.animals = null;
            instance.positions = null;
        }
        instance = null;
    }

    public static PetArenaScene getInstance() {
        if (instance == null) {
            instance = new PetArenaScene(4);
        }
        return instance;
    }

    private PetArenaScene(int slots) {
       super (4);
        bubbleVisible = false;
        slideDirection = -1;
        bobOffset = 0;
        frame = 0;
        bubbleTimer = 200;
        idleTimer = 200;
        dirty = true;
        // Slots 0 and 2 form the left column at x = 30, and slots 1 and 3 the right column at
        // screen width minus 50. Slots 0 and 1 sit 120 pixels above the bottom, slots 2 and 3 sit
        // 60 above. z is 1 for the right column, which paint uses to shift the pet 5 pixels right.
        positions[0] = new Point(30, GameCanvas.screenHeight - 120);
        positions[0].z = 0;
        positions[1] = new Point(GameCanvas.screenWidth - 50, positions[0].y);
        positions[1].z = 1;
        positions[3] = new Point(positions[1].x, GameCanvas.screenHeight - 60);
        positions[3].z = 1;
        positions[2] = new Point(positions[0].x, positions[3].y);
        positions[2].z = 0;
        groundY = GameCanvas.screenHeight;
        Graphics g = background.getGraphics();
        g.setColor( 12642788);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The backdrop is anchored 192 pixels above the screen bottom, and groundY2 is 12 above
        // that; on a 320-pixel-high screen, bgY is 128 and the band starts at 116.
        int bgY = GameCanvas.screenHeight - 192;
        int groundY2 = bgY - 12;
         g.setColor( 6595792);
        g.fillRect(0, groundY2, GameCanvas.screenWidth, 50);
         g.setColor( 5081738);
        // The board starts at centerX / 2 and is centerX wide; the next fill is inset by 5 pixels
        // on each side to form its inner face.
        g.fillRect(GameCanvas.centerX / 2, groundY2 - 60, GameCanvas.centerX, 50);
         g.setColor( 4021838);
        g.fillRect((GameCanvas.centerX / 2) + 5, (groundY2 - 60) + 5, GameCanvas.centerX - 10, 40);
        BitmapFont.drawArialText(g, "TIÊN HỌC LỄ, HẬU HỌC VĂN",
                GameCanvas.centerX,
                groundY2 - 80,
                4805972, 1);
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight;
        // Eight rows of tiles spaced 24 pixels apart cover the bottom 192 pixels, which matches
        // the 192 offset used for the other elements.
        for (int i = 1; i <= 8; i++) {
            for (int x = 0; x < w; x += 24) {
                GameState.groundTile.drawFrame(24, x, h - i * 24, 0, g);
            }
        }
        g.drawImage(GameAssets.instance.toolbarImage, 2, GameCanvas.screenHeight - 192 - 18, 0);
        // The line spans the width left after two toolbar widths, minus 4 pixels.
        int lineLen = (GameCanvas.screenWidth - (GameAssets.instance.toolbarImage.getWidth() << 1)) - 4;
        int lx = 6 + GameAssets.instance.toolbarImage.getWidth();
        int ly = GameCanvas.screenHeight - 192 - 18;
        g.setColor( 10109539);
        g.drawLine(lx, ly, lx, ly + GameAssets.instance.tileImage.getHeight());
        g.setColor( 13015404);
        g.drawLine(lx, ly + GameAssets.instance.tileImage.getHeight() - 1, lx, ly + GameAssets.instance.tileImage.getHeight());
        lx++;
        int offset = 0;
        // Tiles repeat until offset reaches lineLen, so the last one may run past it; with a
        // 24-wide tile and lineLen 100, the loop stops at offset 120, where the closing edge line
        // is drawn.
        for (; offset < lineLen; offset += GameAssets.instance.tileImage.getWidth()) {
            g.drawImage(GameAssets.instance.tileImage, lx + offset, ly, 0);
        }
        lx += offset;
        g.drawLine(lx, ly, lx, ly + GameAssets.instance.tileImage.getHeight());
        // Same span as lineLen, but 40 pixels shorter, so the character stays inside the tiled
        // strip.
        maxSlideX = (GameCanvas.screenWidth - (GameAssets.instance.toolbarImage.getWidth() << 1)) - 40;
        slideX = maxSlideX;
    }

    /**
     * After the superclass setup, binds each non-empty entry's stats position to the slot Point
     * with the same index, so entry i of animsPlaces is drawn in slot i.
     */
    public final void open(byte type, byte myPlace, Vector animsPlaces, int schoolId, int classId) {
        super.open(type, myPlace, animsPlaces, schoolId, classId);
        for (int i = 0; i < animsPlaces.size(); i++) {
            Player pet = (Player) animsPlaces.elementAt(i);
            if ((pet != null) && (pet.id != -1)) {
                pet.stats.position = positions[i];
            }
        }
    }

    /**
     * An out-of-range place leaves animals unchanged, but the pet's hidden and moving flags are
     * still cleared; a null pet throws at that step.
     */
    public final void setAnimal(Player pet, int place) {
        if ((place >= 0) && (place < slotCount)) {
            animals[place] = pet;
            animals[place].stats.position = positions[place];
        }
        pet.hidden = false;
        pet.moving = false;
    }

    public final void paint(Graphics g) {
        // Resets translation and clip so drawing starts from the screen origin, whatever state the
        // caller left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.drawImage(background, 0, 0, 0);
        int length = animals.length;
        Player pet;
        for (int i = 0; i < length; i++) {
             g.setColor( 7713764);
            // Even slots (the left column) draw the marker at x with the icon to its right; odd
            // slots shift the marker 10 pixels left and place the icon 45 pixels left.
            g.fillRect(i % 2 == 0 ? positions[i].x : positions[i].x - 10, positions[i].y - 10, 17, 27);
            g.drawImage(GameAssets.instance.slotIcon, i % 2 == 0 ? positions[i].x + 15 : positions[i].x - 45, positions[i].y - 15, 0);
            pet = animals[i];
            if ((pet != null) && (pet.id != -1)) {
                // The name is placed above the pet by its current sprite height plus 15 pixels.
                BitmapFont.drawRenderedText(g,
                        pet.name,
                        positions[i].x,
                        positions[i].y - animals[i].stats.animal.spriteSizesY[pet.stats.spriteIndex] - 15, ( 255 << 16) | ( 255 << 8) | 255, 0, 3);

                pet.stats.paintState(g, pet.stats.spriteIndex, 0, positions[i].x + (positions[i].z == 1 ? 5 : 0), positions[i].y, positions[i].z);
                if (pet.stats.hasOverlay) {
                    pet.stats.drawOverlay(g);
                }
            }
        }
        GraphicsUtil.drawFrame(g);
        GameAssets.instance.effects.drawFrame(GameMode.modeId, 2, -1, 0, g);
        BitmapFont.drawArialText(g, "Trường " + zone + " - Lớp " + pen, 30, 10, ( 255 << 16) | ( 255 << 8) | 255, 6);
        if (Screen.unreadCount > 0) {
            BitmapFont.drawRenderedText(g, Screen.unreadCount + " ",
                    GameCanvas.screenWidth - 20, 25, 16776960, 0, 10);
            g.drawImage(GameAssets.instance.timerIcon, GameCanvas.screenWidth - 20, 20, 0);
        }
        // Translation and clip are reset again because the helpers drawn above may have changed
        // them.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // While a MessageScreen overlay is active, the ticker, soft keys and walking character are
        // skipped.
        if ((GameCanvas.activeOverlay != null) && ((GameCanvas.activeOverlay instanceof MessageScreen))) {
            return;
        }
        if (Screen.tickerText != null) {
            drawTicker(g);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
        if (ChatPanel.getInstance().inputOpen) {
            GraphicsUtil.drawSoftKeys(g, ChatPanel.getInstance().closeCommand, ChatPanel.getInstance().chatCommand, ChatPanel.getInstance().deleteCommand);
        } else if (!GameCanvas.menu.visible) {
            GraphicsUtil.drawSoftKeys(g, leftCommand, centerCommand, rightCommand);
        }
        int bgX = 20 + GameAssets.instance.toolbarImage.getWidth();
        int bgY = groundY - 192;
        // The character's x is 20 plus the toolbar width plus the current slide offset.
        GraphicsUtil.drawCharacter(g, bgX + slideX, bgY, frame, bobOffset);
        if (bubbleVisible) {
            drawSpeechBubble(g, bgX + slideX);
        }
    }

    private void drawSpeechBubble(Graphics g, int px) {
        if (bubbleText == null) {
            bubbleText = "";
        }
        int bgY = groundY - 192;
        int groundY2 = bgY - 12;

        // Text wraps at centerX - 18; textH counts only the lines after the first, so a single
        // line gives 0 and the panel's base height of 15.
        String[] lines = BitmapFont.arialFont.wrapText(bubbleText, GameCanvas.centerX - 18);
        int textH = (lines.length - 1) * BitmapFont.arialFont.getLineHeight();
        GraphicsUtil.drawPanel(g, (GameCanvas.centerX / 2) + 7, groundY2 - 40 - textH, (GameCanvas.centerX - 14),
                textH + 15, 1,  16777215,  7519981);
        // Clamps the tail position to the bubble's horizontal span before drawing it.
        int d = (GameCanvas.centerX / 2) + GameCanvas.centerX - 17;
        if (px > d) {
            px = d;
        }
        if (px < (GameCanvas.centerX / 2) + 7) {
            px = (GameCanvas.centerX / 2) + 7;
        }

        // the tail is mirrored on the right half of the bubble
        if (px < GameCanvas.centerX) {
            g.drawRegion(GameAssets.instance.bubbleTail, 0, 0, 10, 10, 0, px, groundY2 - 26, 0);
        } else {
            g.drawRegion(GameAssets.instance.bubbleTail, 0, 0, 10, 10, 2, px, groundY2 - 26, 0);
        }
        for (int i = 0; i < lines.length; i++) {
            BitmapFont.drawArialText(g, lines[i], (GameCanvas.centerX / 2) + 10, groundY2 - 39 - textH + (i * BitmapFont.arialFont.getLineHeight()), 0, 0);
        }
    }

    public final void update() {
        // While shown, the bubble counts down and alternates frames 4 and 5 every fifth tick. Once
        // the count drops below 0, it hides and the counter is reloaded with a random 200 to 500
        // for the next showing.
        if (bubbleVisible) {
            bubbleTimer--;
            if (bubbleTimer < 0) {
                bubbleTimer = RandomUtil.between(200, 500);
                bubbleVisible = false;
                frame = 4;
            }
            if (bubbleTimer % 5 == 0) {
                frame = frame == 4 ? 5 : 4;
            }
        } else {
            slideX += slideDirection;
            // The direction flips only after slideX passes 0 or maxSlideX, so the character
            // overshoots by one pixel before turning.
            if ((slideX < 0) || (slideX > maxSlideX)) {
                slideDirection = -slideDirection;
                bobOffset = bobOffset == 0 ? 2 : 0;
            }
            idleTimer--;
            if (idleTimer % 5 == 0) {
                // Cycles frames 0 to 3 while idle; coming from the bubble with frame 4, the next
                // value is 1.
                frame = (++frame) % 4;
            }
            // When the idle count runs out, it is reloaded with a random 100 to 300 and the bubble
            // is shown with whatever bubbleText was last set.
            if (idleTimer < 0) {
                idleTimer = RandomUtil.between(100, 300);
                bubbleVisible = true;
            }
        }
        int length = animals.length;
        Player pet;
        for (int i = 0; i < length; i++) {
            pet = animals[i];
            if ((pet != null) && (pet.id != -1)) {
                pet.stats.update();
            }
        }
        super.update();
    }

    public final void showBubble(int place, String message) {
        // place -99 targets the scene's own walking character
        if (place == -99) {
            bubbleVisible = true;
            bubbleText = message;
            return;
        }
        // Any other value is looked up with findAnimal; accept() passes the player's id here.
        Player pet = findAnimal(place);
        if ((pet != null) && (pet.id != -1)) {
            pet.stats.say(message);
        }
    }

    public final void accept(String chatText) {
        // Empty or whitespace-only text is neither sent nor shown; null text would throw at
        // trim().
        if (chatText.trim().equals("")) {
            return;
        }
        MessageSender.getInstance().sendClassAnswer(zone, pen, chatText);
        showBubble(NuoiThuMidlet.player.id, chatText);
    }

    /**
     * Each call draws the ticker one pixel further left, wraps it to the right edge once it is
     * fully off screen, and clears tickerText after more than 1000 calls.
     */
    public final void drawTicker(Graphics g) {
        GraphicsUtil.drawPanel(g, 0, 0, GameCanvas.screenWidth, 20, 1, 0, 0);
        BitmapFont.drawArialText(g, Screen.tickerText, Screen.tickerX, 10,  16777215, 6);
        Screen.tickerTicks++;
        Screen.tickerX--;
        if (Screen.tickerX <= -Screen.tickerWidth) {
            Screen.tickerX = GameCanvas.screenWidth;
        }
        if (Screen.tickerTicks > 1000) {
            Screen.tickerTicks = 0;
            Screen.tickerText = null;
        }
    }

    public final void setBackground(int backgroundId) {
        this.backgroundId = backgroundId;
        // Switches the soft keys so that only the left command, okCommand, remains.
        leftCommand = okCommand;
        centerCommand = null;
    }

    public final void showFloatingNumber(int place, int value) {
        // indexOfAnimal maps place to a slot index, and -1 means no slot, in which case nothing is
        // shown; otherwise the value appears as floating text at that slot's position.
        int index = indexOfAnimal(place);
        if (index != -1) {
            FloatingText text = new FloatingText();
            text.show(value + "", positions[index].x, positions[index].y,  65280, 0);
        }
    }
}
