/*
 * Runs one round of a spelling puzzle. reset picks two entries from the words3 list and one from
 * the words4 list, joins them, and deals the shuffled letters onto ten fixed tile slots. onTouch
 * then drags a tile through down, drag and up events: dragging over another slot previews a swap,
 * and releasing commits it. After each committed swap, the order of the tiles list is compared
 * with the joined words to detect a solved board. activeTile, swapTile, tiles and the chosen words
 * are read directly by the renderer.
 */
package com.jg.spongeminds.spelling;

import android.util.Log;

import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpellingWorld
{
	private static final String TAG = "Spelling";
	
	public static final Vector2 IMAGE_TOP = new Vector2(600, 1637);
	public static final Vector2 IMAGE_MIDDLE = new Vector2(600, 1056);
	public static final Vector2 IMAGE_BOTTOM = new Vector2(600, 455);
	/**
	 * Side length for both width and height of the three word pictures: 360 scaled by
	 * GLGame.ASPECT_RATIO_MOD.
	 */
	public static final float IMAGE_WxH = 360 * GLGame.ASPECT_RATIO_MOD;
	
	final Vector2 TILE_0_POSITION = new Vector2(348, 1385);
	final Vector2 TILE_1_POSITION = new Vector2(600, 1385);
	final Vector2 TILE_2_POSITION = new Vector2(852, 1385);
	
	final Vector2 TILE_3_POSITION = new Vector2(348, 804);
	final Vector2 TILE_4_POSITION = new Vector2(600, 804);
	final Vector2 TILE_5_POSITION = new Vector2(852, 804);
	
	final Vector2 TILE_6_POSITION = new Vector2(222, 203);
	final Vector2 TILE_7_POSITION = new Vector2(474, 203);
	final Vector2 TILE_8_POSITION = new Vector2(726, 203);
	final Vector2 TILE_9_POSITION = new Vector2(978, 203);
	
	// tile slots: 3 for the first word, 3 for the second, 4 for the third
	final Vector2[] TILE_POSITIONS_334 = { new Vector2(348, 1385), new Vector2(600, 1385), new Vector2(852, 1385),
	                                       new Vector2(348, 804), new Vector2(600, 804), new Vector2(852, 804),
	                                       new Vector2(222, 203), new Vector2(474, 203), new Vector2(726, 203),
	                                       new Vector2(978, 203) };
	
	public String word1;
	public String word2;
	public String word3;
	
	/**
	 * The arrays are copied into lists so Collections.shuffle can reorder them when each round
	 * picks its words.
	 */
	List<String> words3list = new ArrayList<String>();
	List<String> words4list = new ArrayList<String>();
	
	/**
	 * Letters of joinedWords in shuffled order; initTiles gives tile i the letter at index i.
	 */
	List<Character> characterList = new ArrayList<Character>();
	/**
	 * List index i is the i-th slot in reading order, which checkLevelComplete relies on; a
	 * committed swap exchanges list entries as well as positions to keep this true.
	 */
	public List<Tile> tiles = new ArrayList<Tile>();
	
	/**
	 * Set on touch down and cleared on touch up; swapTile is only ever set while activeTile is
	 * non-null.
	 */
	Tile activeTile;
	Tile swapTile;
	
	String[] words3;
	
	String[] words4;
	
	String joinedWords;
		
	boolean levelComplete = false;
	
	public SpellingWorld(GLGame game)
	{
		words3 = game.getResources().getStringArray(R.array.words3);
		words4 = game.getResources().getStringArray(R.array.words4);
		
		for(String s : words3){
			words3list.add(s);
		}
		
		for(String s : words4){
			words4list.add(s);
		}
		
		reset();
	}

	/**
	 * Appends one tile per slot without clearing first, so it must follow the clears in reset.
	 * characterList needs at least ten letters, or get throws IndexOutOfBoundsException.
	 */
	public void initTiles()
	{
		for(int i = 0; i < TILE_POSITIONS_334.length; i++)
			tiles.add(new Tile(characterList.get(i), TILE_POSITIONS_334[i]));

	}
	
	
	
	/**
	 * Compares tile i's Character with joinedWords.charAt(i) and returns at the first mismatch.
	 * For example, words cat, dog and fish give "catdogfish", so tile 0 must hold 'c' and tile 9
	 * must hold 'h'. Only a full match sets levelComplete and plays the win sound.
	 */
	void checkLevelComplete() {
		
		for(int i = 0; i < tiles.size(); i++)
		{
			if(joinedWords.charAt(i) != tiles.get(i).value)
				return;
		}
		
		Log.d(TAG, "you sndWin!");
		levelComplete = true;
		if(Settings.sound) Assets.sndWin.play(0.02f);
	}

	/**
	 * words3list needs at least two entries and words4list at least one. Because both words come
	 * from positions 0 and 1 of the shuffled list, the first two words differ unless the array
	 * repeats a value.
	 */
	void reset() {
            levelComplete = false;
            if(!characterList.isEmpty())
                characterList.clear();
            if(!tiles.isEmpty())
                tiles.clear();

            Collections.shuffle(words3list);
            Collections.shuffle(words4list);

            word1 = words3list.get(0);
            word2 = words3list.get(1);
            word3 = words4list.get(0);
            joinedWords = word1 + word2 + word3;

            char[] chars = joinedWords.toCharArray();
            for(char c : chars)
            {
                characterList.add(c);
            }

            Collections.shuffle(characterList);

            initTiles();
	}
	
	
	/**
	 * Once levelComplete is set, every touch is ignored until reset runs.
	 */
	public void onTouch(Vector2 touchPoint, int type)
    {
    	if(levelComplete)return;
    	
    	// touch down
    	if(type == Input.TouchEvent.TOUCH_DOWN)
    	{
    		Log.d("SpellingWorld", "TOUCH DOWN");
    		// The first tile whose hitBox contains the point becomes active and is centred on the
    		// finger; the rest of the list is not checked.
    		for(Tile tile : tiles)
    			if(OverlapTester.pointInRectangle(tile.hitBox, touchPoint.x, touchPoint.y))
    			{
    				Log.d("SpellingWorld", "TILE DOWN");
                    activeTile = tile;
    				if(Settings.sound) Assets.sndClick.play(0.1f);
                    activeTile.setPosition(touchPoint.x, touchPoint.y);
    				return;
    			}                    
    	}
    	
    	// touch drag
    	if(type == Input.TouchEvent.TOUCH_DRAGGED)
    	{
			Log.d("SpellingWorld", "TOUCH DRAG");
			if(activeTile == null)
                return;
            
    		activeTile.setPosition(touchPoint.x, touchPoint.y);

            // Only one swap candidate at a time. Candidates are found by their rest slot
            // (restRect) rather than their current position, and the active tile is skipped.
            if(swapTile == null)
            {
                for(Tile tile : tiles)
                    if(tile == activeTile)
                        continue;
                    else if(OverlapTester.pointInRectangle(tile.restRect, touchPoint))
                    {
                        if(Settings.sound)
                            Assets.sndWhoosh.play(0.05f);

                        swapTile = tile;

                        // tempPosition records the active tile's slot, and the candidate moves
                        // there as a preview; touch up later uses this value as the candidate's
                        // new slot.
                        swapTile.tempPosition.set(activeTile.restPosition);
                        swapTile.setPosition(swapTile.tempPosition);

                        return;
                    }
            }
            else if(!OverlapTester.pointInRectangle(swapTile.restRect, touchPoint))
            {
                // Once the finger leaves the candidate's slot, the candidate returns home and
                // swapTile is cleared, so a later drag event can pick another tile.
                swapTile.setPosition(swapTile.restPosition);
                swapTile = null;
            }
    	}
    	
    	
    	// touch up
    	if(type == Input.TouchEvent.TOUCH_UP)
    	{
    		Log.d("SpellingWorld", "TOUCH UP");
            if(activeTile == null)
                return;

            if(Settings.sound) Assets.sndPop4.play(0.5f);
            
    		// With no candidate, the drop snaps the active tile back to its own slot.
    		if(swapTile == null)
            {
    			activeTile.setPosition(activeTile.restPosition);
                activeTile = null;
            }
    		else
    		{
    			//swap rest positions

    			activeTile.setPosition(swapTile.restPosition);
    			swapTile.setPosition(swapTile.tempPosition);
    			
    			// The active tile takes the candidate's old slot before that slot is overwritten
    			// with tempPosition. Example: active at (348,1385) and candidate at (600,804) end
    			// at (600,804) and (348,1385).
    			activeTile.restPosition.set(swapTile.restPosition);
    			swapTile.restPosition.set(swapTile.tempPosition);
    			
    			// The hit rectangles must follow the new rest slots, or later drags would test
    			// against the old ones.
    			activeTile.setRestRect();
    			swapTile.setRestRect();

                // Keeps list order equal to slot order, so checkLevelComplete reads the letters in
                // board order.
                Collections.swap(tiles, tiles.indexOf(swapTile), tiles.indexOf(activeTile));

    			checkLevelComplete();
    		}

            // Both references are cleared after every release, so the next touch down starts a
            // fresh gesture.
            activeTile = null;
            swapTile = null;
    	}
    }
}
