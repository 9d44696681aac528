/*
 * Reads a width-by-height grid of tile values from a stream into a flat row-major array, one byte
 * per tile.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class TileMap
{
	public int height;
	public int width;
	public int tiles[];

    public final void readTiles(InputStream in, int tileWidth, int tileHeight)
        throws IOException
    {
        this.height = tileHeight;
        this.width = tileWidth;
        tiles = new int[this.height * this.width];
        for(int row = 0; row < this.height; row++)
        {
            int rowStart = row * this.width;
            for(int col = 0; col < this.width; col++)
                tiles[rowStart + col] = in.read();

        }

    }

}
