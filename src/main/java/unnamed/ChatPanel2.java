package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NuoiThuMidlet;

/**
 * Singleton overlay keeping one MessageList per conversation as tabs. The first tab is the admin
 * list added by the constructor, and the menu offers no close entry for it.
 */
public final class ChatPanel2 extends Screen
{
	public Vector chats;
	private Screen parentScreen;
	public int currentIndex;
	private MenuItem inputBox;
	private static ChatPanel2 instance;
	boolean inputVisible = true;
	boolean needsRefresh;
	
	public static int marginX = 20;
	public static int marginY = 20;
	public static ChatPanel2 getInstance()
	{
		if (instance == null)
			instance = new ChatPanel2();
		return instance;
	}
	
	public final void activate(Screen parent)
	{
		parentScreen = parent;
		// With no chats nothing is selected or loaded. Otherwise the newest, last, tab becomes
		// current.
		if (chats.size() > 0)
		{
			getInstance().currentIndex = getInstance().chats.size() - 1;
			// The item area is the screen minus marginX and marginY on each side, e.g. a 240x320
			// screen gives 200x280.
			GraphicsUtil.getInstance().setItems(getChat(currentIndex).title, GameCanvas.screenWidth - (marginX << 1), GameCanvas.screenHeight - (marginY << 1), chats.size());
			GraphicsUtil.getInstance().selectedIndex = currentIndex;
			getInstance().loadCurrentChat();
			inputVisible = getChat(currentIndex).visible;
		}	
		super.onShow();
	}
	
	public ChatPanel2()
	{
		this.chats = new Vector();
		this.inputBox = new MenuItem();
		this.inputBox.x = ChatPanel2.marginX + 5;
		// Kept equal to the y that paint recomputes before drawing the box.
		this.inputBox.y = GameCanvas.screenHeight - super.lineHeight - ChatPanel2.marginY - 7;
		this.inputBox.width = GameCanvas.screenWidth - (ChatPanel2.marginX << 1) - 30;
		this.inputBox.height = super.lineHeight + 2;
		this.inputBox.focused = true;
		this.inputBox.setMaxLength(40);
		this.currentIndex = 0;
		this.centerCommand = new TextLabel("Menu", new Action() {
		    
		    public final void execute() {
		        Vector items = new Vector();
		        // Tab 0 never gets a close entry.
		        if (currentIndex != 0) {
		            items.addElement(new TextLabel("Đóng tab", new Action() {
		                
		                public final void execute() {
		                    removeChat(getChat(currentIndex));
		                }
		            }));
		        }
		        items.addElement(new TextLabel("Đóng", new Action() {
		            
		            public final void execute() {
		                refresh();
		            }
		        }));
		        GameCanvas.menu.show(items, 0);
		    }
		});
		
		
		this.insertChat(new MessageList("Admin", -9999, null, null, false));
		this.loadCurrentChat();
	
	}
	
	public final void refresh()
	{
		parentScreen.onShow();
	}
	/**
	 * Copies the current tab's soft keys, input text and input visibility onto the screen. Callers
	 * switching tabs must call saveInput first or the old tab's typed text is lost.
	 */
	private void loadCurrentChat()
	{
		if (chats.size() == 0)
			return;
		
		leftCommand = getChat(currentIndex).leftCommand;
		rightCommand = getChat(currentIndex).rightCommand;
		inputBox.setText(getChat(currentIndex).input);
		inputVisible = getChat(currentIndex).visible;
		getChat(currentIndex).reset();
		// The tab strip is only touched while this screen is showing.
		if (GameCanvas.currentScreen == this)
			GraphicsUtil.getInstance().setItems(getChat(currentIndex).title, currentIndex);
	}
	private void saveInput()
	{
		getChat(currentIndex).input = inputBox.getText();
	}
	
    /**
     * An unknown sender id gets a new tab whose Chat command sends to that peer. The tab is
     * appended but not selected.
     */
    public final void addMessage(int id, String name, String message) {
        MessageList chat;
        if ((chat = this.findChat(id)) == null) {
            chat = new MessageList(name, id, new TextLabel("Chat", new Action() {
                
                public final void execute() {
                    sendMessage();
                }
            }), this.inputBox.command, true);
            this.insertChat(chat);
        }

      chat.addMessage(name + ": " + message);
    }
	
	public final void addChat(MessageList chat)
	{
		insertChat(chat);
	}

	protected final void sendMessage()
	{
		// Empty input sends nothing.
		if (inputBox.getText().equals(""))
			return;
		
		MessageList chat = getChat(currentIndex);
		String text = inputBox.getText();
		MessageSender.getInstance().sendPrivateChat(chat.peerId, text);
		inputBox.setText("");
		// Echoed locally under the player's own name right after sending.
		chat.addMessage(NuoiThuMidlet.player.name + ": " + text);
	}
	
