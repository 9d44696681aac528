/*
 * Holds the current ground map, loads it from a numbered resource and tiles it onto the screen in
 * 24-pixel cells cut from the shared tile sheet.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public final class GameState {
	public static GameState instance = new GameState();
	public static Sprite groundTile = new Sprite(GameAssets.instance.tileSheet, 24, 24);

	public TileMap map = new TileMap();

	public final void setBackground(int index) {
		// The resource holds a width byte and a height byte, then the tile data for readTiles. Any
		// failure, including a missing resource, is swallowed silently.
		try {
			InputStream in = getClass().getResourceAsStream("/map" + index + ".dat");
			int w = in.read();
			int h = in.read();
			map.readTiles(in, w, h);
			in.close();
		} catch (Exception e) {
		}
	}

	public final void draw(Graphics g, int x, int y) {
		for (int row = 0; row < map.height; row++) {
			for (int col = 0; col < map.width; col++) {
				groundTile.drawFrame(map.tiles[row * map.width + col], x + col * 24, y + row * 24, 0, g);
			}
		}
	}

	public final void drawTileRow(Graphics g, int x, int y, int count, int rows) {
		for (int row = 0; row < rows; row++) {
			// Repeats each row's last-column tile count times.
			int tile = map.tiles[row * map.width + map.width - 1];
			for (int col = 0; col < count; col++) {
				groundTile.drawFrame(tile, x + col * 24, y + row * 24, 0, g);
			}
		}
	}

}
