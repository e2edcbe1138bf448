package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the word picture, the word's letter tiles with a dark empty slot, the three choice tiles,
 * and the dragged tile enlarged on top. The word tiles turn green once the slot is filled.
 */
public class MissingLetterWorldRenderer implements WorldRenderer {

    /**
     * Picture center, above the word row at 900 as in WordScrambleWorldRenderer.
     */
    public static final Vector2 WORD_IMAGE = new Vector2(World.getCenterX(), 1220.0f);

    /**
     * Scale applied to the word picture size.
     */
    final float SCALE = 1.5f;

    MissingLetterWorld world;

    MissingLetterWorldRenderer(MissingLetterWorld world) {
        this.world = world;
    }

    @Override
    public void render(GL10 gl, SpriteBatcher batcher) {
        batcher.beginBatch(Assets.texture);

        TextureRegion picture = Words.getTextureRegion(world.word);
        batcher.drawSprite(WORD_IMAGE, picture.getScaledDrawingWidth(SCALE), picture.getScaledDrawingHeight(SCALE), picture);

        // Word letters; the slot shows the dark tile until the right letter lies in it.
        for (Tile tile : world.wordTiles) {
            if (tile == world.slot) {
                if (world.filledTile == null)
                    batcher.drawSprite(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight(), Assets.darkTile);
                continue;
            }
            drawTile(batcher, tile, world.gameOver ? Assets.texTileGreen : Assets.texTileBlue);
        }

        for (Tile tile : world.choiceTiles) {
            // The dragged tile is drawn last so it appears above the rest.
            if (tile == world.activeTile) continue;
            drawTile(batcher, tile, tile == world.filledTile ? Assets.texTileGreen : Assets.texTileYellow);
        }

        // As in WordScrambleWorldRenderer: backing 1.3 times normal size, letter at full size.
        if (world.activeTile != null) {
            batcher.drawSprite(world.activeTile.getX(), world.activeTile.getY(),
                    Assets.texTileBlue.getWidthInPixels() * 1.3f, Assets.texTileBlue.getHeightInPixels() * 1.3f * GLGame.ASPECT_RATIO_MOD,
                    Assets.texTileYellow);
            batcher.drawSprite(world.activeTile.getX(), world.activeTile.getY(),
                    Assets.letterDimenMap.get(world.activeTile.value),
                    Dimensions.LETTER_HEIGHT * GLGame.ASPECT_RATIO_MOD,
                    Assets.letterMap.get(world.activeTile.value));
        }

        batcher.endBatch();
    }

    /**
     * A backing the size of texTileBlue with the letter on it at 0.7 width and height 168.
     */
    void drawTile(SpriteBatcher batcher, Tile tile, TextureRegion backing) {
        batcher.drawSprite(tile.getX(), tile.getY(),
                Assets.texTileBlue.getWidthInPixels(), Assets.texTileBlue.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD,
                backing);
        batcher.drawSprite(tile.getX(), tile.getY(),
                Assets.letterDimenMap.get(tile.value) * 0.7f, 168 * GLGame.ASPECT_RATIO_MOD,
                Assets.letterMap.get(tile.value));
    }
}
