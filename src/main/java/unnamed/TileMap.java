package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class TileMap
{
	public int height;
	public int width;
	public int rows, size, tileHeight, tileType, tileCount, tileWidth;
	public int tiles[];

    public final void readTiles(InputStream inputstream, int tileWidth, int tileHeight)
        throws IOException
    {
        this.height = tileHeight;
        this.width = tileWidth;
        this.rows = this.size = this.tileHeight = this.tileType = tileHeight;
        this.tileCount = this.tileWidth = tileWidth;
        int j = this.height * this.width;
        tiles = new int[j];
        for(int k = 0; k < this.height; k++)
        {
            int l = k * this.width;
            for(int i1 = 0; i1 < this.width; i1++)
                tiles[l + i1] = inputstream.read();

        }

    }

}
