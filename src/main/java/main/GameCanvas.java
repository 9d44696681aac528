/*
 * Turns key, pointer and timer events into a fixed-rate game loop and a double-buffered frame for
 * the current screen, and hosts shared popup helpers. Key and pointer callbacks record input into
 * static flag arrays and pointer fields, and route keys to the active overlay, chat input or
 * current screen. The run loop updates the screen, scroller, overlay or menu and entities, then
 * repaints. The paint method composes everything into an off-screen image before blitting it. The
 * constructor and initialize() must both run before the first pointer-driven paint, because
 * initialize() creates the touch-trail list and the derived layout values.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Action;
import unnamed.ButtonScreen;
import unnamed.ChatPanel;
import unnamed.DialogBox;
import unnamed.Entity;
import unnamed.ListScroller;
import unnamed.MessageScreen;
import unnamed.PetHomeScreen;
import unnamed.Point;
import unnamed.PopupMenu;
import unnamed.RegisterCanvas;
import unnamed.RewardDialog;
import unnamed.Screen;
import unnamed.TextLabel;

public final class GameCanvas extends Canvas implements Runnable , CommandListener
{
    /**
     * Input slots indexed by action: 2 up, 4 left, 6 right, 8 down, 5 fire, 10 star, 11 pound, 12
     * and 13 the two soft keys. Set on press and cleared only by clearKeyStates().
     */
    public static boolean[] pressedKeys = new boolean[9 + 5];
    /**
     * Set on release only for fire, star, pound and the soft keys; directional releases only clear
     * the held flag.
     */
    public static boolean[] releasedKeys = new boolean[9 + 5];
    /**
     * True from press until the matching release.
     */
    public static boolean[] heldKeys = new boolean[9 + 5];
    /**
     * Decided once in initialize(). When true, keys that map to a game action skip screen routing
     * entirely.
     */
    private static boolean gameKeysEnabled ;
    private static boolean paused = false;
    /**
     * Refreshed by key and pointer presses but not by releases or drags; read by the idle-exit
     * check in run().
     */
    private long lastInputTime = 0L;
    /**
     * Counted down once per frame; when it reaches zero vibration is stopped.
     */
    private int vibrateCountdown ;
    
    public static ListScroller scroller = new ListScroller();
    public static GameCanvas instance ;
    private static boolean running ;
    
    /**
     * The tap cross drawn by paint(). The size grows every second frame, and once past 3 it hides
     * and resets to 0, so later taps start smaller than the first.
     */
    private boolean showRipple = false;
    private int rippleSize = 1;
    public static boolean pointerDown ;
    /**
     * Set by a release and cleared at the end of each loop frame, so one update pass sees it.
     */
    public static boolean pointerReleased ;
    public static int pointerX ;
    public static int pointerY ;
    /**
     * Where the current touch began; pointerX and pointerY follow drags and releases.
     */
    public static int pressX ;
    public static int pressY ;
    
    /**
     * Incremented by the loop, read by paint() for ripple timing, and reset after passing 10000.
     */
    private static int frameCount  ;
    public static int screenWidth ;
    public static int screenHeight ;
    public static int centerX  ;
    public static int centerY  ;
    public static int twoThirdsX ;
    public static int threeQuartersX ;
    public static int bottomMargin ;
    /**
     * Points from drags. The z field counts frames drawn, and paint() removes a point after its
     * third frame.
     */
    private static Vector touchTrail ;
    private Image backBuffer  ;
    
    public static MessageScreen messageScreen = new MessageScreen();
    public static Screen currentScreen ;
    private static DialogBox dialog = new DialogBox();
    private static RewardDialog listScreen = new RewardDialog();
    public static PetHomeScreen petHome ;
    public static PopupMenu menu = new PopupMenu();
    public static RegisterCanvas registerScreen ;
    /**
     * At most one modal overlay. Every show helper below replaces it, and while set it takes all
     * key input.
     */
    public static ButtonScreen activeOverlay ;
    /**
     * Entity objects drawn after the screen and updated after input handling, in insertion order.
     */
    public static Vector overlays = new Vector();
   
    /**
     * One shared "Không" button reused by every confirm dialog; it runs CloseDialogAction.
     */
    private static TextLabel cancelButton = new TextLabel("Không" , new CloseDialogAction() );
    /**
     * Full-screen mode is set before the size is read. The back buffer keeps this first size,
     * because initialize() re-reads width and height but does not recreate the image.
     */
    public GameCanvas()
    { 
        setFullScreenMode( true );
        instance      = this ;
        GameCanvas.screenWidth     = getWidth();
        GameCanvas.screenHeight     = GameCanvas.instance.getHeight();
        backBuffer    = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
    
    public final void keyPressed( int key )
    {
        lastInputTime = System.currentTimeMillis() ;
        if( gameKeysEnabled )
        {
            switch( getGameAction( key ) )
            {
                case Canvas.UP :
                    heldKeys[2 ] = true;
                    pressedKeys[2 ] = true;
                    return;
                case Canvas.LEFT :
                    heldKeys[4 ] = true;
                    pressedKeys[4 ] = true;
                    return;
                case Canvas.RIGHT :
                    heldKeys[6 ] = true;
                    pressedKeys[6 ] = true;
                    return;
                case Canvas.DOWN :
                    heldKeys[8 ] = true;
                    pressedKeys[8 ] = true;
                    return;
                case Canvas.FIRE :
                    heldKeys[5 ] = true;
                    pressedKeys[5 ] = true;
                    return;
                default :
                    // Device-specific soft-key codes are folded into -6 and -7 so the routing and
                    // the switch below see one code per soft key.
                    if( key == -21 )
                        key = -6 ;
                    else
                    if( key == -22 )
                        key = -7 ;
                    break;
            }
        }
        // An overlay takes priority. While the menu is visible nothing is routed here, since the
        // loop polls the menu through handleKeys(). Flags are still set below in every case.
        ButtonScreen overlay = activeOverlay;
        if( overlay != null )
            overlay.onKey( key );
        else
            if( !menu.visible )
                if( ChatPanel.getInstance().inputOpen )
                {
                    // The key goes to the chat input first, and the box closes as soon as its text
                    // is empty after that key.
                    ChatPanel chatPanel = ChatPanel.getInstance();
                    if( chatPanel.inputOpen )
                        chatPanel.input.onKey( key );
                    // đóng ô chat khi nội dung trống
                    if( chatPanel.input.getText().equals("") )
                        chatPanel.inputOpen = false;
                }
                else
                    currentScreen.onKey( key );
        // Raw key codes fill the same slots as the game-action path, so screens read one layout
        // whichever path was taken.
        switch( key )
        {
            case -1 : // '\377'
            case -38 :
                heldKeys[2 ] = true;
                pressedKeys[2 ] = true;
                return;
            case -2 : // '\376'
            case -39 :
                heldKeys[8 ] = true;
                pressedKeys[8 ] = true;
                return;
            case -3 : // '\375'
                heldKeys[4 ] = true;
                pressedKeys[4 ] = true;
                return;
            case -4 : // '\374'
                heldKeys[6 ] = true;
                pressedKeys[6 ] = true;
                return;
            case -5 : // '\373'
            case 10 : // '\n'
                heldKeys[5 ] = true;
                pressedKeys[5 ] = true;
                return;
            case -6 : // '\372'
            case -21 :
                heldKeys[12 ] = true;
                pressedKeys[12 ] = true;
                return;
            case -7 : // '\371'
            case -22 :
                heldKeys[13 ] = true;
                pressedKeys[13 ] = true;
                return;
            case Canvas.KEY_STAR :
                heldKeys[10 ] = true;
                pressedKeys[10 ] = true;
                return;
            case Canvas.KEY_POUND :
                heldKeys[11 ] = true;
                pressedKeys[11 ] = true;
                return;
        }
    }

    public final void keyReleased( int key )
    {
        if( gameKeysEnabled )
        {
            switch( getGameAction( key ) )
            {
                case Canvas.UP :
                    heldKeys[2 ] = false;
                    return;
                case Canvas.LEFT :
                    heldKeys[4 ] = false;
                    return;
                case Canvas.RIGHT :
                    heldKeys[6 ] = false;
                    return;
                case Canvas.DOWN :
                    heldKeys[8 ] = false;
                    return;
                case Canvas.FIRE :
                    heldKeys[5 ] = false;
                    return;
                default :
                    if( key == -21 )
                        key = -6 ;
                    else
                    if( key == -22 )
                        key = -7 ;
                    break;
            }
        }
        switch( key )
        {
            case -1 : // '\377'
            case -38 :
                heldKeys[2 ] = false;
                return;
            case -2 : // '\376'
            case -39 :
                heldKeys[8 ] = false;
                return;
            case -3 : // '\375'
                heldKeys[4 ] = false;
                return;
            case -4 : // '\374'
                heldKeys[6 ] = false;
                return;
            case -5 : // '\373'
            case 10 : // '\n'
                heldKeys[5 ] = false;
                releasedKeys[5 ] = true;
                return;
            case -6 : // '\372'
            case -21 :
                heldKeys[12 ] = false;
                releasedKeys[12 ] = true;
                return;
            case -7 : // '\371'
            case -22 :
                heldKeys[13 ] = false;
                releasedKeys[13 ] = true;
                return;
            case Canvas.KEY_STAR :
                heldKeys[10 ] = false;
                releasedKeys[10 ] = true;
                return;
            case Canvas.KEY_POUND :
                heldKeys[11 ] = false;
                releasedKeys[11 ] = true;
                return;
        }
    }

    public static boolean isPointerInside( int x, int y, int w, int h )
    {
        if( !pointerDown && !pointerReleased )
            return false;
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    public static void clearKeyStates()
    {
        pointerReleased = false;
        // The loop bound matches the 14-slot arrays; releasedKeys and heldKeys are left as they
        // are.
        for(int k = 0; k < 14; k++)
            pressedKeys[k] = false;

    }

    protected final void paint( Graphics g )
    {
        // tạo thành 1 frame mới ở bộ đệm
        
        // tạo trạng thái vẽ trên bộ đệm
        Graphics bg = backBuffer.getGraphics();
        
        // nếu có màn hình hiện tại thì bắt đầu vẽ
        if( currentScreen != null )
        {  
            // vẽ màn hình phía sau lên đẩu tiên
            currentScreen.paint( bg );
            // tọa độ gốc 0,0
            bg.translate(-bg.getTranslateX(), -bg.getTranslateY());
            // Overlay entities are drawn with the origin reset, so they use screen coordinates and
            // not the screen's scroll offset.
            int i = 0 ;
            
            // vẽ các thực thể lên màn hình nếu có 
            while(i < overlays.size())
            {  
                ((Entity)overlays.elementAt(i)).draw(bg);
                i++;
            }
            
            // vẽ lên chatpanel là một ô để chat
            ChatPanel chatPanel = ChatPanel.getInstance();
          
            // The chat box is placed 22 pixels above the bottom margin each frame, e.g. height 320
            // gives y = 320 - 20 - 22 = 278.
            if(chatPanel.inputOpen)
            { chatPanel.input.y = (GameCanvas.screenHeight - GameCanvas.bottomMargin) - 22;
              chatPanel.input.paint(bg);
            }
            bg.setClip(0, 0,  GameCanvas.screenWidth,  GameCanvas.screenHeight);
        }
        
        // thiết lập tọa độ gốc 0,0 cũng la đặt điểm của gốc tọa độ về 0,0 
         bg.translate( -bg.getTranslateX(),-bg.getTranslateY());
         // The origin and clip are reset again so the overlay or menu draws over the whole screen,
         // even when no screen is set.
         bg.setClip(0 , 0 , GameCanvas.screenWidth, GameCanvas.screenHeight);
         
         // desplay a ButtonScreen
         ButtonScreen overlay = activeOverlay;
         // Only one of the overlay or the menu is drawn, matching the input priority used in
         // keyPressed and run().
         if(overlay != null)
         {  overlay.paint(bg);
         }else if(menu.visible)
         {  menu.paint(bg);
             
         }
         
         // This colour is shared by the ripple cross and the touch trail drawn below.
         bg.setColor(0xe8fd02);
         
         // vẽ dấu chữ thập tại điểm chạm x y
         if(showRipple)
         {  bg.fillRect(GameCanvas.pointerX - rippleSize + (rippleSize << 1) / 2, GameCanvas.pointerY - rippleSize, 1, (rippleSize << 1) + 1);
            // Both bars are centred on the pointer, because pointerX - r + (2r)/2 equals pointerX.
            // For r = 2, the vertical bar is at pointerX from pointerY-2 and is 5 pixels tall.
            bg.fillRect(GameCanvas.pointerX - rippleSize, (GameCanvas.pointerY - rippleSize) + (rippleSize << 1) / 2, (rippleSize << 1) + 1, 1);
            
            if(frameCount % 2 == 0)
            {  rippleSize++;
            }
            
            if(rippleSize > 3)
            {  showRipple = false;
                rippleSize = 0;
                
            }
         }
         // Each trail point becomes a small cross whose arm grows with z (1, 2, 3). The point is
         // removed once z passes 2, and i-- keeps the index on the element that shifted into its
         // slot.
         if(hasPointerEvents() && touchTrail.size() > 0)
         {  for(int i = 0; i < touchTrail.size(); i++)
            {  Point p = (Point)touchTrail.elementAt(i);
                p.z = p.z + 1;
                bg.fillRect(p.x + (p.z / 2), p.y, 1, p.z);
               bg.fillRect(p.x, p.y + (p.z / 2), p.z, 1);
                if(p.z > 2)
                {  touchTrail.removeElement(p);
                    i--;
                }
            }
         }
         // Everything is composed off-screen first and copied in one call to avoid partial frames.
         g.drawImage(backBuffer ,0 , 0 , 0);       
    }

    protected final void pointerDragged( int x, int y )
    {
        // Touch input adds a trail point and moves the pointer, but leaves pointerDown and the
        // press origin unchanged.
        touchTrail.addElement( new Point( x, y ) );
        pointerX = x; 
        pointerY = y; 
    }

    protected final void pointerPressed( int x, int y )
    {   lastInputTime = System.currentTimeMillis() ;
        // Shows the tap cross at the new pointer position.
        showRipple = true;
        pointerDown = true;
        pressX = x; 
        pressY = y; 
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerReleased( int x, int y )
    {
        pointerDown = false;
        pointerReleased = true;
        
        pointerX = x; 
        pointerY = y; 
    }

    /**
     * Layout values and the back buffer are not recomputed on resize.
     */
    protected final void sizeChanged( int w, int h ) { }

    /**
     * Runs frames until running is false at the top of a frame; an exception only ends the current
     * frame.
     */
    public final void run()
    {   
        
        running = true ;
        
        do
        {  
         if( !running ) 
          break ;
         try
         {  
            if(vibrateCountdown > 0)
            {  vibrateCountdown = vibrateCountdown - 1;
                if(vibrateCountdown == 0)
                {  Display.getDisplay(NuoiThuMidlet.instance).vibrate(0);
                }
            }
            
            long delta = System.currentTimeMillis();
            frameCount = frameCount + 1; 
            
            // cứ sau 10000 frame, nếu 5 phút không có thao tác thì thoát ứng dụng
            if(frameCount > 10000)
            {  
                // The check runs once per 10000 frames, and each frame takes at least 50 ms, so it
                // fires about every 8.3 minutes or more. The app closes if the last press was over
                // 300000 ms (5 minutes) ago.
                if(System.currentTimeMillis() - lastInputTime > 300000)
                {  NuoiThuMidlet.instance.notifyDestroyed();
                }
                frameCount = 0;
            }
            
                        
            if( currentScreen != null )
            {
                // kiểm tra xem nếu ChatPanel đã có và cho phep nhâp nội dung thì xử lý tiếp
                ChatPanel chatPanelInstance = ChatPanel.getInstance();
                // Chat input is updated before the screen, so the screen sees this frame's chat
                // state.
                if (chatPanelInstance.inputOpen) {
                    chatPanelInstance.input.update();
                }
                currentScreen.update() ;
                // Scrolling animates only when nothing modal is shown, so a dialog freezes the
                // list in place.
                if(scroller.active && !menu.visible && activeOverlay == null)
                {
                    // scroller đang hoạt động, menu đóng và không có lớp phủ nào
                    // thì cập nhật vị trí cuộn
                    
                    
                    if(ListScroller.scrollY != ListScroller.targetScrollY)
                    {  scroller.stepY = (ListScroller.targetScrollY - ListScroller.scrollY << 2);
                     // Easing in sixteenths: the gap times 4 is added to a remainder, the whole
                     // part (remainder >> 4) is applied, and the low 4 bits carry over. For scroll
                     // 25 and target 100: step 300, move 18, carry 12. Each frame covers about a
                     // quarter of the gap.
                     scroller.remainderY = scroller.remainderY + scroller.stepY;
                       ListScroller.scrollY = ListScroller.scrollY + (scroller.remainderY >> 4);
                       scroller.remainderY = scroller.remainderY & 15;
                    }
                    if(ListScroller.scrollX != ListScroller.targetScrollX)
                    {
                     // The subtraction binds before the shift, so this matches the Y formula.
                     scroller.stepX = ListScroller.targetScrollX - ListScroller.scrollX << 2;
                       scroller.remainderX = scroller.remainderX + scroller.stepX;
                        ListScroller.scrollX = ListScroller.scrollX + (scroller.remainderX >> 4);
                        scroller.remainderX = scroller.remainderX & 0xF;
                    }
                    // Overscroll is allowed while the motion is far from settled. Once within 15
                    // pixels above the top, or within 10 past the maximum, the target snaps back
                    // to the edge.
                    if(Math.abs(ListScroller.targetScrollY - ListScroller.scrollY) < 15 && ListScroller.scrollY < 0)
                    { 
                    	ListScroller.targetScrollY = 0;
                    }
                    if(Math.abs(ListScroller.targetScrollY - ListScroller.scrollY) < 10 && ListScroller.scrollY > scroller.maxScrollY)
                    {    ListScroller.targetScrollY = scroller.maxScrollY;
                    }
                    if(Math.abs(ListScroller.targetScrollX - ListScroller.scrollX) < 15 && ListScroller.scrollX < 0)
                    { ListScroller.targetScrollX = 0;
                    }
                    if(Math.abs(ListScroller.targetScrollX - ListScroller.scrollX) < 10 && ListScroller.scrollX > scroller.maxScrollX)
                    {  ListScroller.targetScrollX = scroller.maxScrollX;
                    }
                    // Runs every frame while the scroller is active, even when the offsets did not
                    // change.
                    currentScreen.onScroll();
                }
                
                // Input goes to the overlay, then the menu, then the screen and scroller, with the
                // same priority used for painting.
                ButtonScreen overlay = activeOverlay;
                if(overlay != null)
                { overlay.update();
                }else if(menu.visible)
                {  menu.handleKeys();
                    menu.update();
                }else
                {
                	currentScreen.handleInput();
                    if(scroller.active) scroller.handleInput();
                    
                }
                // Entities update after input handling, so they react to this frame's input.
                int j = 0;
                while(j < overlays.size())
                {  
                	((Entity)overlays.elementAt(j)).update();
                    j++;
                }
               
            }
            
            // Clearing here limits a release to one loop frame, so a tap is not handled twice.
            pointerReleased = false;
            this.repaint();
            this.serviceRepaints();
            
            delta = System.currentTimeMillis() - delta;
            try
            {
                // The loop aims for a 50 ms frame (about 20 per second). A slow frame still sleeps
                // 1 ms so other threads can run.
                if (delta < 50L) {
                    Thread.sleep(50L - delta);
                } else {
                    Thread.sleep(1L);
                }
            } catch (final InterruptedException e) {
            }
          }
            
        catch( Exception e )
        {
           // The error is printed and the loop continues with the next frame.
           e.printStackTrace();
        }
        }while(true);  
    }

    /**
     * Starts a new loop thread on each call.
     */
    public final void startGameLoop()
    {
        new Thread(this).start();
    }
    public final void initialize() 
    {
        // Game-action mapping is used only when the device reports FIRE as key code -20.
        gameKeysEnabled =  getKeyCode(Canvas.FIRE) == -20;
        GameCanvas. screenWidth = instance.getWidth();
        GameCanvas. screenHeight = instance.getHeight();
        // For a width of 240: centre 120, two-thirds 160, three-quarters 180. The bottom margin is
        // fixed at 20 pixels.
        GameCanvas. centerX =  GameCanvas.screenWidth / 2 ;
        GameCanvas. centerY = GameCanvas.screenHeight / 2;
        GameCanvas.twoThirdsX = ( 2 *  GameCanvas.screenWidth) / 3;
        GameCanvas.threeQuartersX = (3 *  GameCanvas.screenWidth) / 4;
        GameCanvas.bottomMargin = 20;
         
        registerScreen = new RegisterCanvas();
        petHome = PetHomeScreen.getInstance();
        // The trail list is created here, so pointer drags and pointer-enabled painting need
        // initialize() to have run.
        touchTrail = new Vector();
        
    } 
    /**
     * Returns the visible row range, with x as the first row and y as the end row (clamped to
     * totalItems). For scrollPos 45, row 20, 30 items and view 100: x = 2 and y = 2 + 5 + 1 = 8.
     * rowHeight must be non-zero.
     */
    public static Point computeListPosition( int scrollPos, int rowHeight, int totalItems, int unused, int viewHeight )
    {
        Point range = new Point( 0 , totalItems );
        if( scrollPos > 0 )
            range.x = scrollPos / rowHeight;
        // If every item fits, meaning totalItems rows fit in the view minus one row, y stays
        // totalItems.
        if( range.y * rowHeight > viewHeight - rowHeight )
        {
            range.y = range.x + viewHeight / rowHeight + 1;
            if( range.y > totalItems )
                range.y = totalItems ;
        }
        return range;
    }
    /**
     * Clears whichever overlay is active, including the scrollable list, since all helpers share
     * one slot.
     */
    public static void closeDialog() { dialog.loading = false; activeOverlay = null; }
    
    public static void showMessage( final String text )
    {
        // Closes first so the loading state from a busy dialog is cleared before the OK-only
        // dialog opens.
        closeDialog(); dialog.show( text , new TextLabel("OK" ,new ClearDialogAction()), null ); activeOverlay = GameCanvas.dialog;
    }

    public static void showMenuDialog( final String text, Vector buttons )
    {
        closeDialog();
        // The given buttons are shown with a blank-labelled default button bound to
        // ClearDialogAction3.
        dialog.show( text, new TextLabel( "" , new ClearDialogAction3()), buttons );
        activeOverlay = dialog;
    }

    public static void showConfirmDialog( final String text, final Action onOK )
    {
        final Vector buttons = new Vector();
        buttons.addElement( new TextLabel( "Có" , onOK) );
        // "Có" runs the caller's action. The cancel button is the shared static instance.
        buttons.addElement( cancelButton );
        showMenuDialog( text, buttons );
    }

    public static void showInfoDialog( final String text, final Action onOK )
    {
        final Vector buttons = new Vector();
        buttons.addElement(new TextLabel("OK" , onOK)) ;
        showMenuDialog(text, buttons);
    }
   
    public static void showAlertDialog( String message , Action onClose , byte style )
    {
        final Vector buttons = new Vector();
        buttons.addElement( new TextLabel( "OK" , onClose) );
        closeDialog();
        // The caller's onClose is attached to the OK in the button list; the separate OK label
        // clears through ClearDialogAction2.
        dialog.show(  message , new TextLabel( "OK" ,new ClearDialogAction2()), buttons ,(byte)1 );
        activeOverlay = GameCanvas.dialog;
    }

    public static void showBusyDialog( final String text )
    {
        closeDialog();
        // Set after closeDialog(), which resets it to false, so the dialog opens in its loading
        // state with no buttons.
        dialog.loading = true;
        dialog.show(text , null, null);
        activeOverlay = GameCanvas.dialog;
    }

    public static void showScrollableList( final int x, final int y,final int w,final int h ,final Vector items ,final TextLabel closeBtn )
    {
        closeDialog();
        listScreen.setCloseAction(closeBtn );
        listScreen.setReward(x, y, w, h, items);
        // The list replaces any dialog as the active overlay and takes keys until closed.
        activeOverlay = listScreen;
    }

    public final void commandAction( Command c, Displayable d ) { }

}
