/*
 * Draws the word-search screen in one sprite batch on Assets.texture: a background while the round
 * runs, every grid cell with its letter, then, until game over, each hint's small letters and its
 * picture sticker. It only reads world state, namely the grid's cellChain and words and the four
 * buttons. newGame must therefore have built the buttons before the first render.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;

import javax.microedition.khronos.opengles.GL10;

public class WordSearchWorldRenderer implements WorldRenderer {
	
   ///////////////////////////////  FIELDS  ////////////////////////////////////////////////////////////////////

	WordSearchWorld world;
	
    ///////////////////////////  CONSTRUCTOR  //////////////////////////////////////////////////////////////////////
    
	WordSearchWorldRenderer(WordSearchWorld world) {
		this.world = world;
	}
	
    ///////////////////////////  METHODS  /////////////////////////////////////////////////////////////////////////
	
	@Override
	public void render(GL10 gl, SpriteBatcher batcher) {
		// Blending lets the transparent parts of each sprite show what is drawn under it.
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		batcher.beginBatch(Assets.texture);
	
		if (!world.gameOver)
			batcher.drawSprite(600, GLGame.ASPECT_RATIO_MOD * 240, GLGame.GAME_WIDTH, GLGame.ASPECT_RATIO_MOD * 480, Assets.bgWordSearchWords);
			
		TileCell cell;
		for (int i=0;i<world.grid.cellList.size();i++) {
			cell = world.grid.cellList.get(i);
			// Cells in cellChain draw at 240 on the default tile with a full-size letter. The rest
			// draw at 228 on their own region, with the letter at 0.6 of its width and a height of
			// 144, so a 100-wide letter shrinks to 60.
			if (world.grid.cellChain.contains(cell)) {
				batcher.drawSprite(cell.getX(), cell.getY(), 240, GLGame.ASPECT_RATIO_MOD * 240, Assets.texTileDefault);
				batcher.drawSprite(cell.getX(), cell.getY(), Assets.letterDimenMap.get(cell.tile.value), GLGame.ASPECT_RATIO_MOD * Dimensions.LETTER_HEIGHT, Assets.letterMap.get(cell.tile.value));
			} else {
				batcher.drawSprite(cell.getX(), cell.getY(), 228, GLGame.ASPECT_RATIO_MOD * 228, cell.getTextureRegion());
				batcher.drawSprite(cell.getX(), cell.getY(), Assets.letterDimenMap.get(cell.tile.value) * 0.6f, GLGame.ASPECT_RATIO_MOD * 144, Assets.letterMap.get(cell.tile.value));
			}
		}
				
		if (!world.gameOver) {
			for (WordSearchSmallLetter let : world.wordBtn1.letters) {
				// A black copy is always drawn shifted +10 in x and -10 in y; the white copy at
				// the true spot appears only once grid.words contains the word. The brace below
				// closes the for loop, not the if.
				batcher.drawSprite(let.getX() + 10, let.getY() - 10, let.getWidth(), let.getHeight(), Assets.letterMapBlack.get(let.letter));
				if (world.grid.words.contains(world.wordBtn1.word))
					batcher.drawSprite(let.getX(), let.getY(), let.getWidth(), let.getHeight(), Assets.letterMapWhite.get(let.letter));
				}
			
			for (WordSearchSmallLetter let : world.wordBtn2.letters) {
				batcher.drawSprite(let.getX() + 10, let.getY() - 10, let.getWidth(), let.getHeight(), Assets.letterMapBlack.get(let.letter));
				if (world.grid.words.contains(world.wordBtn2.word))
					batcher.drawSprite(let.getX(), let.getY(), let.getWidth(), let.getHeight(), Assets.letterMapWhite.get(let.letter));
				}
			
			for (WordSearchSmallLetter let : world.wordBtn3.letters) {
				batcher.drawSprite(let.getX() + 10, let.getY() - 10, let.getWidth(), let.getHeight(), Assets.letterMapBlack.get(let.letter));
				if (world.grid.words.contains(world.wordBtn3.word))
					batcher.drawSprite(let.getX(), let.getY(), let.getWidth(), let.getHeight(), Assets.letterMapWhite.get(let.letter));
				}
			
			for (WordSearchSmallLetter let : world.wordBtn4.letters) {
				batcher.drawSprite(let.getX() + 10, let.getY() - 10, let.getWidth(), let.getHeight(), Assets.letterMapBlack.get(let.letter));
				if (world.grid.words.contains(world.wordBtn4.word))
					batcher.drawSprite(let.getX(), let.getY(), let.getWidth(), let.getHeight(), Assets.letterMapWhite.get(let.letter));
				}
			
			// Stickers draw after the letters at 140 wide. Buttons 1 and 2 use the left column and
			// 3 and 4 the right, top row then bottom, matching the ids the buttons were given.
			batcher.drawSprite(WordSearchWordButton.STICKER_XPOS_L, WordSearchWordButton.YPOS_T, 140, GLGame.ASPECT_RATIO_MOD * 140, Words.getTextureRegion(world.wordBtn1.word));
			batcher.drawSprite(WordSearchWordButton.STICKER_XPOS_L, WordSearchWordButton.YPOS_B, 140, GLGame.ASPECT_RATIO_MOD * 140, Words.getTextureRegion(world.wordBtn2.word));
			batcher.drawSprite(WordSearchWordButton.STICKER_XPOS_R, WordSearchWordButton.YPOS_T, 140, GLGame.ASPECT_RATIO_MOD * 140, Words.getTextureRegion(world.wordBtn3.word));
			batcher.drawSprite(WordSearchWordButton.STICKER_XPOS_R, WordSearchWordButton.YPOS_B, 140, GLGame.ASPECT_RATIO_MOD * 140, Words.getTextureRegion(world.wordBtn4.word));
		}

		// Every draw above must stay between beginBatch and this call.
		batcher.endBatch();
	}
}