	public final MessageList findChat(int id)
	{
		for (int count = chats.size(), i = 0; i < count; ++i)
			if (((MessageList)chats.elementAt(i)).peerId == id)
				return (MessageList)chats.elementAt(i);
		return null;
	}
	public final MessageList getChat(int index)
	{
		// Returns null for an index past the end.
		if (index < chats.size())
			return (MessageList)chats.elementAt(index);
		else
			return null;
	}
	public final void drawTicker(Graphics g) {
	    
	    
	}
	public final void paint(Graphics g)
	{
		parentScreen.paint(g);
		// Back to absolute coordinates before the tab strip, then the message area starts 22 px
		// below the top margin.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		GraphicsUtil.getInstance().paint(g);
		g.translate(marginX, marginY + 22);
		MessageList chat;
		if ((chat = getChat(currentIndex)) != null)
		{
			if (chat.maxScroll > 0)
				Painter.getInstance().paint(g, GameCanvas.screenWidth - 48, 0);
			
			// The message clip is the panel minus 26 px for the input row.
			g.setClip(0, 0, GameCanvas.screenWidth - (marginX << 1), GameCanvas.screenHeight - (marginY << 1) - 26);
			g.translate(0, -chat.scrollOffset);
			int first;
			if ((first = chat.scrollOffset / chat.lineHeight) < 0)
				first = 0;
			
			chat.viewHeight = GameCanvas.screenHeight - (marginY << 1) - 54;
			int last;
			// One extra line covers a partly visible bottom row. The count is clamped to the lines
			// held.
			if ((last = first + chat.viewHeight / chat.lineHeight + 1) > chat.lines.size())
				last = chat.lines.size();
			
			for (int line = first; line < last; ++line)
				BitmapFont.drawArialText(g, (String)chat.lines.elementAt(line), 10, line * chat.lineHeight + 5, 16777215, 0);

			if (inputVisible)
			{
				// The input box is drawn in absolute coordinates, undoing the scroll translation.
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				inputBox.y = GameCanvas.screenHeight - super.lineHeight - marginY - 7;
				inputBox.paint(g);
			}

			
		}
		super.paint(g);
	}
	public final void onKey(int key)
	{
		
		// Key -3 steps to the previous tab and -4 to the next, both wrapping around. Input is
		// saved before the switch.
		if (key == -3)
		{
			saveInput();
			--currentIndex;
			if (currentIndex < 0)
				currentIndex = chats.size() - 1;
			loadCurrentChat();
			getChat(currentIndex).updateScroll();
		}
		
		if (key == -4)
		{
			saveInput();
			++currentIndex;
			if (currentIndex >= chats.size())
				currentIndex = 0;
			loadCurrentChat();
			getChat(currentIndex).updateScroll();
		}
		
		// Keys reach the input box only while it is visible.
		if (inputVisible)
			inputBox.onKey(key);
		super.onKey(key);
	}
	public final void handleHeldKeys() {
	    // Held keys 2 and 8 scroll in opposite directions, one step per call while held.
	    if (GameCanvas.heldKeys[2]) {
	        this.getChat(this.currentIndex).scroll(-1);
	    }

	    if (GameCanvas.heldKeys[8]) {
	        this.getChat(this.currentIndex).scroll(1);
	    }

	    super.handleHeldKeys();
	}
	public final void onHide()
	{
		if (inputVisible)
			inputBox.close();
		parentScreen.onHide();
	}
	public final void removeChat(MessageList chat)
	{
		chats.removeElement(chat);
		// After removal the index clamps to the new last tab before the strip and soft keys
		// refresh.
		if (currentIndex >= chats.size())
			currentIndex = chats.size() - 1;
		GraphicsUtil.getInstance().selectedIndex = currentIndex;
		GraphicsUtil.getInstance().setItemCount(chats.size());
		loadCurrentChat();
	}
	/**
	 * Reuses the tab for this id or appends one, then selects it by identity.
	 */
	public final void openChat(int id, String name)
	{
		 MessageList chat;
		    if ((chat = this.findChat(id)) == null) {
		        chat = new MessageList(name, id, new TextLabel("Chat", new Action() {
		            
		            public final void execute() {
		                sendMessage();
		            }
		        }), this.inputBox.command, true);
		        this.insertChat(chat);
		    }

		    int count = chats.size();
		    for (int i = 0; i < count; ++i) {
		        if (chats.elementAt(i) == chat) {
		            this.currentIndex = i;
		        }
		    }
		    loadCurrentChat();
	}
	
	private void insertChat(MessageList chat)
	{
		chats.addElement(chat);
		// When not showing, activate sets the item count instead.
		if (GameCanvas.currentScreen == this)
			GraphicsUtil.getInstance().setItemCount(chats.size());
	}
}
