/*
 * Draws the word-scramble screen from WordScrambleWorld's public state in one sprite batch, in
 * layers from back to front. First come the picture or pictures for the words, stacked according
 * to gameType. Next comes a dark marker on the slot the dragged tile would land in, then a red or
 * green background for each slot and the letters resting in place. Last comes the dragged tile,
 * drawn enlarged on top.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class WordScrambleWorldRenderer implements WorldRenderer {

    /**
     * Vertical stacks of word images, all centred on World.getCenterX(): one image at 1220, two at
     * 1470 and 820, three at 1637, 1056 and 455.
     */
    public static final Vector2 WORDS1_IMAGE = new Vector2(World.getCenterX(), 1220.0f);
    public static final Vector2 WORDS2_IMAGE_TOP = new Vector2(World.getCenterX(), 1470.0f);
    public static final Vector2 WORDS2_IMAGE_BOTTOM = new Vector2(World.getCenterX(), 820.0f);
    public static final Vector2 WORDS3_IMAGE_TOP = new Vector2(World.getCenterX(), 1637.0f);
    public static final Vector2 WORDS3_IMAGE_MIDDLE = new Vector2(World.getCenterX(), 1056.0f);
    public static final Vector2 WORDS3_IMAGE_BOTTOM = new Vector2(World.getCenterX(), 455.0f);

    /**
     * Word images are drawn at 1.5 times their texture region's drawing size.
     */
    final float SCALE = 1.5f;

    WordScrambleWorld world;

    WordScrambleWorldRenderer(WordScrambleWorld world) {
        this.world = world;
    }

    @Override
    public void render(GL10 gl, SpriteBatcher batcher) {

            // Every sprite below goes into this one batch bound to Assets.texture, in call order.
            batcher.beginBatch(Assets.texture);

            // Draw WORD IMAGE(s)
            switch (world.gameType) {
                // Single-word layouts share one centred image.
                case WordScrambleWorld.GT3:
                case WordScrambleWorld.GT4:
                    batcher.drawSprite(WORDS1_IMAGE,Words.getTextureRegion(world.word1).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word1).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word1));
                    break;
                case WordScrambleWorld.GT33:
                case WordScrambleWorld.GT34:
                case WordScrambleWorld.GT44:
                    batcher.drawSprite(WORDS2_IMAGE_TOP,Words.getTextureRegion(world.word1).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word1).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word1));
                    batcher.drawSprite(WORDS2_IMAGE_BOTTOM,Words.getTextureRegion(world.word2).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word2).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word2));
                    break;
                case WordScrambleWorld.GT333:
                case WordScrambleWorld.GT334:
                case WordScrambleWorld.GT344:
                case WordScrambleWorld.GT444:
                    batcher.drawSprite(WORDS3_IMAGE_TOP,Words.getTextureRegion(world.word1).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word1).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word1));
                    batcher.drawSprite(WORDS3_IMAGE_MIDDLE,Words.getTextureRegion(world.word2).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word2).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word2));
                    batcher.drawSprite(WORDS3_IMAGE_BOTTOM,Words.getTextureRegion(world.word3).getScaledDrawingWidth(SCALE),
                            Words.getTextureRegion(world.word3).getScaledDrawingHeight(SCALE),
                            Words.getTextureRegion(world.word3));
                    break;
            }
        // Marks where the dragged tile will land: swapTile's rest slot if a swap is previewed,
        // otherwise the dragged tile's own slot. onTouch sets swapTile only after checking
        // activeTile and clears both together on release, so activeTile is set here.
        if (world.swapTile != null) {
            batcher.drawSprite(world.swapTile.restPosition.x, world.swapTile.restPosition.y,
                    world.activeTile.getWidth(), world.activeTile.getHeight(), Assets.darkTile);
        } else if (world.activeTile != null) {
            batcher.drawSprite(world.activeTile.restPosition.x, world.activeTile.restPosition.y,
                    world.activeTile.getWidth(), world.activeTile.getHeight(), Assets.darkTile);
        }

        // Draw Placement Tiles
        for (int i = 0; i < world.tiles.size(); i++) {
            // Slot i is red while the tile at index i holds the wrong letter and green once it
            // matches joinedWords at i, so the colours follow the same comparison as
            // checkGameOver.
            if (world.joinedWords.charAt(i) != world.tiles.get(i).value) {
                batcher.drawSprite(world.tiles.get(i).getX(), world.tiles.get(i).getY(),
                        Assets.texTileBlue.getWidthInPixels(), Assets.texTileBlue.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD,
                        Assets.texTileRed);
            } else {
                batcher.drawSprite(world.tiles.get(i).getX(), world.tiles.get(i).getY(),
                        Assets.texTileBlue.getWidthInPixels(), Assets.texTileBlue.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD,
                        Assets.texTileGreen);
            }
        }

        // Draw Letter Tiles in place
        for (Tile tile : world.tiles) {
            // The dragged tile is skipped here and drawn last, so it stays above the other tiles.
            if ((world.activeTile != null) && (tile == world.activeTile)) continue;
            // Resting letters are drawn at 0.7 of their mapped width and at a fixed height of 168,
            // scaled by ASPECT_RATIO_MOD.
            batcher.drawSprite(tile.getX(), tile.getY(),
                    Assets.letterDimenMap.get(tile.value) * 0.7f, 168 * GLGame.ASPECT_RATIO_MOD,
                    Assets.letterMap.get(tile.value));
        }

        // The dragged tile is drawn on a blue tile at 1.3 times size, with its letter at full
        // mapped width and LETTER_HEIGHT.
        if (world.activeTile != null) {
            batcher.drawSprite(world.activeTile.getX(), world.activeTile.getY(),
                    Assets.texTileBlue.getWidthInPixels() * 1.3f, Assets.texTileBlue.getHeightInPixels() * 1.3f * GLGame.ASPECT_RATIO_MOD,
                    Assets.texTileBlue);
            batcher.drawSprite(world.activeTile.getX(), world.activeTile.getY(),
                    Assets.letterDimenMap.get(world.activeTile.value),
                    Dimensions.LETTER_HEIGHT * GLGame.ASPECT_RATIO_MOD,
                    Assets.letterMap.get(world.activeTile.value));
        }

        // Ends the batch begun above; every draw call in render must fall between the two.
        batcher.endBatch();
    }

}
