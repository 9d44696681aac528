/*
 * Room screen for a pen with slotCount player slots. The constructor renders the static scene once
 * into an off-screen image, and each paint copies that image and then draws every occupied slot's
 * card, name, level, speech and ready or owner markers. Callers update the shared animals array
 * through open, setOwner, setReady, setBet, clearAnimal, showHit and showBubble. The busy flag
 * switches between the lobby view, with slot cards, a bottom ticker and start or ready commands,
 * and an in-progress view with only a top chat line and ticker. Keys go to the shared chat panel,
 * and accept sends chat to the room and echoes it locally.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NuoiThuMidlet;

public abstract class PenScreen extends Screen implements TextCallback {
    /**
     * A slot whose Player has id -1 counts as empty. findAnimal, indexOfAnimal and
     * findAnimalInSlot read every slot's id without a null check, so each slot must hold a Player
     * before they run.
     */
    public Player[] animals;
    /**
     * Per-slot draw anchor: x and y place the card, and z is the facing passed to paintState,
     * where 1 shifts the state sprite 30 pixels right.
     */
    public Point[] positions;
    public int slotCount = 2;
    /**
     * True while a game is in progress; paint, setOwner, showBubble and drawTicker branch on it,
     * and setOwner does nothing beyond recording the id while it is set.
     */
    private boolean busy = false;
    public int originX;
    public int originY;
    /**
     * Tracks whether the local player is marked ready; setReady sets it, and open, setBet and
     * resetState clear it.
     */
    public boolean ownerReady = false;
    public byte zone;
    public byte pen;
    /**
     * Compared with the local player's id to choose between the start and owner-menu commands or
     * the ready and room-menu commands.
     */
    public int ownerId;
    public int totalPoints;
    public boolean editMode = false;
    public boolean ready;
    public Image background;
    private TextLabel startButton;
    private TextLabel readyButton;
    protected TextLabel menuButton;
    private TextLabel ownerMenuButton;
    protected TextLabel friendButton;
    protected TextLabel infoItem;
    /**
     * When set, the next showHit shows floating text only for the local player's hit on targetId,
     * then clears the flag.
     */
    public boolean pendingHit = false;
    public int targetId;
    /**
     * Single chat line drawn across the top while busy; bubbleTicks counts paints and drops the
     * line after 50.
     */
    private String bubbleText = null;
    private int bubbleTicks = 0;

    /**
     * Builds the command labels, allocates the slot arrays and draws the static scene into an
     * off-screen image, so paint only has to copy it.
     */
    public PenScreen(int slotCount) {
        this.friendButton = new TextLabel("Kết bạn", new Action() {
            public final void execute() {
                Vector items = new Vector();

                // Offers every occupied slot except the local player as a friend-invite target.
                for (int i = 0; i < PenScreen.this.animals.length; ++i) {
                    if (PenScreen.this.animals[i] != null && PenScreen.this.animals[i].id != NuoiThuMidlet.player.id && PenScreen.this.animals[i].id != -1) {
                        int playerId = PenScreen.this.animals[i].id;
                        String playerName = PenScreen.this.animals[i].playerName;
                        items.addElement(new TextLabel(playerName, new FriendInviteSentAction(this, playerId, playerName)));
                    }
                }

                GameCanvas.menu.show(items, 0);
            }
        });
        this.infoItem = new TextLabel("Chat", new Action() {
            public final void execute() {
                // Points the shared chat panel at this room and opens its input.
                ChatPanel.getInstance().channel = PenScreen.this;
                ChatPanel.getInstance().inputOpen = true;
            }
        });
        this.startButton = new TextLabel("Bắt đầu", new StartGameAction(this));
        this.readyButton = new TextLabel("Sẵn sàng", new ToggleBetAction(this));
        this.menuButton = new TextLabel("Menu", new RoomMenuAction(this));
        this.ownerMenuButton = new TextLabel("Menu", new PlayerMenuAction(this));
        this.slotCount = slotCount;
        // Both arrays start with null entries, so positions must be filled before paint reaches an
        // occupied slot.
        this.animals = new Player[this.slotCount];
        this.positions = new Point[this.slotCount];
        this.pendingHit = false;
        this.busy = false;
        GameState.instance.setBackground(0);
        // Screen-sized image that all the drawing below goes into, once.
        this.background = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        Graphics g = this.background.getGraphics();
        g.setColor(9167615);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Ground band is 24 pixels per map row and by default sits flush with the bottom, e.g. a
        // 3-row map on a 320-pixel screen gives groundHeight 72 and groundY 248.
        int groundHeight = 24 * GameState.instance.map.height;
        int groundY = GameCanvas.screenHeight - groundHeight;
        // Only half the band is kept, e.g. with screenHeight 320, bottomMargin 30 and groundHeight
        // 72, groundY is 320 - 30 - 36 = 254.
        if (this.slotCount == 2) {
            // two-slot pens sit the ground higher, above the bottom bar
            groundY = GameCanvas.screenHeight - GameCanvas.bottomMargin - (groundHeight >> 1);
        }

        int grassBottomShift = 24; 
        // The grass tiles end 24 pixels below groundY and repeat across the full width; anchor 20
        // is TOP|LEFT.
        int grassY = groundY + grassBottomShift - GameAssets.instance.grassTile.getHeight();
        int grassWidth = GameAssets.instance.grassTile.getWidth();

        for (int grassX = 0; grassX < GameCanvas.screenWidth; grassX += grassWidth) {
            g.drawImage(GameAssets.instance.grassTile, grassX, grassY, 20);
        }

        // Map tiles are drawn with their top edge at groundY.
        GameState.instance.draw(g, 0, groundY);
        int rowWidth;
        // A map narrower than the screen gets extra tile columns, e.g. a 10-wide map is 240
        // pixels, so on a 320 screen (320-240)/24+1 = 4 columns are added, the +1 covering the
        // remainder.
        if ((rowWidth = GameState.instance.map.width * 24) < GameCanvas.screenWidth) {
            int extraTiles = (GameCanvas.screenWidth - rowWidth) / 24 + 1;
            GameState.instance.drawTileRow(g, rowWidth, groundY, extraTiles, GameState.instance.map.height);
        }
        int bushY = groundY + 14; 
        g.drawImage(GameAssets.instance.bushTile, GameCanvas.centerX + 50, bushY, 36);
        g.drawImage(GameAssets.instance.bushTile, GameCanvas.centerX - 80, bushY + 4, 36);
        
        int fenceWidth = GameAssets.instance.fenceTile.getWidth();
        int leftFenceEnd = GameCanvas.screenWidth / 3;
        byte fenceShift = 4;
        // The fence is centred vertically on groundY and drawn 4 pixels lower; the left run goes
        // from x 0 to a third of the width.
        int fenceY = groundY - (GameAssets.instance.fenceTile.getHeight() >> 1);

        int fenceX;
        for (fenceX = 0; fenceX < leftFenceEnd; fenceX += fenceWidth) {
            g.drawImage(GameAssets.instance.fenceTile, fenceX, fenceY + fenceShift, 20);
        }

        int rightFenceStart = GameCanvas.twoThirdsX;

        // The right run goes leftwards from the right edge to twoThirdsX with anchor 24
        // (TOP|RIGHT), so each piece ends at fenceX.
        for (fenceX = GameCanvas.screenWidth; fenceX > rightFenceStart; fenceX -= fenceWidth) {
            g.drawImage(GameAssets.instance.fenceTile, fenceX, fenceY + fenceShift, 24);
        }
    }

    /**
     * Linear search by player id over all slots, returning null when nothing matches.
     */
    public final Player findAnimal(int playerId) {
        int count = this.animals.length;

        for (int i = 0; i < count; ++i) {
            if (this.animals[i].id == playerId) {
                return this.animals[i];
            }
        }

        return null;
    }

    /**
     * Same search as findAnimal but returns the slot index, or -1, which showHit uses to pick a
     * position.
     */
    public final int indexOfAnimal(int playerId) {
        int count = this.animals.length;

        for (int i = 0; i < count; ++i) {
            if (this.animals[i].id == playerId) {
                return i;
            }
        }

        return -1;
    }

    public void onHide() {
    }

    /**
     * Every key goes to the shared chat input first; once it holds text, chat is aimed at this
     * room and opened, and the base class still gets the key.
     */
    public final void onKey(int key) {
        ChatPanel chat = ChatPanel.getInstance();
        chat.input.onKey(key);
        if (!chat.input.getText().equals("")) {
            chat.channel = this;
            chat.inputOpen = true;
        }

        super.onKey(key);
    }

    public void paint(Graphics g) {
        if (!this.busy) {
            // Resets translation and clip so the background and cards use screen coordinates
            // whatever was painted before.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            g.drawImage(this.background, 0, 0, 0);
            int count = this.animals.length;

            for (int i = 0; i < count; ++i) {
                Player animal;
                // Null slots and slots with id -1 are skipped.
                if ((animal = this.animals[i]) != null && animal.id != -1) {
                    int x = this.positions[i].x;
                    int y = this.positions[i].y;
                    int direction = this.positions[i].z;
                    // This layout shows the stats name in the title bar and, while speech is
                    // pending, replaces the avatar, level and name with the bubble.
                    if (this.editMode) {
                        int fillColor = 7519981;
                        int borderColor = 2844041;
                        // Highlighted players, which open and setOwner set for the owner, get a
                        // different colour pair.
                        if (animal.highlighted) {
                            fillColor = 16766318;
                            borderColor = 9127696;
                        }

                        GraphicsUtil.drawPanel(g, x, y, 60, 15, 1, fillColor, borderColor);
                        GraphicsUtil.drawLabel(g, x + 5, y + 6, animal.stats.name);
                        GraphicsUtil.drawPanel(g, x, y + 14, 60, 40, 1, 16777215, 2844041);
                        if (animal.speechLines.size() > 0) {
                            // Each speech line takes 15 pixels, and the bubble sits directly above
                            // the card, e.g. 2 lines give a 30-pixel panel starting 30 pixels
                            // above y.
                            int bubbleHeight = 15 * animal.speechLines.size();
                            int bubbleY = y - bubbleHeight;
                            GraphicsUtil.drawPanel(g, x, bubbleY, 80, bubbleHeight, 1, 16777215, 7519981);
                            int lineCount = animal.speechLines.size();

                            for (int line = 0; line < lineCount; ++line) {
                                BitmapFont.drawArialText(g, (String) animal.speechLines.elementAt(line), x + 5, bubbleY + line * 15, 0, 20);
                            }

                            // Each paint with pending speech advances the counter, and once it
                            // passes 50 the lines are cleared.
                            ++animal.bubbleTicks;
                            if (animal.bubbleTicks > 50) {
                                animal.speechLines.removeAllElements();
                            }
                        } else {
                            if (animal.avatar != null) {
                                animal.avatar.drawIcon(g, x + 2, y + 15);
                            }

                            GraphicsUtil.drawLabel(g, x + 33, y + 35, animal.level + "");
                            BitmapFont.drawArialText(g, animal.name, x + 33, y + 20, 3801118, 6);
                        }

                        if (animal.stats != null) {
                            // The state sprite is drawn 100 pixels below the card top, 30 pixels
                            // further right when facing is 1.
                            animal.stats.paintState(g, 1, 0, x + (direction == 1 ? 30 : 0), y + 100, direction);
                        }

                        // Frame 21 marks a highlighted player and otherwise frame 22 marks a
                        // flagged one, so highlighting wins when both are set.
                        if (animal.highlighted) {
                            GameAssets.instance.effects.drawFrame(21, x + 30, y + 55, 0, g);
                        } else if (animal.flagged) {
                            GameAssets.instance.effects.drawFrame(22, x + 30, y + 55, 0, g);
                        }
                    } else {
                        // Default layout: title bar with the name, then a body with the marker,
                        // avatar and level, with any speech drawn above the card without hiding
                        // them.
                        int fillColor = 7519981;
                        int borderColor = 2844041;
                        if (animal.highlighted) {
                            fillColor = 16766318;
                            borderColor = 9127696;
                        }

                        GraphicsUtil.drawPanel(g, x, y, 60, 15, 1, fillColor, borderColor);
                        BitmapFont.drawArialText(g, animal.name, x + 30, y + 7, 3801118, 3);
                        GraphicsUtil.drawPanel(g, x, y + 14, 60, 40, 1, 16777215, 2844041);
                        if (animal.highlighted) {
                            GameAssets.instance.effects.drawFrame(21, x + 30, y + 15, 0, g);
                        } else if (animal.flagged) {
                            GameAssets.instance.effects.drawFrame(22, x + 30, y + 15, 0, g);
                        }

                       
                        if (animal.avatar != null) {
                            animal.avatar.drawIcon(g, x + 2, y + 15);
                        }

                        GraphicsUtil.drawLabel(g, x + 33, y + 35, animal.level + "");
                        if (animal.speechLines.size() > 0) {
                            int bubbleHeight = 15 * animal.speechLines.size();
                            int bubbleY = y - bubbleHeight;
                            GraphicsUtil.drawPanel(g, x, bubbleY, 80, bubbleHeight, 1, 16777215, 7519981);
                            int lineCount = animal.speechLines.size();

                            for (int line = 0; line < lineCount; ++line) {
                                BitmapFont.drawArialText(g, (String) animal.speechLines.elementAt(line), x + 5, bubbleY + line * 15, 0, 20);
                            }

                            ++animal.bubbleTicks;
                            if (animal.bubbleTicks > 50) {
                                animal.speechLines.removeAllElements();
                            }
                        }
                    }
                }
            }

            // Overlays go on top of all slots: frame, mode effect, zone and pen caption, the local
            // player's coins and the bet total near the bottom.
            GraphicsUtil.drawFrame(g);
            GameAssets.instance.effects.drawFrame(GameMode.modeId, 2, -1, 0, g);
            BitmapFont.drawArialText(g, "Khu " + this.zone + " - Sân " + this.pen, 30, 10, 16777215, 6);
            GraphicsUtil.drawCoins(g, GameCanvas.screenWidth - 105, 3, NuoiThuMidlet.player.currency);
            GraphicsUtil.drawLabel(g, GameCanvas.centerX - 10, GameCanvas.bottomMargin + 20, this.totalPoints + "");
        } else if (this.bubbleText != null) {
            GraphicsUtil.drawPanel(g, 0, 0, GameCanvas.screenWidth, 20, 1, 16777215, 0);
            BitmapFont.drawArialText(g, this.bubbleText, 5, 10, 0, 6);
            ++this.bubbleTicks;
            if (this.bubbleTicks > 50) {
                this.bubbleText = null;
                this.bubbleTicks = 0;
            }
        }

        // The unread-count badge is drawn in both views, before super.paint.
        if (Screen.unreadCount > 0) {
            BitmapFont.drawRenderedText(g, Screen.unreadCount + " ", GameCanvas.screenWidth - 20, 25, 16776960, 0, 10);
            g.drawImage(GameAssets.instance.coinIcon, GameCanvas.screenWidth - 20, 20, 0);
        }

        super.paint(g);
    }

    /**
     * Out-of-range indexes leave the slots untouched, but the player's flagged and highlighted
     * marks are still cleared.
     */
    public void setAnimal(Player player, int slotIndex) {
        if (slotIndex >= 0 && slotIndex < this.slotCount) {
            this.animals[slotIndex] = player;
        }

        player.flagged = false;
        player.highlighted = false;
    }

    /**
     * Copies players into slots in order from 0, so the vector must not exceed slotCount, and
     * slots past its size keep their previous contents.
     */
    public void open(byte zone, byte pen, Vector players, int ownerId, int points) {
        super.onShow();
        this.busy = false;
        this.ownerReady = false;
        this.readyButton.text = "Sẵn sàng";

        int count = players.size();

        for (int i = 0; i < count; ++i) {
            this.animals[i] = (Player) players.elementAt(i);

            if (this.animals[i].id == ownerId) {
                this.animals[i].highlighted = true;
            }
        }

        this.zone = zone;
        this.pen = pen;
        this.totalPoints = points;
        // busy was cleared above, so setOwner both marks the owner and picks the lobby commands.
        this.setOwner(ownerId);
        System.gc();
    }

    public void clearAnimal(int playerId) {
        Player animal;
        // The local player is never cleared; another player's slot is emptied in place by setting
        // id -1, keeping a Player object there for the lookups.
        if ((animal = this.findAnimalInSlot(playerId)) != null && animal.id != NuoiThuMidlet.player.id) {
            animal.id = -1;
            animal.name = "";
            animal.feedCount = 0;
            
            animal.flagged = false;
            animal.highlighted = false;
        }
    }

    /**
     * A bet change clears every slot's ready mark and the local ready state, and resets the ready
     * label.
     */
    public final void setBet(int points) {
        this.totalPoints = points;

        for (int i = 0; i < this.slotCount; ++i) {
            this.animals[i].flagged = false;
        }

        this.readyButton.text = "Sẵn sàng";
        this.ownerReady = false;
    }
    
    /**
     * Like findAnimal but bounded by slotCount; the array is sized from slotCount, so both cover
     * the same slots.
     */
    private Player findAnimalInSlot(int playerId) {
        for (int i = 0; i < this.slotCount; ++i) {
            if (this.animals[i].id == playerId) {
                return this.animals[i];
            }
        }

        return null;
    }

    /**
     * Returns to the lobby state; busy must be false before setOwner, which would otherwise return
     * early and leave markers and commands unchanged.
     */
    public final void resetState() {
        this.ownerReady = false;
        this.busy = false;
        NuoiThuMidlet.player.waiting = false;
        this.setOwner(this.ownerId);
        this.readyButton.text = "Sẵn sàng";
    }

    /**
     * Enters the in-progress view with the room menu on the right command; later setOwner calls
     * only record the id.
     */
    public final void startBusy() {
        this.busy = true;
        this.rightCommand = this.menuButton;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    /**
     * The id is recorded even while busy, so resetState can reapply it later.
     */
    public void setOwner(int playerId) {
        this.ownerId = playerId;
        if (this.busy) {
            return;
        }

        Player animal;
        if ((animal = this.findAnimalInSlot(playerId)) != null) {
            animal.flagged = true;
            animal.highlighted = true;
        }
        // The owner gets the start and owner-menu commands, and everyone else gets ready and the
        // room menu.
        if (this.ownerId == NuoiThuMidlet.player.id) {
            this.rightCommand = this.ownerMenuButton;
            this.leftCommand = this.startButton;
        } else {
            this.rightCommand = this.menuButton;
            this.leftCommand = this.readyButton;
        }
    }

    /**
     * Any slot's ready mark follows the flag, but only the local player's change closes the open
     * dialog and flips the ready button label.
     */
    public final void setReady(int playerId, boolean ready) {
        Player animal;
        if ((animal = this.findAnimalInSlot(playerId)) != null) {
            animal.flagged = ready;
            if (animal.id == NuoiThuMidlet.player.id) {
                this.ownerReady = ready;
                GameCanvas.closeDialog();
                if (this.ownerReady) {
                    this.readyButton.text = "Ko sẵn sàng";
                } else {
                    this.readyButton.text = "Sẵn sàng";
                }
            }
        }
    }

    /**
     * Shows the label and amount as floating text over the player's slot, then adds amount to
     * currency[0] of the local player when the id is theirs and of the slot's player when found. A
     * player outside the slots shows no text but can still be credited.
     */
    public void showHit(int playerId, int amount, String label) {
        int index = this.indexOfAnimal(playerId);
        Tooltip target = this.findAnimal(playerId);
        if (index != -1) {
            // A pending hit shows text only if it is the local player's and matches targetId, and
            // the flag is cleared either way.
            if (this.pendingHit) {
                if (playerId == NuoiThuMidlet.player.id && playerId == this.targetId) {
                    new FloatingText().show(label, this.positions[index].x, this.positions[index].y, 16776960, 0);
                    new FloatingText().show("" + amount, this.positions[index].x, this.positions[index].y + 10, 16776960, 0);
                }

                this.pendingHit = false;
            } else {
                new FloatingText().show(label, this.positions[index].x, this.positions[index].y, 16776960, 0);
                new FloatingText().show("" + amount, this.positions[index].x, this.positions[index].y + 10, 16776960, 0);
            }
        }

        if (playerId == NuoiThuMidlet.player.id) {
            Tooltip self = NuoiThuMidlet.player;
            self.currency[0] = self.currency[0] + amount;
        }

        if (target != null) {
            target.currency[0] = target.currency[0] + amount;
        }
    }

    /**
     * Blank or whitespace-only text is dropped; otherwise it goes out as room chat and appears as
     * the local player's speech at once.
     */
    public void accept(String text) {
        if (text.trim().equals("")) {
            return;
        }

        MessageSender.getInstance().sendRoomChat(this.zone, this.pen, text);
        this.showBubble(NuoiThuMidlet.player.id, text);
    }

    /**
     * Unknown or emptied players are ignored. While busy, the text replaces the top line, prefixed
     * with the name, and restarts its 50-paint timer.
     */
    public void showBubble(int playerId, String text) {
        Player animal;
        if ((animal = this.findAnimal(playerId)) != null && animal.id != -1) {
            if (this.busy) {
               
                this.bubbleText = animal.name + ": " + text;
                this.bubbleTicks = 0;
            } else {
                animal.addSpeech(text);
            }
        }
    }

    /**
     * Null slots and id -1 slots count as empty.
     */
    public final int countAnimals() {
        int count = 0;

        for (int i = 0; i < this.animals.length; ++i) {
            if (this.animals[i] != null && this.animals[i].id != -1) {
                ++count;
            }
        }

        return count;
    }

    /**
     * The strip sits at the top while busy and at bottomMargin otherwise. Each call scrolls it one
     * pixel left and wraps it to the right edge once it is fully off-screen, e.g. with tickerWidth
     * 120 x runs down to -120. The text is dropped after more than 1000 calls.
     */
    public void drawTicker(Graphics graphics) {
        if (this.busy) {
            GraphicsUtil.drawPanel(graphics, 0, 0, GameCanvas.screenWidth, 20, 1, 0, 0);
            BitmapFont.drawArialText(graphics, Screen.tickerText, Screen.tickerX, 10, 16777215, 6);
        } else {
            GraphicsUtil.drawPanel(graphics, 0, GameCanvas.bottomMargin, GameCanvas.screenWidth, 20, 1, 0, 0);
            BitmapFont.drawArialText(graphics, Screen.tickerText, Screen.tickerX, GameCanvas.bottomMargin + 10, 16777215, 6);
        }

        ++Screen.tickerTicks;

        if (--Screen.tickerX <= -Screen.tickerWidth) {
            Screen.tickerX = GameCanvas.screenWidth;
        }

        if (Screen.tickerTicks > 1000) {
            Screen.tickerTicks = 0;
            Screen.tickerText = null;
        }

    }

    /**
     * Static read of busy for callers holding a screen reference.
     */
    static boolean isInProgress(PenScreen screen) {
        return screen.busy;
    }

    /**
     * Shows a busy dialog, then sends the leave request followed by a room-list request for the
     * same zone.
     */
    static void leaveRoom(PenScreen screen) {
        GameCanvas.showBusyDialog("Cập nhật nhiều hack crack games mới tại www.portal.example");
        MessageSender.getInstance().leaveRoom(screen.zone, screen.pen);
        MessageSender.getInstance().requestRoomList(screen.zone);
    }
}
