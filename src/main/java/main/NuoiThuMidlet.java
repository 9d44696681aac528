/*
 * Starts the app. The constructor lets application properties override the default server host and
 * port, connects the queue to the packet dispatcher, creates the canvas, starts its loop thread,
 * initializes it and shows the register screen. startApp() only makes the canvas current.
 * sendSms() sends a text message on its own thread.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.PacketDispatcher;
import unnamed.Player;
import unnamed.QueueFactory;

public class NuoiThuMidlet extends MIDlet 
{
    public static String serverHost   = "203.0.113.6";
    public static byte pollInterval = 25;
    public static int serverPort   = 30121;
    public static String version      = "1.0.0";
    
    private static GameCanvas gameCanvas  ;
    public static NuoiThuMidlet instance ;
    public static Player player ;
    
    public NuoiThuMidlet()
    {
        if (getAppProperty("NuoiThu-Host") != null) serverHost = getAppProperty("NuoiThu-Host");
        // A non-numeric port property throws from parseInt and the constructor fails.
        if (getAppProperty("NuoiThu-Port") != null) serverPort = Integer.parseInt(getAppProperty("NuoiThu-Port").trim());
        QueueFactory.getInstance().setDispatcher(PacketDispatcher.getInstance());
        instance = this;
        gameCanvas = new GameCanvas();
        // The loop thread starts before initialize(), so its first frames may run before layout
        // values and the trail list exist.
        gameCanvas.startGameLoop();
        GameCanvas.instance.initialize();
        GameCanvas.registerScreen.onShow() ;
    }
    protected void destroyApp( boolean unconditional ){ }
    protected void pauseApp(){}
    protected void startApp(){ Display.getDisplay( this ).setCurrent( gameCanvas ); }
    /**
     * The text and phone arguments are passed to SmsSender in its own order, phone first.
     */
    public static void sendSms( String text , String phone , Action onSuccess , Action onError )
    {
        new Thread( new SmsSender( phone, text, onSuccess, onError ) ).start();
    }

}
