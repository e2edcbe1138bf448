/*
 * A 240-unit board cell with a smaller 180-unit hit box. It can hold one tile and stores a colour
 * code that getTextureRegion turns into a tile texture.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.math.Vector2;

public class TileCell extends GameObject
{
	public static final int DEFAULT_COLOR = 0;
	public static final int GREEN = 1;
	public static final int BLUE = 2;
	public static final int PURPLE = 3;
	public static final int RED = 4;
	public static final int YELLOW = 5;
	public static final float CELL_WxH = 240; 
	String id;
	Tile tile = null;
	int color = DEFAULT_COLOR;
	
	public TileCell(Vector2 position, String id)
	{
		super(position, CELL_WxH, CELL_WxH);
		this.id = id;
		setHitBoxSize(180, 180);
	}
	
	void addTile(Tile tile)
	{
		this.tile = tile;
	}
	
	boolean hasTile()
	{
		return tile != null;
	}
	
	void setHighlightColor(int color)
	{
		this.color = color;
	}
	
	boolean containsLetterFromWord(String word)
	{
		char[] chars = word.toCharArray();
		for(char c : chars)
		{
			// Returns true as soon as any letter of word equals the held tile's value. An empty
			// word gives false, and a cell with no tile throws NullPointerException.
			if(Character.valueOf(c).equals(tile.value))
				return true;
		}
		
		return false;
	}
	
	TextureRegion getTextureRegion()
	{
		// DEFAULT_COLOR breaks out to the blue texture after the switch, and unknown codes also
		// give blue, so BLUE looks the same as both.
		switch (color)
		{
			case DEFAULT_COLOR:
				break;
			case GREEN:
				return Assets.texTileGreen;
			case BLUE:
				return Assets.texTileBlue;
			case PURPLE:
				return Assets.texTilePurple;
			case RED:
				return Assets.texTileRed;
			case YELLOW:
				return Assets.texTileYellow;
			default:
				return Assets.texTileBlue;
		}

		return Assets.texTileBlue;
	}
}
