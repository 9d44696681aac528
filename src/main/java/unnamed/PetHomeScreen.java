/*
 * Runs the home screen where the player's or a visited player's pets wander over a pre-rendered
 * garden, along with placed decorations, a lucky-spin wheel and the handlers for the server
 * replies that change pets, storage and currency. setupPets loads the pets and decorations, update
 * moves pets and advances the wheel each frame, and paint draws everything in vertical order. pets
 * holds the live animals, and sortedPets holds copies ordered by species and id for pickers, so
 * every change to pets has to be followed by sortPetsByLevel. The remaining methods answer server
 * messages by changing pets, ZooStorage or the player and then opening dialogs, lists or the shop
 * screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NuoiThuMidlet;

public final class PetHomeScreen extends Screen {

	/**
	 * Owner of the home being viewed. When it is null, paint draws the local player and that
	 * player's name on the name board.
	 */
	public Player visitedPlayer = null;

	/**
	 * The pet highlighted in petMode. It always comes from pets, never from the copies in
	 * sortedPets, and handleInput clears its selected flag before it moves the highlight.
	 */
	public AnimalItem selectedCard = null;

	/**
	 * The three mode flags are checked in the order pet, grid, item in handleInput, so when more
	 * than one is set only the first is served.
	 */
	public boolean petMode = false;

	public boolean gridMode = false;

	/**
	 * The decoration being placed (gridMode) or chosen among placed items (itemMode). Both modes
	 * read its fields without a null check, so it must be set before either flag is turned on.
	 */
	public TimedSlot selectedItem = null;

	public boolean itemMode = false;

	/**
	 * Grows by 15 pixels on each painted frame while transitionActive is set. It pushes the two
	 * closing bars apart from the middle of the screen.
	 */
	private int shakeOffset = 0;

	/**
	 * Id of the home's owner. Comparing it with the local player's id decides whether drugs may be
	 * used, whether the home command is offered and whether pet stats are taken from the first
	 * pet.
	 */
	int ownerId;

	private int scrollX;

	private int scrollY;

	/**
	 * Live pets, re-sorted by position.y on every update so that paint can draw them from back to
	 * front.
	 */
	Vector pets = new Vector();

	/**
	 * Placed decorations, kept sorted by baseY through sortItemsByY so that paint can merge them
	 * with pets.
	 */
	Vector items = new Vector();

	/**
	 * Copies of the pets ordered by species id and then instance id. Edits made to a copy never
	 * reach the live pet, which is why onHealResult patches both.
	 */
	private Vector sortedPets = new Vector();

	private TextLabel menuCommand;

	private TextLabel homeCommand;

	public TextLabel shopCommand;

	public TextLabel storageCommand;

	private TextLabel petCommand;

	private TextLabel decorCommand;

	private TextLabel gameCommand;

	private TextLabel friendsCommand;

	private TextLabel questCommand;

	private TextLabel feedCommand;

	private TextLabel infoCommand;

	private TextLabel bathCommand;

	private TextLabel healCommand;

	private TextLabel harvestCommand;

	private TextLabel sellCommand;

	private TextLabel duelCommand;

	private TextLabel studyCommand;

	private TextLabel spinCommand;

	private TextLabel diceCommand;

	private TextLabel guessCommand;

	private TextLabel closeCommand;

	private TextLabel selectCommand;

	private TextLabel placeCommand;

	private TextLabel exitCommand;

	private TextLabel chooseCommand;

	private TextLabel storeCommand;

	private TextLabel spinButton;

	private TextLabel continueCommand;

	private TextLabel noCommand;

	/**
	 * Ranking list shown by showRanking: 0, 1 and 2 pick the title. Any other value shows nothing,
	 * though the dialog is still closed.
	 */
	public int category = -1;

	/**
	 * Frames left until a random pet speaks. It counts down only while there are pets and restarts
	 * at 1000.
	 */
	private int chatTimer = 1000;

	/**
	 * Entries 8 through 14 are placeholders that setupPets overwrites with greetings built from
	 * the local player's name, so the chat lines only read correctly after setupPets has run once.
	 */
	private static String chatMessages[] = {
			"Chán wá, đi chơi game đi", "Hôm nay bạn có khỏe không?",
			"hehehe", "vườn nhà mình đẹp quá ^^", "Trời hôm nay đẹp ghê",
			"Hix gần đói bụng nữa rùi", "hello", "Mình thật là đẹp", "8", "9",
			"10", "11", "12", "13", "14", "Ta là sát thủ đầu mưng mủ đây !!!",
			"Hận đời vô đối", "Học, học nữa, học mãi ... hộc máu ... => chơi game đi",
			"Giang hồ hiểm ác không bằng mạng lag thất thường",
			"Phận làm trai gõ phím bình thiên hạ. Thân anh hùng click chuột định giang sơn",
			"Mấy đời bánh đúc có xương. Mấy đời chơi Net không vương tơ tình",
			"Thà sống hèn còn hơn chết dại", "hihihihi", "buồn quá đi huhuhu" };

	/**
	 * Lazily created singleton returned by getInstance.
	 */
	private static PetHomeScreen instance = null;

	/**
	 * Screen-sized image drawn once in the constructor, holding sky, map, ground row, sign and
	 * gate. paint blits it first on every frame instead of redrawing those parts.
	 */
	private Image background;

	/**
	 * Horizontal center of the name-board tile, set while the background is built and used as the
	 * x of the owner's name in paint.
	 */
	private int nameBoardX;

	/**
	 * Set elsewhere to start the curtain-opening effect. paint clears it itself once shakeOffset
	 * reaches centerY.
	 */
	public boolean transitionActive = false;

	/**
	 * Creates the screen on first use. The constructor draws the background, so GameState and
	 * GameAssets must already be loaded.
	 */
	public static PetHomeScreen getInstance() {
		if (instance == null) {
			instance = new PetHomeScreen();
		}
		return instance;
	}

	/**
	 * Sets background 1 before the base class shows the screen, so the map size used for layout
	 * matches the garden map.
	 */
	public final void onShow() {

		// đặt background cho PetScreen
		GameState.instance.setBackground(1);

		super.onShow();
	}

	/**
	 * Thiết lập danh sách Pet trong PetScreen
	 * 
	 * @param ownerId
	 * @param newPets
	 * @param newItems
	 */
	public final void setupPets(int ownerId, Vector newPets, Vector newItems) {
		// nội dung tin nhắn
		PetHomeScreen.chatMessages[8] = new StringBuffer("Hôm nay, ")
				.append(NuoiThuMidlet.player.name).append(" khỏe không ?")
				.toString();
		// String.valueOf keeps the append safe when the name is null, because it then yields the
		// text "null".
		PetHomeScreen.chatMessages[9] = new StringBuffer(String.valueOf(NuoiThuMidlet.player.name))
				.append(" ơi, mình chơi game đi").toString();
		PetHomeScreen.chatMessages[10] = new StringBuffer("Woooo, ")
				.append(NuoiThuMidlet.player.name).append(" nhìn trông đẹp quá !")
				.toString();
		PetHomeScreen.chatMessages[11] = new StringBuffer("Hix, mình đói quá ")
				.append(NuoiThuMidlet.player.name).append(" à ?").toString();
		PetHomeScreen.chatMessages[12] = new StringBuffer("Hôm nay, trời đẹp ")
				.append(NuoiThuMidlet.player.name).append(" nhỉ ?").toString();
		PetHomeScreen.chatMessages[13] = new StringBuffer("Chúc ")
				.append(NuoiThuMidlet.player.name).append(" một ngày tốt lành !")
				.toString();
		PetHomeScreen.chatMessages[14] = new StringBuffer("Nhìn ")
				.append(NuoiThuMidlet.player.name).append(" ngộ ghê !")
				.toString();

		// Stored before any placement work because the stats and right-command choices below
		// compare it with the local player's id.
		this.ownerId = ownerId;

		GameCanvas.closeDialog();
		// The old list is handed to releaseList before the reference is replaced by the new list
		// from the server.
		RandomUtil.releaseList(pets);

		// lưu danh sách pet gửi về (đơn vị là AnimalItem)
		pets = newPets;
		// Rebuilt right away so pickers and arrow-key navigation match the new pets.
		sortPetsByLevel();
		GameState.instance.setBackground(1);
		int mapHeight = 24 * GameState.instance.map.height;
		int dx = 50;
		// Pets roam a rectangle that starts 35 pixels below the ground row, which sits two thirds
		// of the map height above the bottom edge. Example with a 10-tile map (240 px) on a 320 px
		// screen: 320 - 160 + 10 + 35 = 205.
		int dy = GameCanvas.screenHeight - (mapHeight << 1) / 3 + 10 + 35;

		for (int i = 0; i < pets.size(); i++) {
			AnimalItem pet = (AnimalItem) pets.elementAt(i);
			pet.originX = dx;
			pet.originY = dy;
			// The roaming height is the same two thirds of the map less the bottom margin and 45
			// pixels, and the width leaves 70 pixels so pets stay clear of the screen edges.
			pet.rangeHeight = (mapHeight << 1) / 3 - GameCanvas.bottomMargin - 45;
			pet.rangeWidth = GameCanvas.screenWidth - 70;
		}

		items = null;

		// sortItemsByY sorts the incoming vector in place and returns it, so items and newItems
		// end up as the same object.
		items = sortItemsByY(newItems);
		if (ownerId == NuoiThuMidlet.player.id) {

			if (pets.size() > 0) {

				// In the player's own home the first pet in the received order becomes the source
				// of the player's displayed stats. With no pets, stats keep their earlier value.
				NuoiThuMidlet.player.stats = (AnimalItem) pets.elementAt(0);
			}
		}

		petMode = false;
		if (ownerId != NuoiThuMidlet.player.id) {
			// Only a visited home gets a right command that leads back to the player's own home.
			rightCommand = homeCommand;
		} else {
			rightCommand = null;
		}
	}

	public PetHomeScreen() {
		// đặt Background cho PetScreen

		GameState.instance.setBackground(1);

		background = Image.createImage(GameCanvas.screenWidth,
				GameCanvas.screenHeight);
		Graphics g = background.getGraphics();
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int mapHeight = 24 * GameState.instance.map.height;
		g.setColor(0x42b4ff);
		// Sky color fills the whole image before the map is drawn with its bottom edge on the
		// bottom of the screen.
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameState.instance.draw(g, 0, GameCanvas.screenHeight - mapHeight);
		// Recomputed after setBackground and draw, so the ground row uses the current map height.
		mapHeight = 24 * GameState.instance.map.height;
		int groundY = GameCanvas.screenHeight - (mapHeight << 1) / 3 + 10;
		paintGroundRow(g, 0, groundY);// tô màu đất

		int signY = GameCanvas.screenHeight - GameCanvas.bottomMargin
				- GameAssets.instance.signImage.getHeight() - 50;
		g.drawImage(GameAssets.instance.signImage, 5, signY, Graphics.TOP
				| Graphics.LEFT);
		// The gate is bottom-aligned 40 pixels below the ground row, 5 pixels from the right edge.
		g.drawImage(GameAssets.instance.gateImage, GameCanvas.screenWidth - GameAssets.instance.gateImage.getWidth() - 5,
				groundY + 40, Graphics.BOTTOM | Graphics.LEFT);

		// Each command pairs a label with an action object that holds this screen. The actions run
		// the behavior, and the static accessors at the end of the class hand the private commands
		// to code outside.
		selectCommand = new PetImageButton(this, "Chọn", new ShowPetMenuAction(this));
		closeCommand = new TextLabel("Đóng", new ClosePetMenuAction(this));
		placeCommand = new TextLabel("Đặt", new PlaceObjectAction(this));
		chooseCommand = new TextLabel("Chọn", new BeginPlacementAction(this));
		exitCommand = new TextLabel("Thoát", new EndPlacementAction(this));
		storeCommand = new TextLabel("Cất", new StoreItemPromptAction(this));

		shopCommand = new MenuItemEffect(this, "Cửa hàng", new ResetCameraAction(this));
		storageCommand = new MenuItemAction(this, "Kho", new CloseMenuAction(this));
		petCommand = new MenuItemBuy(this, "Thú nuôi", new SelectPetAction(this));
		decorCommand = new MenuItemSell(this, "Trang trí", new SelectItemAction(this));
		gameCommand = new MenuIconButton9(this, "Game", new ShowPetActionsAction(this));
		friendsCommand = new MenuIconButton10(this, "Bạn bè", new ShowSelectedItemAction(this));
		questCommand = new MenuIconButton18(this, "Nhiệm vụ", new ExitCallback(this));

		feedCommand = new FeedButton(this, "Cho ăn", new ActionCallback(this));
		infoCommand = new PlayButton(this, "Thông tin chi tiết", new DetailCallback(this));
		bathCommand = new SleepButton(this, "Tắm", new CancelCallback(this));
		healCommand = new HealButton(this, "Chữa bệnh", new ShopCallback(this));
		sellCommand = new TrainButton(this, "Bán", new RefreshTargetAction(this));

		harvestCommand = new WashButton(this, "Thu hoạch", new ReturnPetAction(this));
		duelCommand = new MenuIconButton11(this, "Song Đấu", new SelectTab4Action(this));
		studyCommand = new MenuIconButton13(this, "Học tiếng anh", new SelectTab5Action(this));

		spinCommand = new MenuIconButton14(this, "Quay số", new AnnounceUpdateAction(this));
		diceCommand = new MenuIconButton15(this, "Bầu cua", new AnnounceSelectTab6Action(this));
		guessCommand = new MenuIconButton16(this, "Đoán Thú", new AnnounceSelectTab7Action(this));

		spinButton = new TextLabel("Quay", new ResetStateAction(this));
		continueCommand = new TextLabel("Tiếp tục", new ResetAnnounceAction(this));
		noCommand = new TextLabel("Không", new ReloadListAction(this));

		// lệnh của menuCommand
		menuCommand = new TextLabel("Menu", new MainMenuAction(this));

		// lệnh trở về home
		homeCommand = new TextLabel("Về nhà", new LogoutAction2(this));

		// The screen starts in browse mode, with Menu on the left and pet selection in the center.
		leftCommand = menuCommand;
		centerCommand = selectCommand;

		System.gc();
	}

	/**
	 * Despite the name, the copies are ordered by animal.id and then by instance id, using a
	 * selection-style exchange sort. The same pattern sorts items by baseY and pets by position.y.
	 */
	private void sortPetsByLevel() {
		sortedPets.removeAllElements();

		// clone lại list pets để dùng sort riêng mà ko ảnh hưởng tới pets,
		// bằng cách tạo 1 con pet mới rồi copy dữ liệu vào.
		for (int i = 0; i < pets.size(); i++) {
			AnimalItem pet, copyPet;
			pet = (AnimalItem) pets.elementAt(i);
			// Each entry is a new AnimalItem filled through copyTo, so sorting never reorders or
			// changes the live pets vector.
			copyPet = new AnimalItem(pet.animal.id);
			pet.copyTo(copyPet);
			sortedPets.addElement(copyPet);
		}

		// sắp xếp theo loài thú, cùng loài thì theo level
		int n = sortedPets.size();
		AnimalItem a, b;
		for (int i = 0; i < n - 1; i++) {
			a = (AnimalItem) sortedPets.elementAt(i);
			for (int j = i + 1; j < n; j++) {
				b = (AnimalItem) sortedPets.elementAt(j);
				// After a swap, the smaller element now at i is kept in a, so the following
				// comparisons in the inner loop keep looking for anything smaller than the current
				// minimum.
				if (a.animal.id > b.animal.id) {
					sortedPets.setElementAt(a, j);
					sortedPets.setElementAt(b, i);

					// đổi chỗ xong thì đặt a là phần tử sau
					a = b;
				}

				// This check sees the updated a. Right after a species swap the two have equal
				// species ids and an equal or larger instance id, so no second swap happens.
				if (a.animal.id == b.animal.id) {
					if (a.id > b.id) {
						sortedPets.setElementAt(a, j);
						sortedPets.setElementAt(b, i);

						// đổi chỗ xong thì đặt a là phần tử sau
						a = b;
					}
				}
			}
		}
	}

	/**
	 * Sorts the vector in place by baseY in ascending order and returns the same vector. Zero or
	 * one element leaves it unchanged.
	 */
	private static Vector sortItemsByY(Vector list) {
		int n = list.size();
		TimedSlot a, b;
		for (int i = 0; i < n - 1; i++) {
			a = (TimedSlot) list.elementAt(i);
			for (int j = i + 1; j < n; j++) {
				b = (TimedSlot) list.elementAt(j);
				if (a.baseY > b.baseY) {
					list.setElementAt(a, j);
					list.setElementAt(b, i);

					// đổi chỗ xong thì đặt a là phần tử sau
					a = b;
				}
			}
		}
		return list;
	}

	/**
	 * Opens the shop on the store catalogs (animals, foods, drugs, toys, avatars). storageMode
	 * false marks it as a purchase list, and the page and index given put focus back on an earlier
	 * entry.
	 */
	public final void openPetChooser(int page, int index) {
		if (GameCanvas.currentScreen != ShopScreen.getInstance()) {

			// The shop is shown only when it is not already the current screen, so reopening it
			// from inside itself does not run onShow again.
			ShopScreen.getInstance().onShow();
		}
		ShopScreen.getInstance().storageMode = false; // danh sách đang dùng kho

		ShopScreen.getInstance().open(
				new Vector[] { ZooStorage.getInstance().getAnimals(),
						ZooStorage.getInstance().getFoods(),
						ZooStorage.getInstance().getDrugs(),
						ZooStorage.getInstance().getToys(),
						ZooStorage.getInstance().getAvatars() },
				new TextLabel("Chọn", new TogglePauseAction(this)));
		System.out.println(new StringBuffer("focus index ").append(index)
				.toString());
		ShopScreen.getInstance().pageIndex = page;
		ShopScreen.getInstance().itemIndex = index;

		ShopScreen.getInstance().leftCommand = storageCommand;
	}

	/**
	 * Opens the same shop screen on the player's own belongings in storage mode. The first tab is
	 * sortedPets, so the owned pets appear ordered by species and id.
	 */
	public final void openSelectFromPets(int page) {
		if (GameCanvas.currentScreen != ShopScreen.getInstance()) {

			ShopScreen.getInstance().onShow();
		}
		ShopScreen.getInstance().storageMode = true;

		ShopScreen.getInstance().open(
				new Vector[] { sortedPets,
						ZooStorage.getInstance().foodStock,
						ZooStorage.getInstance().drugStock,
						ZooStorage.getInstance().effects,
						ZooStorage.getInstance().itemSlots },
				new TextLabel("Chọn", new PauseWhenRunningAction(this)));

		ShopScreen.getInstance().pageIndex = page;
		ShopScreen.getInstance().leftCommand = shopCommand;

	}

	/**
	 * Leaves the game session: clears the visited home and the right command, disconnects, and
	 * returns to the register screen. It acts on GameCanvas.petHome rather than on an instance.
	 */
	public static void resetState() {
		GameCanvas.petHome.visitedPlayer = null;
		GameCanvas.petHome.rightCommand = null;
		MessageSender.getInstance().disconnect();

		GameCanvas.registerScreen.onShow();
		GameCanvas.closeDialog();

	}

	/**
	 * Only the number of sorted pets is checked here: two or more opens the pet picker with just a
	 * close command, and fewer shows the refusal message.
	 */
	public final void breedPets() {
		if (sortedPets.size() >= 2) {
			TextLabel close = new TextLabel("Đóng", new CloseDialogAction(this));
			// Re-sorted before the popup receives the list, so the picker shows the current pets.
			sortPetsByLevel();
			PopupManager.getInstance().setItems(sortedPets);
			PopupManager.getInstance().show("Chọn thú", 160, 160, null, null,
					close);
		} else {
			GameCanvas.showMessage("Bạn phải có ít nhất 2 con thú cùng loài để lai thú!");
		}
	}

	/**
	 * Builds a use menu for the shop entry under focus, depending on slotState. State 4 sends a
	 * request, state 2 with id 4 or more opens a friend chooser, and state 3 (drugs) is allowed
	 * only in the player's own home. Any other state, or a refused case, leaves the menu closed.
	 */
	public final void showPetActions() {
		Slot slot = (Slot) ShopScreen.getInstance().getSelectedItem();
		if (slot == null) {
			return;
		}

		Vector options = null;
		if (slot.slotState == 4) {
			options = new Vector();
			options.addElement(new TextLabel("Sử dụng", new SendRequestAction(this, slot)));
		} else if (slot.slotState == 2) {

			if (slot.id >= 4) {
				options = new Vector();
				options.addElement(new TextLabel("Sử dụng", new ShowFriendChooserAction(this, slot)));
			} else {
				return;
			}
		} else if (slot.slotState == 3) {
			// thuốc chỉ được dùng trong nhà của mình
			if (ownerId != NuoiThuMidlet.player.id) {
				return;
			}
			options = new Vector();
			options.addElement(new TextLabel("Sử dụng", new StartPetAction(this, slot)));
		}

		if (options != null) {
			options.addElement(new TextLabel("Đóng", new CloseMenuAction(this)));
			GameCanvas.menu.show(options, 0);
			// The menu opens at the shop's preview position, and the preview is hidden so the two
			// do not overlap.
			GameCanvas.menu.x = ShopScreen.getInstance().previewX;
			GameCanvas.menu.y = ShopScreen.getInstance().previewY;
			GameCanvas.menu.visible = true;
			ShopScreen.getInstance().showPreview = false;
		}
	}

	/**
	 * Same pet picker as breedPets, with a choose action that carries gameType, so the chosen pet
	 * is passed on to the game that asked for it.
	 */
	public final void showPetPicker(int gameType) {
		TextLabel close = new TextLabel("Đóng", new HideDialogAction(this));
		TextLabel choose = new TextLabel("Chọn",
				new UseItemAction(this, gameType));
		sortPetsByLevel();
		PopupManager.getInstance().setItems(sortedPets);
		PopupManager.getInstance().show("Chọn thú", 160, 160, null, choose,
				close);
	}

	/**
	 * Two-step purchase. For stackable goods the first press only switches the shop into quantity
	 * mode with quantity 1. The next press, already in quantity mode, builds one payment option
	 * for each currency the item is priced in. Animals, ItemInfo and RentalTooltip skip quantity
	 * mode and always buy one.
	 */
	public final void buyItem() {
		Tooltip item = (Tooltip) ShopScreen.getInstance().getSelectedItem();
		if (item == null) {
			return;
		}
		int quantity = ShopScreen.getInstance().quantity;
		// The level check runs before any mode change, so an item above the player's level never
		// enters quantity mode.
		if (NuoiThuMidlet.player.level < item.requiredLevel) {
			GameCanvas
					.showMessage(new StringBuffer(
							"Bạn chưa đủ cấp độ để mua ").append(
							item.name).toString());
			return;
		}
		if (!ShopScreen.getInstance().isQuantityMode()
				&& !(item instanceof Animal) && !(item instanceof ItemInfo)
				&& !(item instanceof RentalTooltip)) {
			// mua số lượng
			ShopScreen.getInstance().dirty = true;
			ShopScreen.getInstance().setQuantityMode(true);
			ShopScreen.getInstance().quantity = 1;

			return;
		} else {
			if (item instanceof ItemInfo) {
				ItemInfo info = (ItemInfo) item;
				quantity = 1;

				// An ItemInfo without expiry but with a per-day expiry value is reported as no
				// longer sold, and the purchase stops.
				if (!info.hasExpiry && info.expiryPerDay > 0) {
					GameCanvas.showMessage("Hiện cửa hàng đã hết bán vật phẩm này");
					return;
				}

			}

			if (item instanceof RentalTooltip) {
				RentalTooltip rental = (RentalTooltip) item;
				quantity = 1;

				if (!rental.active && rental.days > 0) {
					GameCanvas.showMessage("Hiện cửa hàng đã hết bán vật phẩm này");
					return;
				}

			}
			if (item instanceof Animal) {
				quantity = 1;
			}

			Vector options = new Vector();
			// currency[0] is the gold price and currency[1] the dina price. A price of zero leaves
			// that option out, so an item with both at zero offers only Close.
			if (item.currency[0] > 0)// bán bằng vàng
			{
				options.addElement(new TextLabel("Gold", new BuyWithCoinAction(
						this, item, quantity)));
			}
			if (item.currency[1] > 0) {
				options.addElement(new TextLabel("Dina", new BuyWithGemAction(
						this, item, quantity)));
			}
			options.addElement(new TextLabel("Đóng", new CancelPurchaseAction(this)));
			GameCanvas.showMenuDialog("Mua vật phẩm", options);

		}
	}

	/**
	 * Per-frame logic: random chat, pet movement and server requests, depth sort, player update,
	 * then the spin wheel while a result is pending.
	 */
	public final void update() {
		AnimalItem pet;
		int i, count;
		count = pets.size();
		if (count > 0) {
			chatTimer--;
			if (chatTimer < 0) {
				// A random pet says a random line. Because chatMessages is read here, entries 8 to
				// 14 show player-specific greetings only after setupPets has filled them in.
				i = RandomUtil.between(0, pets.size());
				pet = (AnimalItem) pets.elementAt(i);
				pet.say(chatMessages[RandomUtil.between(0,
						chatMessages.length)]);
				chatTimer = 1000;
			}
		}

		// pet bước ở đây
		count = pets.size();

		for (i = 0; i < count; i++) {
			pet = (AnimalItem) pets.elementAt(i);

			pet.update();
			// A pending effect bursts particles near the gate, 55 pixels from the right edge and
			// 10 pixels above the ground row, then the flag is cleared so the burst fires once.
			if (pet.effectPending) {
				int mapHeight = 24 * GameState.instance.map.height;
				int dy = GameCanvas.screenHeight - (mapHeight << 1) / 3 + 10;

				ParticleEffect particles = new ParticleEffect();
				particles.start(GameCanvas.screenWidth - 55, dy - 10, 3, 5);
				pet.effectPending = false;
			}
			// Pets raise requestPending themselves. Type 1 sends a feed message with the pet's
			// happiness and type 2 a bath message. Clearing the flag and the type afterwards keeps
			// each request from being sent more than once.
			if (pet.requestPending) {
				if (1 == pet.requestType) {
					MessageSender.getInstance().feedPet(ownerId, pet.animal.id,
							pet.id, pet.happiness);
				} else if (2 == pet.requestType) {
					MessageSender.getInstance().bathePet(ownerId, pet.animal.id,
							pet.id);
				}
				pet.requestPending = false;
				pet.requestType = 0;
			}
		}

		// sắp xếp thú cưng theo tọa độ y để vẽ
		if (count > 0) {

			// Ordering by position.y each frame lets paint draw pets further down the screen last,
			// so they overlap the ones behind them.
			int n = pets.size();
			AnimalItem a, b;
			for (i = 0; i < n - 1; i++) {
				a = (AnimalItem) pets.elementAt(i);
				for (int j = i + 1; j < n; j++) {
					b = (AnimalItem) pets.elementAt(j);
					if (a.position.y > b.position.y) {
						pets.setElementAt(a, j);
						pets.setElementAt(b, i);

						// đổi chỗ xong thì đặt a là phần tử sau
						a = b;
					}
				}
			}
		}

		NuoiThuMidlet.player.update();

		// The wheel runs only while a round is active and its result has not yet been shown.
		if (resultPending && active) {
			frameCount++;

			// The angle is wrapped before the speed is added, so on the next frame it can exceed
			// 359 by up to spinSpeed.
			angle = angle % 360;
			angle += spinSpeed;
			// Before spinDuration the speed grows by 20 every 10 frames; after it, the speed drops
			// by 3 every 10 frames. Example with spinDuration 25: the speed rises to 42 at frames
			// 10 and 20, then falls at frames 30, 40 and so on, and falls below 2 at frame 160.
			if ((frameCount < spinDuration) && (frameCount % 10 == 0)) {
				spinSpeed += 20;
			}
			if ((frameCount > spinDuration) && (spinSpeed > 0)
					&& (frameCount % 10 == 0)) {

				spinSpeed -= 3;
			}
			if (spinSpeed < 2) {
				// Once the speed is below 2 it is set to 1, so the wheel creeps one degree per
				// frame until the stop test below succeeds.
				if ((angle % 45 != 22) || (angle % 45 != 23)) {
					spinSpeed = 1;
				}

				// dừng khi kim chỉ vào giữa một ô (góc lệch 22 hoặc 23)
				if ((angle % 45 == 22) || (angle % 45 == 23)) {

					// frameCount restarts at 100 so that the firework timer in drawSpinWheel fires
					// soon after the result appears. Clearing resultPending stops this block from
					// running again.
					showingResult = true;
					resultPending = false;
					frameCount = 100;
					String msg = "";
					switch (resultType) {
						case 0: {
							// Type 0 awards a pet, set up exactly as in adoptPet: placed in the
							// roaming area, walking to a random point in it, and added to both
							// lists.
							AnimalItem newPet = new AnimalItem(resultId);
							newPet.id = resultInstanceId;
							newPet.name = new StringBuffer(
									String.valueOf(newPet.animal.name)).append(" ").append(
									newPet.id).toString();
							newPet.survival = resultExtra;
							newPet.waiting = true;
							newPet.busy = true;
							newPet.fullness = newPet.animal.maxFullness - 1;
							newPet.cleanliness = 0;
							GameState.instance.setBackground(1);
							int mapHeight = 24 * GameState.instance.map.height;
							int dx = 50;
							int dy = GameCanvas.screenHeight - (mapHeight << 1) / 3 + 10
									+ 35;
							newPet.originX = dx;
							newPet.originY = dy;
							newPet.rangeHeight = (mapHeight << 1) / 3
									- GameCanvas.bottomMargin - 45;
							newPet.rangeWidth = GameCanvas.screenWidth - 70;

							int offsetX = RandomUtil.between(20,
									newPet.rangeWidth);
							int offsetY = RandomUtil.between(20,
									newPet.rangeHeight);

							newPet.moveTo(new Point(newPet.originX
									+ offsetX, newPet.originY + offsetY));

							if ((ownerId == NuoiThuMidlet.player.id)
									&& (this.pets.size() == 0)) {
								NuoiThuMidlet.player.stats = newPet;
							}
							this.pets.addElement(newPet);
							this.sortPetsByLevel();

							msg = new StringBuffer(
									"Chúc mừng bạn trúng được 1 con ")
									.append(newPet.animal.name).toString();

							break;
						}
						// Types 1 and 2 add resultCount units of food or drug to storage. The
						// message text is built before addItem runs.
						case 1: {
							// thức ăn
							Element food = ZooStorage.getInstance()
									.getFood(resultId);
							msg = new StringBuffer(
									"Chúc mừng bạn trúng được ").append(
									this.resultCount).append(" bịch ").append(
									food.name).toString();

							ZooStorage
									.getInstance().addItem(
											resultType,
											resultId,
											resultCount);

							break;
						}
						case 2: {
							// thuốc
							Element drug = ZooStorage.getInstance()
									.getDrug(resultId);
							// Drugs with id 3 or less are announced with the wording for a cure,
							// higher ids by name only.
							if (drug.id <= 3) {
								msg = new StringBuffer(
										"Chúc mừng bạn trúng được ").append(
										resultCount)
										.append(" bịch thuốc chữa ")
										.append(drug.name).toString();
							} else {
								msg = new StringBuffer(
										"Chúc mừng bạn trúng được ").append(
										resultCount).append(" ").append(drug.name)
										.toString();
							}
							ZooStorage
									.getInstance().addItem(
											resultType,
											resultId,
											resultCount);

							break;
						}
						// Type 3 is a decoration slot that goes into the storage effects list;
						// type 4 is an avatar added to itemSlots.
						case 3: {
							TimedSlot slot = new TimedSlot(resultId);
							slot.id = resultInstanceId;
							slot.name = new StringBuffer(String.valueOf(slot.tooltip.name)).append(
									" ").append(slot.id).toString();
							slot.count = 1;

							ZooStorage.getInstance().addEffect(slot);

							msg = "Chúc mừng bạn trúng được 1 "
									+ slot.tooltip.name;
							break;
						}
						case 4: {
							ItemTimerPopup avatar = new ItemTimerPopup(resultId);
							avatar.count = 1;
							avatar.id = resultId;
							ZooStorage.getInstance().itemSlots.addElement(avatar);
							msg = "Chúc mừng bạn trúng được avatar";
							break;
						}
						default:
							break;
					}
					// An unknown type falls through to default and shows an empty message.
					GameCanvas.showMessage(msg);
				}
			}

			// Every tenth frame of the round, four sprites appear at a random point whose x and y
			// offsets from the wheel center each lie between r - 50 and r pixels, with a random
			// sign, where r = twoThirdsX / 2 is the wheel radius.
			if (frameCount % 10 == 0) {

				int side;
				int distance;

				side = RandomUtil.between(0, 2);
				distance = RandomUtil.between((GameCanvas.twoThirdsX >> 1) - 50,
						(GameCanvas.twoThirdsX >> 1));
				// nếu là bên trái thì phủ định, và ngược lại
				int offsetX = distance * (side == 0 ? -1 : 1);

				side = RandomUtil.between(0, 2);
				distance = RandomUtil.between((GameCanvas.twoThirdsX >> 1) - 50,
						(GameCanvas.twoThirdsX >> 1));
				int offsetY = distance * (side == 0 ? -1 : 1);
				EffectSprite effect = new EffectSprite();
				effect.start(GameCanvas.centerX + offsetX, GameCanvas.screenHeight
						- GameCanvas.bottomMargin + offsetY, RandomUtil.between(0, 4),
						RandomUtil.between(0, 3), (byte) 10,
						(byte) 9);

				EffectSprite e2 = new EffectSprite();
				e2.start(GameCanvas.centerX + offsetX, GameCanvas.screenHeight
						- GameCanvas.bottomMargin + offsetY, RandomUtil.between(0, 4),
						RandomUtil.between(0, 3), (byte) 10,
						(byte) 10);

				EffectSprite e3 = new EffectSprite();
				e3.start(GameCanvas.centerX + offsetX, GameCanvas.screenHeight
						- GameCanvas.bottomMargin + offsetY, RandomUtil.between(0, 4),
						RandomUtil.between(0, 3), (byte) 10,
						(byte) 11);

				EffectSprite e4 = new EffectSprite();
				e4.start(GameCanvas.centerX + offsetX, GameCanvas.screenHeight
						- GameCanvas.bottomMargin + offsetY, RandomUtil.between(0, 4),
						RandomUtil.between(0, 3), (byte) 10,
						(byte) 12);
			}
		}
	}

	// vẽ 1 dòng ô đất, ở giữa có ô bảng tên
	private void paintGroundRow(Graphics g, int x, int y) {
		// Ground tiles are laid from x up to a quarter of the screen width (half of centerX). The
		// loop leaves x where the name-board tile goes.
		for (; x < ((GameCanvas.centerX) >> 1); x += GameAssets.instance.groundTile
				.getWidth()) {
			g.drawImage(GameAssets.instance.groundTile, x, y, Graphics.TOP
					| Graphics.LEFT);
		}

		// The center tile is bottom-aligned one tile width below y and shifted 3 pixels left, so
		// it overlaps the tile before it.
		g.drawImage(GameAssets.instance.centerTile, x - 3, y
				+ GameAssets.instance.groundTile.getWidth(), Graphics.BOTTOM
				| Graphics.LEFT);
		nameBoardX = (x + (GameAssets.instance.centerTile.getWidth() >> 1));

		// The row continues at center-tile width minus 6 pixels, overlapping 3 pixels on each
		// side, until the screen width is covered.
		for (x += (GameAssets.instance.centerTile.getWidth() - 6); x < GameCanvas.screenWidth; x += GameAssets.instance.groundTile
				.getWidth()) {
			g.drawImage(GameAssets.instance.groundTile, x, y, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public final void paint(Graphics g) {
		// Clip and translation are reset because the graphics may still carry the state left by
		// another screen's drawing.
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		g.drawImage(background, 0, 0, 0);
		int mapHeight = 24 * GameState.instance.map.height;
		int groundY = GameCanvas.screenHeight - (mapHeight << 1) / 3 + 10;
		int itemIndex = 0;
		// An alert icon is drawn at the sign once if any pet has a pending feed request, since the
		// loop breaks at the first match.
		for (int i = 0; i < this.pets.size(); i++) {
			AnimalItem pet = (AnimalItem) this.pets.elementAt(i);

			if (pet.requestType == 1) {
				int iconY = GameCanvas.screenHeight - GameCanvas.bottomMargin
						- GameAssets.instance.signImage.getHeight() - 50;
				g.drawImage(GameAssets.instance.alertImage, 8, iconY + 6,
						Graphics.TOP | Graphics.LEFT);
				break;
			}
		}

		// vẽ xen kẽ thú và vật phẩm theo thứ tự tọa độ y
		int petIndex = 0;
		AnimalItem pet = null;
		TimedSlot item = null;
		// Merge of the two lists, both sorted by y. A pet is drawn first when its y lies above the
		// bottom of the item's sprite (baseY plus frame height), so whichever object stands lower
		// on the screen is drawn on top.
		while (petIndex < this.pets.size() && itemIndex < this.items.size()) {
			pet = (AnimalItem) this.pets.elementAt(petIndex);
			item = (TimedSlot) this.items.elementAt(itemIndex);
			if (pet.position.y < item.baseY
					+ item.tooltip.sprite.frameHeight) {
				pet.draw(g);
				petIndex++;
			} else {
				item.draw(g);
				itemIndex++;
			}
		}

		while (petIndex < this.pets.size()) {
			pet = (AnimalItem) this.pets.elementAt(petIndex);
			pet.draw(g);
			petIndex++;
		}

		while (itemIndex < this.items.size()) {
			item = (TimedSlot) this.items.elementAt(itemIndex);
			item.draw(g);
			itemIndex++;
		}

		// The decoration being placed is drawn last among the objects so it stays visible above
		// everything it overlaps.
		if (selectedItem != null) {
			selectedItem.draw(g);
		}

		if (visitedPlayer != null) {
			this.visitedPlayer.draw(g);
			BitmapFont.drawArialText(g, visitedPlayer.name,
					nameBoardX, groundY - (GameAssets.instance.centerTile.getHeight() >> 1) + 5,
					0xfffefe, 3);
		} else {
			NuoiThuMidlet.player.draw(g);
			BitmapFont.drawArialText(g, NuoiThuMidlet.player.name,
					nameBoardX, groundY - (GameAssets.instance.centerTile.getHeight() >> 1) + 5,
					0xfffefe, 3);
		}

		// The badge for unread chat messages shows only while the counter kept by receiveChat is
		// positive.
		if (Screen.unreadCount > 0) {
			BitmapFont.drawRenderedText(g, new StringBuffer(String
					.valueOf(Screen.unreadCount)).append(" ").toString(),
					GameCanvas.screenWidth - 20, 25, 0xffff00,
					0, 10);

			g.drawImage(GameAssets.instance.chatIcon,
					GameCanvas.screenWidth - 20, 20, 0);
		}

		// Curtain effect: the two bars cover the halves above and below the center, and each frame
		// shrinks them by 15 pixels. Example with centerY 160: the opening ends after 11 frames,
		// when shakeOffset reaches 165.
		if (transitionActive) {
			g.setColor(0x1);
			g.fillRect(0, 0, GameCanvas.screenWidth,
					GameCanvas.centerY - shakeOffset);
			g.fillRect(0, GameCanvas.centerY + shakeOffset,
					GameCanvas.screenWidth, GameCanvas.centerY - shakeOffset);
			shakeOffset += 15;

			if (shakeOffset >= GameCanvas.centerY) {
				shakeOffset = 0;
				transitionActive = false;
			}
		}

		// vẽ vòng quay
		this.drawSpinWheel(g);

		super.paint(g);
	}

	/**
	 * Touch input is handled first and may return early. Arrow keys follow, with keys 8 and 2
	 * changing the row and keys 4 and 6 changing the column or cycling the selection. Each key
	 * flag is cleared after use so a single press acts once.
	 */
	public final void handleInput() {
		if (GameCanvas.pointerReleased) {
			// mặc định khi người dùng chọn thú
			if (petMode) {
				int px;
				AnimalItem pet;
				for (int i = 0; i < pets.size(); i++) {
					AnimalItem candidate = (AnimalItem) pets
							.elementAt(i);
					// When position.z is 1 the sprite's hit box starts one sprite width left of
					// position.x; otherwise it starts at position.x.
					if (candidate.position.z == 1) {
						px = candidate.position.x - candidate.animal.spriteSizesX[1];
					} else {
						px = candidate.position.x;
					}
					if (GameCanvas.isPointerInside(px,
							candidate.position.y - candidate.animal.spriteSizesY[1],
							candidate.animal.spriteSizesX[1], candidate.animal.spriteSizesY[1])) {
						// Tapping a pet that is already selected runs the select command instead
						// of selecting it again.
						if (candidate.selected) {
							selectCommand.action.execute();
							break;
						}
						int petIndex = pets.indexOf(candidate);
						pet = (AnimalItem) pets.elementAt(petIndex);
						selectedCard.selected = false;
						selectedCard = pet;
						pet.selected = true;

						break;
					}
				}
			} else if (gridMode) {

				int dy;
				int dx;
				int columns;

				// The grid uses 24-pixel cells, with rows 1 to 8 counted up from the bottom
				// margin. Example with a 240-pixel-wide screen: 10 columns, and cell (1,1) sits at
				// x 24, one cell above the bottom margin.
				columns = (GameCanvas.screenWidth / 24);
				for (int j = 1; j <= 8; j++) {
					for (int i = 1; i <= columns; i++) {
						dx = i * 24;
						dy = GameCanvas.screenHeight - GameCanvas.bottomMargin - j
								* 24;

						if (GameCanvas.isPointerInside(dx, dy,
								24, 24)) {
							// chạm lại đúng ô đang chọn thì thực hiện lệnh chính
							if ((selectedItem.column == i)
									&& (selectedItem.row == j)) {
								centerCommand.action.execute();
								return;
							}

							selectedItem.column = (short) i;
							selectedItem.row = (short) j;
							return;
						}
					}
				}
			} else if (itemMode) {
				TimedSlot item = null;
				for (int i = 0; i < this.items.size(); i++) {
					item = (TimedSlot) this.items.elementAt(i);
					if (GameCanvas.isPointerInside(item.column
							* 24, GameCanvas.screenHeight
							- GameCanvas.bottomMargin - item.row
							* 24, 24,
							24)) {
						selectedItem.selected = false;
						selectedItem = item;
						selectedItem.selected = true;
						return;
					}
				}
			}
		}

		if (GameCanvas.pressedKeys[8]) {
			if (gridMode) {

				// Rows count upward from the bottom, so lowering the row moves the cell down the
				// screen. It is clamped to the range 1 to 8.
				selectedItem.row--;
				if (selectedItem.row <= 0) {
					selectedItem.row = 1;
				}
			}

			GameCanvas.pressedKeys[8] = false;
		} else if (GameCanvas.pressedKeys[2]) {
			if (gridMode) {

				selectedItem.row++;
				if (selectedItem.row > 8) {
					selectedItem.row = 8;
				}
			}

			GameCanvas.pressedKeys[2] = false;
		} else if (GameCanvas.pressedKeys[4]) {
			AnimalItem pet = null;
			if (gridMode) {

				selectedItem.column--;
				if (selectedItem.column <= 0) {
					selectedItem.column = 1;
				}
			}

			else if (itemMode) {
				// In itemMode the left key moves to the previous placed item, wrapping from the
				// first to the last; the right key does the reverse.
				selectedItem.selected = false;
				int ix = items.indexOf(selectedItem);
				ix--;
				if (ix < 0) {
					ix = items.size() - 1;
				}
				selectedItem = (TimedSlot) items.elementAt(ix);
				selectedItem.selected = true;
			} else if (petMode) {
				if (pets.size() > 1) {

					selectedCard.selected = false;
					// Navigation follows the sorted copies, then maps back to the live pet with
					// pets.indexOf. sortedPets holds copies, so both indexOf lookups depend on how
					// AnimalItem defines equals.
					int ix = sortedPets.indexOf(selectedCard);
					ix--;
					if (ix < 0) {
						ix = sortedPets.size() - 1;
					}

					// chuyển từ danh sách đã sắp xếp sang danh sách pets
					pet = (AnimalItem) sortedPets.elementAt(ix);
					ix = pets.indexOf(pet);
					selectedCard = (AnimalItem) pets.elementAt(ix);
					selectedCard.selected = true;
				}
			}
			GameCanvas.pressedKeys[4] = false;
		} else if (GameCanvas.pressedKeys[6]) {
			if (gridMode) {
				selectedItem.column++;
				// The column may grow only while column * 24 stays within screenWidth - 24.
				// Example with width 240: column 9 gives 216 and is kept, column 10 gives 240 and
				// steps back to 9.
				if (selectedItem.column * 24 > (GameCanvas.screenWidth - 24)) {
					selectedItem.column--;
				}
			}

			else if (itemMode) {
				selectedItem.selected = false;
				int ix = items.indexOf(selectedItem);
				ix++;
				if (ix >= items.size()) {
					ix = 0;
				}
				selectedItem = (TimedSlot) items.elementAt(ix);
				selectedItem.selected = true;
			}

			else if (petMode) {
				if (pets.size() > 1) {

					selectedCard.selected = false;
					int ix = sortedPets.indexOf(selectedCard);
					ix++;
					if (ix >= pets.size()) {
						ix = 0;
					}
					// chuyển từ danh sách đã sắp xếp sang danh sách pets

					AnimalItem pet = (AnimalItem) sortedPets.elementAt(ix);
					ix = pets.indexOf(pet);
					selectedCard = (AnimalItem) pets.elementAt(ix);
					selectedCard.selected = true;

				}
			}
			GameCanvas.pressedKeys[6] = false;
		}

		super.handleInput();
	}

	/**
	 * Draws the scrolling news strip clipped to an 18-pixel band starting 70 pixels from the left.
	 * The text moves one pixel per call, wraps to the right edge once its whole width has left the
	 * strip, and is cleared after 1000 calls.
	 */
	public final void drawTicker(Graphics g) {
		g.setClip(70, 20, GameCanvas.screenWidth - 70, 18);

		GraphicsUtil.drawPanel(g, 70, 18, GameCanvas.screenWidth - 70,
				32, 1, 0, 0);
		BitmapFont.drawArialText(g, tickerText, tickerX,
				30, 0xffffff, 6);

		tickerTicks++;
		tickerX--;
		if (tickerX <= -tickerWidth) {
			tickerX = GameCanvas.screenWidth;
		}
		if (tickerTicks > 1000) {
			tickerTicks = 0;
			tickerText = null;
		}
	}

	/**
	 * Applies a reward: gold and experience through addReward and dina added directly. Type 4
	 * stores an avatar, type 0 adds nothing more, and other types go to ZooStorage.addItem.
	 */
	public static void applyLootResult(byte type, short id, short quantity,
			byte exp, int gold, int dina) {

		NuoiThuMidlet.player.addReward(gold, exp);
		NuoiThuMidlet.player.currency[1] += dina;

		if (type == 4) {
			ItemTimerPopup avatar = new ItemTimerPopup(id);
			avatar.count = 1;
			avatar.id = id;

			ZooStorage.getInstance().itemSlots.addElement(avatar);
			return;
		}
		if (type == 0) {
			return;
		}

		ZooStorage.getInstance().addItem(type, id, quantity);

	}

	public final void setFriends(Vector list) {
		ZooStorage.getInstance().friendList = list;

		ItemListScreen.getInstance().setItems(list);
		TextLabel chat = null, visit = null;
		// Chat and visit actions are offered only when the friend list is not empty; the menu is
		// always offered.
		if (list.size() > 0) {
			chat = new TextLabel("Chat", new OpenFriendListAction(this));

			visit = new TextLabel("Thăm nhà", new VisitFriendAction(this));
		}
		TextLabel menu = new TextLabel("Menu", new FriendMenuAction(this)); 

		ItemListScreen.getInstance().show("Bạn bè", menu, chat, visit);
		GameCanvas.closeDialog();
	}

	/**
	 * The unread counter resets while the chat panel is the current screen and grows otherwise.
	 * The message is always stored.
	 */
	public static void receiveChat(int userId, String name, String message) {
		if (GameCanvas.currentScreen == ChatPanel2.getInstance()) {
			Screen.unreadCount = 0;
		} else {
			Screen.unreadCount++;
		}
		ChatPanel2.getInstance().addMessage(userId, name, message);
	}

	/**
	 * An empty result shows a message and keeps the previous search results.
	 */
	public final void showFriendSearch(Vector list) {
		if (list.size() > 0) {
			RandomUtil.releaseList(ZooStorage.getInstance().searchResults);
			ZooStorage.getInstance().searchResults = list;
			ItemListScreen.getInstance().setItems(list);
			TextLabel request = new TextLabel("Kết bạn", new AddFriendAction(this));
			ItemListScreen.getInstance().show("Tìm kiếm", null, request,
					null);
			GameCanvas.closeDialog();
		} else {
			GameCanvas.showMessage("Không tìm thấy bạn");
		}

	}

	/**
	 * The deposit options are kept in storage and listed with a select action only.
	 */
	public final void showDeposit(Vector list) {
		ZooStorage.getInstance().depositOptions = list;
		ItemListScreen.getInstance().setItems(list);
		TextLabel select = new TextLabel("Chọn", new SendMessageAction(this));

		GameCanvas.closeDialog();
		ItemListScreen.getInstance().show("Nạp Tiền", null, select, null);
	}

	/**
	 * The previous diary list is released before the new one replaces it.
	 */
	public static void showDiary(Vector list) {
		GameCanvas.closeDialog();
		RandomUtil.releaseList(ZooStorage.getInstance().diaryEntries);
		ZooStorage.getInstance().diaryEntries = list;
		ItemListScreen.getInstance().setItems(list);

		ItemListScreen.getInstance().show("Nhật ký", null, null, null);
	}

	public final void showRanking(Vector list) {
		ItemListScreen.getInstance().setItems(list);
		TextLabel chat = new TextLabel("Chat", new ResetFriendViewAction(this));
		TextLabel info = new TextLabel("Xem thông tin", new ViewFriendInfoAction(this));
		TextLabel close = new TextLabel("Đóng", new ResetSelectionAction(this));

		if (category == 0) {
			ItemListScreen.getInstance().show("Cấp độ", close, chat,
					info);
		} else if (category == 1) {
			ItemListScreen.getInstance().show("Top đại gia gold", close, chat,
					info);
		} else if (category == 2) {
			ItemListScreen.getInstance().show("Top đại gia dina", close, chat,
					info);

		}
		GameCanvas.closeDialog();

	}

	/**
	 * The quest dialog is created on first use and reused afterwards.
	 */
	public static void showQuest(short id, Vector conditions, short reward,
			short gold, short dina, Vector prize) {
		if (InventoryDialog.instance == null) {
			InventoryDialog.instance = new InventoryDialog();
		}
		InventoryDialog.instance.show(
				new StringBuffer("Nhiệm vụ ").append(id).toString(),
				conditions, prize, reward, gold, dina, null, null);
		GameCanvas.closeDialog();
	}

	/**
	 * Each prize is added to storage before the list opens, using the slot's slotState as the
	 * storage type and its id and count. The OK action receives the reward and the currencies.
	 */
	public final void showQuestReward(short questId, short reward, short gold, short dina,
			Vector prizes) {

		Slot slot = null;
		int n = prizes.size();
		for (int i = 0; i < n; i++) {
			slot = (Slot) prizes.elementAt(i);
			ZooStorage.getInstance().addItem(slot.slotState,
					(short) slot.id, (short) slot.count);
		}

		GameCanvas.showScrollableList(questId, reward, gold, dina, prizes,
				new TextLabel("OK", new RewardAction(this, reward,
						gold, dina)));
	}

	/**
	 * mua pet tại cửa hàng
	 */
	public final void adoptPet(byte type, short id, short instanceId, byte survival,
			byte exp, int gold, int dina) {
		// Only type 0 (a pet) is handled; any other type leaves pets and currencies unchanged.
		if (type == 0) {
			AnimalItem newPet = new AnimalItem(id);
			newPet.id = instanceId;
			newPet.name = new StringBuffer(String.valueOf(newPet.animal.name)).append(" ")
					.append(newPet.id).toString();
			newPet.survival = survival;
			newPet.waiting = true;
			newPet.busy = true;
			newPet.fullness = newPet.animal.maxFullness - 1;
			newPet.cleanliness = 0;
			// tính toán vẽ pet lên vùng đất đai
			GameState.instance.setBackground(1);
			// The same placement as in setupPets, plus a move to a random point 20 pixels or more
			// inside the roaming area, so the new pet walks in instead of appearing at the origin.
			int max = 24 * GameState.instance.map.height;
			int dx = 50;
			int dy = GameCanvas.screenHeight - (max << 1) / 3 + 10
					+ 35;
			newPet.originX = dx;
			newPet.originY = dy;
			newPet.rangeHeight = (max << 1) / 3 - GameCanvas.bottomMargin
					- 45;
			newPet.rangeWidth = GameCanvas.screenWidth - 70;

			int offsetX = RandomUtil.between(20, newPet.rangeWidth);
			int offsetY = RandomUtil.between(20, newPet.rangeHeight);

			newPet.moveTo(new Point(newPet.originX + offsetX,
					newPet.originY + offsetY));

			// Becomes the stats source only when it is the first pet in the player's own home.
			if ((ownerId == NuoiThuMidlet.player.id)
					&& (this.pets.size() == 0)) {
				NuoiThuMidlet.player.stats = newPet;
			}

			this.pets.addElement(newPet);
			this.sortPetsByLevel();

			NuoiThuMidlet.player.addReward(gold, exp);
			NuoiThuMidlet.player.currency[1] += dina;
		}
	}

	/**
	 * Applies a feeding result: sets fullness, clears busy, shows the new value above the pet and
	 * takes the used food (type 1) out of storage. A pet that cannot be found changes nothing, and
	 * the food is not removed.
	 */
	public final void showFeedResult(short petId, short instanceId, short fullness, short foodId,
			short amount) {

		System.out.println(foodId);
		AnimalItem pet = findPet(petId, instanceId);
		if (pet != null) {
			pet.fullness = fullness;
			pet.busy = false;
			FloatingText floatText = new FloatingText();
			floatText.show(new StringBuffer().append(fullness).toString(), pet.position.x,
					pet.position.y, 65280, 0);
			ZooStorage.getInstance().removeItem(1, foodId, amount);
		}

	}

	/**
	 * Finds a live pet by both instance id and species id, returning null when none matches,
	 * because instance ids alone are not treated as unique across species.
	 */
	private AnimalItem findPet(short petId, short instanceId) {
		AnimalItem pet = null;
		int n = pets.size();
		for (int i = 0; i < n; i++) {
			pet = (AnimalItem) pets.elementAt(i);
			if ((pet.id == instanceId) && (pet.animal.id == petId)) {
				return pet;
			}
		}
		return null;
	}

	/**
	 * tìm pet trong nhà đang xem và bỏ trạng thái chờ của pet đó
	 * 
	 * @param userId
	 * @param petId
	 * @param instanceId
	 */
	public final void refreshPet(int userId, short petId, short instanceId) {

		// ko phải là của mình
		if (userId != ownerId) {
			return;
		}

		// kiếm pet có level đó
		AnimalItem pet = findPet(petId, instanceId);
		if (pet != null) {
			pet.waiting = false;
		}
	}

	/**
	 * Type 0 is a price quote that asks for confirmation. Any other type completes the sale: gold
	 * is added, the pet leaves pets and sortedPets is rebuilt so the copies stay in step.
	 */
	public final void onSellResult(byte type, short petId, short instanceId,
			short price) {
		// kiếm pet có level đó
		AnimalItem pet = findPet(petId, instanceId);
		if (pet != null) {
			if (type == 0) {
				// xác nhận xem có bán ko
				GameCanvas.showConfirmDialog(new StringBuffer("Giá ")
						.append(pet.name).append(" là ").append(price).append(
								" gold. Bạn có muốn bán?").toString(),
						new ItemAction(this, petId, instanceId));
			} else {
				FloatingText floatText = new FloatingText();
				floatText.show(new StringBuffer().append(price).toString(), pet.position.x, pet.position.y,
						65280, 0);

				NuoiThuMidlet.player.addGold(price, 0);

				// bán xong thì xóa pet khỏi danh sách
				pets.removeElement(pet);

				sortPetsByLevel();

			}
		}
	}

	/**
	 * Drugs with id 4 or more set protection, and the matching copy in sortedPets is patched as
	 * well because it is a separate object. Lower ids set illness and show a healed notice. In
	 * both cases one drug (type 2) is removed first.
	 */
	public final void onHealResult(short petId, short instanceId,
			short value, short drugId) {

		// kiếm pet có level đó
		AnimalItem pet = findPet(petId, instanceId);
		if (pet != null) {
			ZooStorage.getInstance().removeItem(2, drugId,
					1);
			if (drugId >= 4) {
				pet.protection = value;
				GameCanvas.closeDialog();

				for (int i = 0; i < this.sortedPets.size(); i++) {
					AnimalItem copy = (AnimalItem) this.sortedPets
							.elementAt(i);
					if (copy.animal.id == petId && copy.id == instanceId) {
						copy.protection = value;
					}
				}
			} else {
				pet.illness = value;

				HealedNotice notice = new HealedNotice(this, pet.animal.id);
				notice.name = pet.name;

				TextLabel done = new TextLabel("Thoát",
						new ExitPetAction(this));

				NoticePopup.getInstance().show("Thông báo", 160,
						160, notice, null, done, null);

			}
		}

	}

	public final void onGoldGained(short id, short instanceId, int money) {

		// kiếm pet có level đó
		AnimalItem pet = findPet(id, instanceId);
		if (pet != null) {

			FloatingText floatText = new FloatingText();
			floatText.show(new StringBuffer("+").append(money).toString(), pet.position.x, pet.position.y,
					65280, 0);

			NuoiThuMidlet.player.addGold(money, 0);

		}
	}

	/**
	 * The new avatar leaves storage and the current one goes back into itemSlots; when the player
	 * has no avatar, id 1 is stored.
	 */
	public static void changeAvatar(short avatarId) {

		ZooStorage.getInstance().useAvatar(avatarId);

		// avatar cũ được bỏ vô kho
		Player player = NuoiThuMidlet.player;
		Slot oldAvatar = new ItemTimerPopup(
				(short) (player.avatar != null ? player.avatar.id : 1));
		oldAvatar.id = oldAvatar.tooltip.id;
		oldAvatar.count = 1;
		ZooStorage.getInstance().itemSlots.addElement(oldAvatar);

		NuoiThuMidlet.player.loadAvatar(avatarId);
		GameCanvas.showMessage("Bạn đã đổi avatar thành công");

	}

	/**
	 * Only type 3 (decoration slots) is handled; any other type grants nothing.
	 */
	public static void applyPurchase(byte type, short id, short instanceId,
			byte exp, int gold, int dina) {
		if (type == 3) {
			TimedSlot slot = new TimedSlot(id);
			slot.id = instanceId;
			slot.name = new StringBuffer(String.valueOf(slot.tooltip.name)).append(" ").append(
					slot.id).toString();
			slot.count = 1;

			ZooStorage.getInstance().addEffect(slot);

			NuoiThuMidlet.player.addReward(gold, exp);
			NuoiThuMidlet.player.currency[1] += dina;
		}
	}

	/**
	 * (-1, -1) means placement was refused, so only the dialog closes. Otherwise the item's baseY
	 * is derived from its row, items are re-sorted, the item leaves storage effects and the screen
	 * returns to browse mode.
	 */
	public final void onDecorationPlaced(short column, short row) {
		GameCanvas.closeDialog();
		if ((column == -1) && (row == -1)) {
			return;
		}

		// đây là trường hợp thả vật phẩm dưới đất
		if (!items.contains(selectedItem)) {
			items.addElement(selectedItem);
		}

		// The same formula used for grid cells: row 1 sits one cell above the bottom margin.
		selectedItem.baseY = GameCanvas.screenHeight - GameCanvas.bottomMargin
				- selectedItem.row * 24;

		items = sortItemsByY(items);
		ZooStorage.getInstance().effects.removeElement(
				selectedItem);

		// luôn reset cờ selected về false
		selectedItem.selected = false;

		selectedItem = null;
		gridMode = false;
		centerCommand = null;
		centerCommand = selectCommand;
		rightCommand = null;
	}

	/**
	 * Wheel rotation in degrees. The eight prize slots are 45 degrees apart, offset by 22.5
	 * degrees (π/8), so stopping at 22 or 23 modulo 45 leaves the pointer in the middle of a slot.
	 */
	private int angle = 0;

	private int spinSpeed = 2;

	private int frameCount = 0;

	/**
	 * Frame after which the wheel stops speeding up, drawn again on each reset.
	 */
	private int spinDuration = RandomUtil.between(20, 30);

	/**
	 * Index into spinPrices used by onSpinResult when charging for the spin: 0 is gold and 1 is
	 * dina.
	 */
	short spinCurrency;

	private boolean showingResult = false;

	boolean active = false;

	boolean resultPending = false;

	private byte resultType;

	private short resultId;

	private short resultCount;

	private short resultInstanceId;

	private short resultExtra;

	/**
	 * Starts a new round: the wheel is shown with the spin and decline commands. resultPending
	 * stays false until it is set elsewhere, so the wheel does not turn yet.
	 */
	public final void reset() {
		spinSpeed = 2;
		frameCount = 0;
		showingResult = false;
		active = true;
		resultPending = false;
		centerCommand = spinButton;
		rightCommand = noCommand;
		spinDuration = RandomUtil.between(20, 30);
	}

	/**
	 * Vẽ vòng tròn quay số
	 */
	private void drawSpinWheel(Graphics g) {
		if (active) {
			int r, cY, cX;
			cY = GameCanvas.screenHeight - GameCanvas.bottomMargin;
			cX = GameCanvas.centerX;

			r = GameCanvas.twoThirdsX >> 1;
			GraphicsUtil.drawWheel(g, cX - r, cY - r, angle);

			r -= 10;
			// The slot index is taken from the angle. Once the result is showing it is remapped so
			// the prize icon appears at the slot under the pointer. Example: at angle 112, 112 /
			// 45 + 1 = 3, which maps to 2, so slot i = 1 shows the prize.
			int pos = (angle / 45) + 1;
			if (showingResult) {
				centerCommand = continueCommand;
				rightCommand = noCommand;
				if ((pos == 1) || (pos == 5)) {
					pos += 3;
				} else if ((pos == 8) || (pos == 4)) {
					pos -= 3;
				} else if ((pos == 2) || (pos == 6)) {
					pos++;
				} else {
					pos--;
				}
			}
			for (int i = 0; i < 8; i++) {
				// Slot centers lie on radius r - 10 around the bottom center. sin gives x and cos
				// gives y, and the angle offset turns the whole ring with the wheel.
				int x = (int) (Math.sin(0.39269908169872414 + i * 45 * Math.PI / 180.0
						+ angle * Math.PI / 180.0) * r + cX);
				int y = (int) (Math.cos(0.39269908169872414 + i * 45 * Math.PI / 180.0
						+ angle * Math.PI / 180.0) * r + cY);

				if (showingResult && (pos == (i + 1))) {
					// frameCount starts at 100 when the wheel stops and grows once per painted
					// frame, so fireworks burst at 101 and 102, then at 200, 202, 204 and so on.
					frameCount++;
					// hiệu ứng pháo hoa ở đây
					if (frameCount % 100 == 0) {
						spawnEffect(x, y);
					}
					if (frameCount % 101 == 0) {
						spawnEffect(x, y);
					}
					if (frameCount % 102 == 0) {
						spawnEffect(x, y);
					}
					// The icon follows the prize type: pet, food, drug, decoration or avatar, with
					// a fallback frame for other types.
					switch (resultType) {
						case 0: {
							GameAssets.instance.iconSheet.drawFrame(1, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}

						case 1: {
							GameAssets.instance.iconSheet.drawFrame(6, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}

						case 2: {
							GameAssets.instance.drugSheet.drawFrame(2, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}
						case 3: {
							GameAssets.instance.iconSheet.drawFrame(5, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}

						case 4: {
							GameAssets.instance.iconSheet.drawFrame(3, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}
						default: {
							GameAssets.instance.extraSheet.drawFrame(8, x, y, 0, Graphics.HCENTER
									| Graphics.VCENTER, g);
							break;
						}
					}
				} else {
					g.drawImage(GameAssets.instance.wheelSlotImage, x, y, Graphics.HCENTER
							| Graphics.VCENTER);
					g.setColor(0xff0000);
				}
			}
		}
	}


	/**
	 * One firework burst at (x, y): three dot rings and five sprites with random upward speeds
	 * between -8 and -5.
	 */
	private static void spawnEffect(int x, int y) {
		SpinningDotsEffect sp = new SpinningDotsEffect();
		sp.start(x, y, RandomUtil.between(36, 72), 50);

		EffectSprite e2 = new EffectSprite();
		e2.start(x, y, RandomUtil.random(4), RandomUtil.between(
				-8, -5), (byte) 20, (byte) 9);

		EffectSprite e3 = new EffectSprite();
		e3.start(x, y, RandomUtil.random(4), RandomUtil.between(
				-8, -5), (byte) 20, (byte) 10);

		EffectSprite e4 = new EffectSprite();
		e4.start(x, y, RandomUtil.random(4), RandomUtil.between(
				-8, -5), (byte) 20, (byte) 12);

		EffectSprite e5 = new EffectSprite();
		e5.start(x, y, RandomUtil.random(4), RandomUtil.between(
				-8, -5), (byte) 20, (byte) 11);

		EffectSprite e6 = new EffectSprite();
		e6.start(x, y, RandomUtil.random(4), RandomUtil.between(
				-8, -5), (byte) 20, (byte) 9);

		sp = new SpinningDotsEffect();
		sp.start(x, y, RandomUtil.between(36, 72), 20);

		sp = new SpinningDotsEffect();
		sp.start(x, y, RandomUtil.between(36, 72), 20);
	}

	/**
	 * The two prices are kept so that onSpinResult can charge the one chosen. Each option's action
	 * receives its own price.
	 */
	public final void showCurrencyPurchase(int gold, int dina) {
		GameCanvas.closeDialog();
		spinPrices[0] = gold;
		spinPrices[1] = dina;
		Vector options = new Vector();
		options.addElement(new TextLabel(new StringBuffer(String
				.valueOf(gold)).append(" gold").toString(),
				new BuyAnimalTypeOneAction(this, gold)));
		options.addElement(new TextLabel(new StringBuffer(String
				.valueOf(dina)).append(" dina").toString(),
				new BuyAnimalTypeTwoAction(this, dina)));
		GameCanvas.menu.show(options, 1);
	}

	/**
	 * Charges the spin in the currency selected by spinCurrency, then stores the result for update
	 * to reveal when the wheel stops.
	 */
	public final void onSpinResult(byte type, short id, short count, short instanceId, byte extra) { NuoiThuMidlet.player.addGold(-spinPrices[spinCurrency], spinCurrency); setSpinResult(type, id, count, instanceId, extra); }

	private final int[] spinPrices = new int[2];

	/**
	 * Only records the prize. update reads these fields once the wheel stops on a slot.
	 */
	public final void setSpinResult(byte type, short id, short count, short instanceId, short extra) {
		resultType = type;
		resultId = id;
		resultCount = count;
		resultInstanceId = instanceId;
		resultExtra = extra;
	}

	/**
	 * When the platform accepts the request, the session is reset and the MIDlet closes. When it
	 * throws, a message is shown and the app keeps running.
	 */
	public final void openUrl(String url) {
		ZooStorage.getInstance().forumUrl = url;
		try {
			NuoiThuMidlet.instance.platformRequest(url);
			PetHomeScreen.resetState();

			NuoiThuMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
			GameCanvas.showMessage("Không mở được liên kết");
		}
	}

	/**
	 * Static accessors give code holding a screen reference access to the private commands and
	 * scroll offsets. scrollX and scrollY are only read and written through them in this class.
	 */
	static TextLabel getFeedCommand(PetHomeScreen screen) {
		return screen.feedCommand;
	}

	static TextLabel getInfoCommand(PetHomeScreen screen) {
		return screen.infoCommand;
	}

	static TextLabel getBathCommand(PetHomeScreen screen) {
		return screen.bathCommand;
	}

	static TextLabel getHealCommand(PetHomeScreen screen) {
		return screen.healCommand;
	}

	static TextLabel getHarvestCommand(PetHomeScreen screen) {
		return screen.harvestCommand;
	}

	static TextLabel getSellCommand(PetHomeScreen screen) {
		return screen.sellCommand;
	}

	static TextLabel getDecorCommand(PetHomeScreen screen) {
		return screen.decorCommand;
	}

	static TextLabel getPetCommand(PetHomeScreen screen) {
		return screen.petCommand;
	}

	static TextLabel getGameCommand(PetHomeScreen screen) {
		return screen.gameCommand;
	}

	static TextLabel getFriendsCommand(PetHomeScreen screen) {
		return screen.friendsCommand;
	}

	static TextLabel getQuestCommand(PetHomeScreen screen) {
		return screen.questCommand;
	}

	static TextLabel getHomeCommand(PetHomeScreen screen) {
		return screen.homeCommand;
	}

	static TextLabel getMenuCommand(PetHomeScreen screen) {
		return screen.menuCommand;
	}

	static void setScrollX(PetHomeScreen screen, int value) {
		screen.scrollX = value;
	}

	static void setScrollY(PetHomeScreen screen, int value) {
		screen.scrollY = value;
	}

	static TextLabel getPlaceCommand(PetHomeScreen screen) {
		return screen.placeCommand;
	}

	static TextLabel getExitCommand(PetHomeScreen screen) {
		return screen.exitCommand;
	}

	static TextLabel getStoreCommand(PetHomeScreen screen) {
		return screen.storeCommand;
	}

	static int getScrollX(PetHomeScreen screen) {
		return screen.scrollX;
	}

	static int getScrollY(PetHomeScreen screen) {
		return screen.scrollY;
	}

	static TextLabel getSelectCommand(PetHomeScreen screen) {
		return screen.selectCommand;
	}

	static TextLabel getCloseCommand(PetHomeScreen screen) {
		return screen.closeCommand;
	}

	static TextLabel getChooseCommand(PetHomeScreen screen) {
		return screen.chooseCommand;
	}

	static TextLabel getDuelCommand(PetHomeScreen screen) {
		return screen.duelCommand;
	}

	static TextLabel getStudyCommand(PetHomeScreen screen) {
		return screen.studyCommand;
	}

	static TextLabel getSpinCommand(PetHomeScreen screen) {
		return screen.spinCommand;
	}

	static TextLabel getDiceCommand(PetHomeScreen screen) {
		return screen.diceCommand;
	}

	static TextLabel getGuessCommand(PetHomeScreen screen) {
		return screen.guessCommand;
	}
}
