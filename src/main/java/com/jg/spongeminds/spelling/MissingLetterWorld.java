package com.jg.spongeminds.spelling;

import android.view.MotionEvent;

import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Missing letter game. One letter of a pictured word is hidden, and the player drags the right one
 * of three choice tiles onto the empty slot.
 */
public class MissingLetterWorld extends World {

    /**
     * The word row uses WordScrambleWorld's columns at its centered height, 900; the three choices
     * sit below it at 360/600/840 on its bottom row, 500.
     */
    public static final float Y_WORD_ROW = WordScrambleWorld.Y_CENTERED;
    public static final float Y_CHOICE_ROW = WordScrambleWorld.Y_BOTTOM_ROW;
    static final float[] THREE_COLUMNS = {360, 600, 840};
    static final float[] FOUR_COLUMNS = {240, 480, 720, 960};

    Random random;

    public String word;
    Character missingLetter;

    /**
     * One tile per letter of the word, in order. The hidden letter's tile is the slot: it is not
     * drawn, and its restRect is the drop area.
     */
    public List<Tile> wordTiles;
    public List<Tile> choiceTiles;
    Tile slot;

    Tile activeTile;
    /**
     * The choice tile dropped into the slot; null until the right letter is placed.
     */
    Tile filledTile;

    private WorldRenderer renderer;

    MissingLetterWorld() {
        renderer = new MissingLetterWorldRenderer(this);
        random = new Random();
        wordTiles = new ArrayList<>();
        choiceTiles = new ArrayList<>();
    }

    @Override
    void newGame() {
        gameOver = false;
        wordTiles.clear();
        choiceTiles.clear();
        activeTile = null;
        filledTile = null;

        List<String> words = random.nextBoolean() ? Words.unlocked3 : Words.unlocked4;
        word = words.get(random.nextInt(words.size()));

        float[] columns = word.length() == 3 ? THREE_COLUMNS : FOUR_COLUMNS;
        for (int i = 0; i < word.length(); i++)
            wordTiles.add(new Tile(word.charAt(i), new Vector2(columns[i], Y_WORD_ROW)));

        slot = wordTiles.get(random.nextInt(word.length()));
        missingLetter = slot.value;

        // The hidden letter and two other distinct letters, in random order.
        List<Character> choices = new ArrayList<>();
        choices.add(missingLetter);
        while (choices.size() < 3) {
            Character c = (char) ('a' + random.nextInt(26));
            if (!choices.contains(c)) choices.add(c);
        }
        Collections.shuffle(choices, random);

        for (int i = 0; i < choices.size(); i++)
            choiceTiles.add(new Tile(choices.get(i), new Vector2(THREE_COLUMNS[i], Y_CHOICE_ROW)));
    }

    /**
     * DOWN picks the choice tile under the finger, MOVE drags it, and UP drops it: the right
     * letter on the slot stays there, anything else goes back home. CANCEL sends it home too.
     */
    @Override
    public void onTouch(Vector2 touchPoint, int type) {
        if (gameOver) return;

        if (type == MotionEvent.ACTION_DOWN) {
            for (Tile tile : choiceTiles) {
                if (OverlapTester.pointInRectangle(tile.hitBox, touchPoint.x, touchPoint.y)) {
                    activeTile = tile;
                    if (Settings.sound) Assets.sndClick.play(1);
                    return;
                }
            }
        }

        if (activeTile == null) return;

        if (type == MotionEvent.ACTION_MOVE) {
            activeTile.setPosition(touchPoint.x, touchPoint.y);
        }

        if (type == MotionEvent.ACTION_UP || type == MotionEvent.ACTION_CANCEL) {
            if (type == MotionEvent.ACTION_UP && OverlapTester.pointInRectangle(slot.restRect, touchPoint)) {
                if (activeTile.value.equals(missingLetter)) {
                    activeTile.setTilePosition(slot.restPosition);
                    filledTile = activeTile;
                    activeTile = null;
                    checkGameOver();
                    return;
                }
                if (Settings.sound) Assets.sndIncorrect1.play(1);
            }
            activeTile.setPosition(activeTile.restPosition);
            activeTile = null;
        }
    }

    @Override
    public void checkGameOver() {
        if (filledTile == null || !filledTile.value.equals(missingLetter)) return;

        Logg.log("Spelling", "You Win!");
        gameOver = true;
        Words.playSound(word);
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public WorldRenderer getRenderer() {
        return renderer;
    }
}
