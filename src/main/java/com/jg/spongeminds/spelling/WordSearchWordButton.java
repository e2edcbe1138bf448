/*
 * Holds one word-search hint: a word and its letters as small sprites set in a row beside the
 * word's picture sticker, playing the word's sound when a letter is touched. The constructor sets
 * only the row from the id. initPositions must run next to fill the letters, picking the column by
 * word length, and both onTouch and the renderer read that list.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class WordSearchWordButton {

	Vector2 position;
	int id;
	String word;
	/**
	 * Empty until initPositions runs, then holds one entry per laid-out character, left to right.
	 */
	List<WordSearchSmallLetter> letters;
	
	final static float XPOS_L = 340;
	final static float XPOS_R = 900;
	/**
	 * Row centres for the top and bottom hints; the y values are scaled by ASPECT_RATIO_MOD, as
	 * the renderer's heights are.
	 */
	final static float YPOS_T = GLGame.ASPECT_RATIO_MOD * 360;
	final static float YPOS_B = GLGame.ASPECT_RATIO_MOD * 125;
	
	final static int ID_TOP_LEFT = 0;
	final static int ID_BOTTOM_LEFT = 1;
	final static int ID_TOP_RIGHT = 2;
	final static int ID_BOTTOM_RIGHT = 3;
	
	final static float STICKER_SIZE = 120;
	final static float STICKER_MARGIN_RIGHT = 25;
	/**
	 * Sticker centre x for the left and right columns; the renderer draws the stickers at these
	 * same x values.
	 */
	final static float STICKER_XPOS_L = 110;
	final static float STICKER_XPOS_R = 690;

	WordSearchWordButton(String word, int id) {
		this.position = getPositionForId(id);
		this.id = id;
		this.word = word;
		this.letters = new ArrayList<WordSearchSmallLetter>();
	}
	
	/**
	 * A hint's word sound plays only for a touch down that lands on one of the word's letter hit
	 * boxes.
	 */
	void onTouch(Vector2 touchPos, int type) {
		for (WordSearchSmallLetter let : letters) {
			if (OverlapTester.pointInRectangle(let.hitBox, touchPos) && type == Input.TouchEvent.TOUCH_DOWN)
				Words.playSound(word);
		}
	}
	
	void initPositions() {
		// Length 4 uses the right column and any other length uses the left one, which reads only
		// the first three characters; a word shorter than three throws
		// StringIndexOutOfBoundsException.
		if (word.length() == 4)
			initPositionsFor4LetterWord(word);
		else
			initPositionsFor3LetterWord(word);
	}
	
	void initPositionsFor4LetterWord(String word) {
		// letters start at the right edge of the right-hand sticker
		float xPos = STICKER_XPOS_R + STICKER_SIZE / 2;
		
		// Each centre moves by half the previous width plus half the next, so neighbouring letters
		// touch edge to edge. With widths 40 then 60, the first centre is 690 + 60 + 20 + 25 = 795
		// and the second is 795 + 20 + 30 = 845.
		xPos = xPos + Dimensions.getWidthForSmallChar(word.charAt(0)) / 2 + STICKER_MARGIN_RIGHT;
		letters.add(new WordSearchSmallLetter(word.charAt(0), new Vector2(xPos, position.y)));
		
		xPos = xPos + (Dimensions.getWidthForSmallChar(word.charAt(0)) / 2 + Dimensions.getWidthForSmallChar(word.charAt(1)) / 2);
		letters.add(new WordSearchSmallLetter(word.charAt(1), new Vector2(xPos, position.y)));
		
		xPos = xPos + (Dimensions.getWidthForSmallChar(word.charAt(1)) / 2 + Dimensions.getWidthForSmallChar(word.charAt(2)) / 2);
		letters.add(new WordSearchSmallLetter(word.charAt(2), new Vector2(xPos, position.y)));
		
		xPos = xPos + (Dimensions.getWidthForSmallChar(word.charAt(2)) / 2 + Dimensions.getWidthForSmallChar(word.charAt(3)) / 2);
		letters.add(new WordSearchSmallLetter(word.charAt(3), new Vector2(xPos, position.y)));
	}
	
	void initPositionsFor3LetterWord(String word) {
		// letters start at the right edge of the left-hand sticker
		float xPos = STICKER_XPOS_L + STICKER_SIZE / 2;
		
		xPos = xPos + Dimensions.getWidthForSmallChar(word.charAt(0)) / 2 + STICKER_MARGIN_RIGHT;
		letters.add(new WordSearchSmallLetter(word.charAt(0), new Vector2(xPos, position.y)));
		
		xPos = xPos + (Dimensions.getWidthForSmallChar(word.charAt(0)) / 2 + Dimensions.getWidthForSmallChar(word.charAt(1)) / 2);
		letters.add(new WordSearchSmallLetter(word.charAt(1), new Vector2(xPos, position.y)));
		
		xPos = xPos + (Dimensions.getWidthForSmallChar(word.charAt(1)) / 2 + Dimensions.getWidthForSmallChar(word.charAt(2)) / 2);
		letters.add(new WordSearchSmallLetter(word.charAt(2), new Vector2(xPos, position.y)));
	}
	
	float getWidthForSmallLetter(char letter) {
		// The map value is unboxed, so a letter with no entry throws NullPointerException; the
		// layout methods use Dimensions.getWidthForSmallChar instead.
		return Assets.letterDimenMapSmall.get(letter);
	}
	
	/**
	 * Only y is set here: the TOP ids are the top row, the BOTTOM ids the bottom. The column comes
	 * from the word length in initPositions, not from the id.
	 */
	Vector2 getPositionForId(int id) {
		switch(id) {
			case ID_TOP_LEFT: return new Vector2(0, YPOS_T);
			case ID_BOTTOM_LEFT: return new Vector2(0, YPOS_B);
			case ID_TOP_RIGHT: return new Vector2(0, YPOS_T);
			case ID_BOTTOM_RIGHT: return new Vector2(0, YPOS_B);
			// Any other id gets a fresh Vector2 from its no-argument constructor.
			default: return new Vector2();
		}
	}
}
