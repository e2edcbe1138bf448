/*
 * Runs one word-search round: newGame picks two three-letter and two four-letter words, builds a
 * hint button for each, lays out their letters and places the words in the grid. Touches go to the
 * grid and then to every button, and update ends the round once grid.found holds four entries.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class WordSearchWorld extends World {

   ///////////////////////////////  FIELDS  ////////////////////////////////////////////////////////////////////
  
	WordSearchGridSimple grid;
	
	/**
	 * Null until newGame runs; onTouch and the renderer dereference all four, so newGame must come
	 * first.
	 */
	WordSearchWordButton wordBtn1;
	WordSearchWordButton wordBtn2;
	WordSearchWordButton wordBtn3;
	WordSearchWordButton wordBtn4;
	
	List<WordSearchWordButton> wordSearchWords = new ArrayList<WordSearchWordButton>();
	
	private WorldRenderer renderer = new WordSearchWorldRenderer(this);
	
    ///////////////////////////  CONSTRUCTOR  //////////////////////////////////////////////////////////////////////
    
	WordSearchWorld(GL10 gl) {
		grid = new WordSearchGridSimple(gl);
	}
	
    ///////////////////////////  METHODS  /////////////////////////////////////////////////////////////////////////
	
	@Override
	public void update(float deltaTime) {
		// Four is the number of words newGame adds to the grid.
		if (grid.found.size() >= 4)
			gameOver = true;
	}

	@Override
	public void onTouch(Vector2 touchPos, int type) {
		grid.onTouch(touchPos, type);
		wordBtn1.onTouch(touchPos, type);
		wordBtn2.onTouch(touchPos, type);
		wordBtn3.onTouch(touchPos, type);
		wordBtn4.onTouch(touchPos, type);
	}

	@Override
	void newGame() {
		wordSearchWords.clear();
		gameOver = false;
		// Shuffling reorders the shared Words lists in place, and get(0) and get(1) below need
		// each list to hold at least two words.
		Collections.shuffle(Words.unlocked3);
		Collections.shuffle(Words.unlocked4);
		// The three-letter words take the left ids and the four-letter words the right ones. This
		// matches the sticker columns the renderer draws.
		wordBtn1 = new WordSearchWordButton(Words.unlocked3.get(0), WordSearchWordButton.ID_TOP_LEFT);
		wordBtn2 = new WordSearchWordButton(Words.unlocked3.get(1), WordSearchWordButton.ID_BOTTOM_LEFT);
		wordBtn3 = new WordSearchWordButton(Words.unlocked4.get(0), WordSearchWordButton.ID_TOP_RIGHT);
		wordBtn4 = new WordSearchWordButton(Words.unlocked4.get(1), WordSearchWordButton.ID_BOTTOM_RIGHT);
		
		wordBtn1.initPositions();
		wordBtn2.initPositions();
		wordBtn3.initPositions();
		wordBtn4.initPositions();

		// The words go in before fillEmptyCells, so the filler runs on a grid where they are
		// already placed.
		grid.addWords(wordBtn1.word, wordBtn2.word, wordBtn3.word, wordBtn4.word);
		grid.fillEmptyCells();
	}
	
	@Override
	public void checkGameOver() {
	}
	
	@Override
	public WorldRenderer getRenderer() {
		return renderer;
	}
	
	void addWordToGrid() {}
}
