/*
 * Runs the word-scramble round. newGame picks one or two words, shuffles their letters onto fixed
 * slot positions as Tiles, and reshuffles until no word already sits spelled correctly in its
 * slots. onTouch drags a tile and previews a swap while the finger is over another slot. On
 * release it commits the swap, so the index of each tile in the tiles list always matches its
 * slot. checkGameOver then compares the tiles, in list order, against the joined words. The
 * renderer reads gameType, word1 to word3, joinedWords, tiles, activeTile and swapTile directly,
 * so those fields form the state shared with drawing.
 */
package com.jg.spongeminds.spelling;

import android.util.Log;
import android.view.MotionEvent;

import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WordScrambleWorld extends World {

    /**
     * Layout selectors from 0 to 8, used as switch keys here and in the renderer; each one pairs
     * with a TILE_POSITIONS array and a substring split in isAccidentalCorrectSpelling.
     */
    public static final int GT3 = 0;
    public static final int GT4 = 1;
    public static final int GT33 = 2;
    public static final int GT34 = 3;
    public static final int GT44 = 4;
    public static final int GT333 = 5;
    public static final int GT334 = 6;
    public static final int GT344 = 7;
    public static final int GT444 = 8;


    /**
     * Y used when there is a single row of tiles, for one word.
     */
    public static final float Y_CENTERED = 900f;
    /**
     * The three-column x values (360, 600, 840) and the four-column ones (240, 480, 720, 960) are
     * both spaced 240 apart and both centre on 600, since (240 + 960) / 2 = 600, so rows of three
     * and four line up under each other.
     */
    private static final float THREE_COLUMN_X1 = 360;
    private static final float THREE_COLUMN_X2 = 600;
    private static final float THREE_COLUMN_X3 = 840;
    private static final float FOUR_COLUMN_X1 = 240;
    private static final float FOUR_COLUMN_X2 = 480;
    private static final float FOUR_COLUMN_X3 = 720;
    private static final float FOUR_COLUMN_X4 = 960;

    /**
     * Y values for two-row layouts: the first word's slots use Y_TOP_ROW (1150) and the second
     * word's use Y_BOTTOM_ROW (500).
     */
    public static final float Y_BOTTOM_ROW = 500;
    public static final float Y_TOP_ROW = 1150;


    Random random;

    /**
     * Set by prepareNewRandomGame and read by the renderer to choose how many word images to draw
     * and where.
     */
    public int gameType;
    public String word1;
    public String word2;
    public String word3;
    /**
     * All words concatenated; the character at index i is the correct letter for slot i, which
     * checkGameOver and the renderer's red/green slot colouring rely on.
     */
    String joinedWords;

    /**
     * Scratch list of joinedWords' letters, shuffled in place by newGame before the tiles are
     * built.
     */
    List<Character> characterList;
    /**
     * Kept in slot order: onTouch swaps list entries whenever two tiles swap slots, so
     * tiles.get(i) always rests at slot i.
     */
    public List<Tile> tiles;

    /**
     * Points at one of the TILE_POSITIONS arrays; its length must equal joinedWords' length,
     * because newGame reads one shuffled letter per position.
     */
    Vector2[] tilePositions;

    /**
     * The tile currently under the finger; null when nothing is being dragged.
     */
    Tile activeTile;
    /**
     * The tile that has been moved aside into activeTile's slot during a drag; non-null only while
     * a swap is being previewed.
     */
    Tile swapTile;

    /**
     * Slots are listed in word order, so each index matches the character index in joinedWords.
     */
    final Vector2[] TILE_POSITIONS_GT3 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, Y_CENTERED),
            new Vector2(THREE_COLUMN_X2, Y_CENTERED),
            new Vector2(THREE_COLUMN_X3, Y_CENTERED)};

    final Vector2[] TILE_POSITIONS_GT4 = new Vector2[] {
            new Vector2(FOUR_COLUMN_X1, Y_CENTERED),
            new Vector2(FOUR_COLUMN_X2, Y_CENTERED),
            new Vector2(FOUR_COLUMN_X3, Y_CENTERED),
            new Vector2(FOUR_COLUMN_X4, Y_CENTERED)};

    /**
     * Indices 0 to 2 are the top row, for word1, and 3 to 5 are the bottom row, for word2.
     */
    final Vector2[] TILE_POSITIONS_GT33 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, Y_TOP_ROW),
            new Vector2(THREE_COLUMN_X2, Y_TOP_ROW),
            new Vector2(THREE_COLUMN_X3, Y_TOP_ROW),
            new Vector2(THREE_COLUMN_X1, Y_BOTTOM_ROW),
            new Vector2(THREE_COLUMN_X2, Y_BOTTOM_ROW),
            new Vector2(THREE_COLUMN_X3, Y_BOTTOM_ROW)};

    /**
     * Three slots on top for word1, then four below for word2, at indices 3 to 6.
     */
    final Vector2[] TILE_POSITIONS_GT34 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, Y_TOP_ROW),
            new Vector2(THREE_COLUMN_X2, Y_TOP_ROW),
            new Vector2(THREE_COLUMN_X3, Y_TOP_ROW),
            new Vector2(FOUR_COLUMN_X1, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X2, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X3, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X4, Y_BOTTOM_ROW)};

    final Vector2[] TILE_POSITIONS_GT44 = new Vector2[] {
            new Vector2(FOUR_COLUMN_X1, Y_TOP_ROW),
            new Vector2(FOUR_COLUMN_X2, Y_TOP_ROW),
            new Vector2(FOUR_COLUMN_X3, Y_TOP_ROW),
            new Vector2(FOUR_COLUMN_X4, Y_TOP_ROW),
            new Vector2(FOUR_COLUMN_X1, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X2, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X3, Y_BOTTOM_ROW),
            new Vector2(FOUR_COLUMN_X4, Y_BOTTOM_ROW)};

    /**
     * Three-row layouts use rows at y 1385, 804 and 203, top to bottom, for word1, word2 and
     * word3.
     */
    final Vector2[] TILE_POSITIONS_GT333 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, 1385),
            new Vector2(THREE_COLUMN_X2, 1385),
            new Vector2(THREE_COLUMN_X3, 1385),
            new Vector2(THREE_COLUMN_X1, 804),
            new Vector2(THREE_COLUMN_X2, 804),
            new Vector2(THREE_COLUMN_X3, 804),
            new Vector2(THREE_COLUMN_X1, 203),
            new Vector2(THREE_COLUMN_X2, 203),
            new Vector2(THREE_COLUMN_X3, 203)};

    final Vector2[] TILE_POSITIONS_GT334 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, 1385),
            new Vector2(THREE_COLUMN_X2, 1385),
            new Vector2(THREE_COLUMN_X3, 1385),
            new Vector2(THREE_COLUMN_X1, 804),
            new Vector2(THREE_COLUMN_X2, 804),
            new Vector2(THREE_COLUMN_X3, 804),

            new Vector2(FOUR_COLUMN_X1, 203),
            new Vector2(FOUR_COLUMN_X2, 203),
            new Vector2(FOUR_COLUMN_X3, 203),
            new Vector2(FOUR_COLUMN_X4, 203)};

    final Vector2[] TILE_POSITIONS_GT344 = new Vector2[] {
            new Vector2(THREE_COLUMN_X1, 1385),
            new Vector2(THREE_COLUMN_X2, 1385),
            new Vector2(THREE_COLUMN_X3, 1385),
            new Vector2(FOUR_COLUMN_X1, 804),
            new Vector2(FOUR_COLUMN_X2, 804),
            new Vector2(FOUR_COLUMN_X3, 804),
            new Vector2(FOUR_COLUMN_X4, 804),
            new Vector2(FOUR_COLUMN_X1, 203),
            new Vector2(FOUR_COLUMN_X2, 203),
            new Vector2(FOUR_COLUMN_X3, 203),
            new Vector2(FOUR_COLUMN_X4, 203)};

    final Vector2[] TILE_POSITIONS_GT444 = new Vector2[] {
            new Vector2(FOUR_COLUMN_X1, 1385),
            new Vector2(FOUR_COLUMN_X2, 1385),
            new Vector2(FOUR_COLUMN_X3, 1385),
            new Vector2(FOUR_COLUMN_X4, 1385),
            new Vector2(FOUR_COLUMN_X1, 804),
            new Vector2(FOUR_COLUMN_X2, 804),
            new Vector2(FOUR_COLUMN_X3, 804),
            new Vector2(FOUR_COLUMN_X4, 804),
            new Vector2(FOUR_COLUMN_X1, 203),
            new Vector2(FOUR_COLUMN_X2, 203),
            new Vector2(FOUR_COLUMN_X3, 203),
            new Vector2(FOUR_COLUMN_X4, 203)};

    private WorldRenderer renderer;

    /**
     * gameType starts as GT3 but is replaced by prepareNewRandomGame on each newGame.
     */
    WordScrambleWorld() {
        renderer = new WordScrambleWorldRenderer(this);
        random = new Random();
        gameType = GT3;
        characterList = new ArrayList<>();
        tiles = new ArrayList<>();
    }

    /**
     * Resets the round. It clears the old tiles and letters first, because both lists are reused
     * across games and would otherwise keep growing.
     */
    @Override
    void newGame() {
        gameOver = false;
        characterList.clear();
        tiles.clear();

        // Shuffling puts random words at the front, since prepareNewRandomGame reads index 0, or 0
        // and 1. A two-word game of one length therefore needs at least two unlocked words of that
        // length.
        Collections.shuffle(Words.unlocked3);
        Collections.shuffle(Words.unlocked4);
        prepareNewRandomGame();

        for (char c : joinedWords.toCharArray()) characterList.add(c);

        // Reshuffles until no word appears spelled correctly in its own slots, so the player
        // always has at least one move to make.
        do {
            Collections.shuffle(characterList);

        } while (isAccidentalCorrectSpelling());

        // Pairs shuffled letter i with slot position i; if there are fewer letters than positions,
        // characterList.get throws.
        for (int i = 0; i < tilePositions.length; i++) {

            tiles.add(new Tile(characterList.get(i), tilePositions[i]));

        }

    }

    /**
     * Rebuilds the shuffled letters as a string and reports true if any word already sits
     * correctly in its slot range. For example, with "cat" + "frog" and a shuffle of "tacgorf",
     * substring(0,3) is "tac" and substring(3,7) is "gorf", so it returns false and the shuffle is
     * kept.
     */
    boolean isAccidentalCorrectSpelling() {
        StringBuilder sb = new StringBuilder(characterList.size());
        for (Character character  : characterList) sb.append(character);
        String check = sb.toString();

        switch (gameType) {
            case GT3:
                return check.equals(word1);
            case GT4:
                return check.equals(word1);
            case GT33:
                // Each substring range is the slot range of one word, matching the word lengths
                // chosen in prepareNewRandomGame.
                return ((check.substring(0,3).equals(word1)) || (check.substring(3,6).equals(word2)));
            case GT34:
                return ((check.substring(0,3).equals(word1)) || (check.substring(3,7).equals(word2)));
            case GT44:
                return ((check.substring(0,4).equals(word1)) || (check.substring(4,8).equals(word2)));
            case GT333:
                return ((check.substring(0,3).equals(word1)) || (check.substring(3,6).equals(word2)) || (check.substring(6,9).equals(word3)));
            case GT334:
                return ((check.substring(0,3).equals(word1)) || (check.substring(3,6).equals(word2)) || (check.substring(6,10).equals(word3)));
            case GT344:
                return ((check.substring(0,3).equals(word1)) || (check.substring(3,7).equals(word2)) || (check.substring(7,11).equals(word3)));
            case GT444:
                return ((check.substring(0,4).equals(word1)) || (check.substring(4,8).equals(word2)) || (check.substring(8,12).equals(word3)));

            default: return false;
        }
    }


    /**
     * Touch events arrive as separate down, move and up calls, and activeTile and swapTile carry
     * the drag state between them. Nothing reacts once gameOver is set.
     */
    @Override
    public void onTouch(Vector2 touchPoint, int type) {
        if (gameOver) return;

        if (type == MotionEvent.ACTION_DOWN) {
            Log.d("SpellingWorld", "TOUCH DOWN");

            // Picks the first tile whose hit box contains the point; if none matches, activeTile
            // stays null and the later move and up events are ignored.
            for (Tile tile : tiles) {

                if (OverlapTester.pointInRectangle(tile.hitBox, touchPoint.x, touchPoint.y)) {
                    Log.d("SpellingWorld", "TILE DOWN");
                    activeTile = tile;

                    if (Settings.sound) Assets.sndClick.play(1);
                    return;
                }
            }
        }

        if (type == MotionEvent.ACTION_MOVE) {
            Log.d("SpellingWorld", "TOUCH DRAG");
            // A drag that did not start on a tile does nothing.
            if (activeTile == null) return;

            activeTile.setPosition(touchPoint.x, touchPoint.y);

            // No swap is pending, so the code looks for the slot the finger is over: its own slot
            // snaps the tile back home, and another tile's slot starts a swap preview.
            if (swapTile == null) {
                for (Tile tile : tiles) {
                    if (tile == activeTile) {
                        // Over its own rest slot, the dragged tile snaps to its home position
                        // instead of following the finger.
                        if (OverlapTester.pointInRectangle(tile.restRect, touchPoint)) {
                            activeTile.setPosition(activeTile.restPosition);
                            return;
                        }
                        continue;

                    }
                    // Over another tile's rest slot, the dragged tile snaps there and that tile is
                    // moved into the dragged tile's home slot as a preview.
                    if (OverlapTester.pointInRectangle(tile.restRect, touchPoint)) {
                        if (Settings.sound) Assets.sndWhoosh.play(1);
                        activeTile.setPosition(tile.position);

                        swapTile = tile;
                        // tempPosition saves the dragged tile's home slot, because the release
                        // step overwrites activeTile.restPosition before swapTile needs this
                        // value.
                        swapTile.tempPosition.set(activeTile.restPosition);
                        swapTile.setPosition(swapTile.tempPosition);
                        return;
                    }
                }
            } else {
                // Leaving the previewed slot cancels the preview and sends the displaced tile
                // home; staying keeps the dragged tile snapped to that slot.
                if (!OverlapTester.pointInRectangle(swapTile.restRect, touchPoint)) {
                    swapTile.setPosition(swapTile.restPosition);
                    swapTile = null;
                } else {
                    activeTile.setPosition(swapTile.restPosition);
                }
            }

        }

        if (type == MotionEvent.ACTION_UP) {
            Log.d("SpellingWorld", "TOUCH UP");
            if (activeTile == null) return;

            if (Settings.sound) Assets.sndPop4.play(1);

            // Releasing without a swap just returns the tile home, while a pending swap is
            // committed.
            if (swapTile == null) {
                activeTile.setPosition(activeTile.restPosition);
                activeTile = null;
            } else {
                activeTile.setPosition(swapTile.restPosition);
                swapTile.setPosition(swapTile.tempPosition);

                // The order matters: activeTile takes swapTile's slot first, then swapTile takes
                // the saved tempPosition, since activeTile.restPosition has already changed by
                // then.
                activeTile.restPosition.set(swapTile.restPosition);
                swapTile.restPosition.set(swapTile.tempPosition);

                // The rest rectangles are recomputed so that later drags test against the new
                // slots.
                activeTile.setRestRect();
                swapTile.setRestRect();

                // Swapping the list entries keeps tiles.get(i) at slot i, which checkGameOver
                // needs before it runs.
                Collections.swap(tiles, tiles.indexOf(swapTile), tiles.indexOf(activeTile));
                checkGameOver();

            }

            // Both references are cleared on every release, so the next touch starts with no drag
            // state.
            activeTile = null;
            swapTile = null;
        }
    }

    /**
     * Chooses the layout, the slot positions and the words from the fronts of the shuffled word
     * lists.
     */
    void prepareNewRandomGame() {
        // nextInt(5) returns 0 to 4, which covers GT3, GT4, GT33, GT34 and GT44.
        gameType = random.nextInt(5);
        // The words are cleared so that ones from an earlier game don't linger, for example word2
        // after a switch from two words to one.
        word1 = "";
        word2 = "";
        word3 = "";

        switch (gameType) {
            case GT3:
                tilePositions = TILE_POSITIONS_GT3;
                word1 = Words.unlocked3.get(0);
                joinedWords = word1;
                break;
            case GT4:
                tilePositions = TILE_POSITIONS_GT4;
                word1 = Words.unlocked4.get(0);
                joinedWords = word1;
                break;
            case GT33:
                tilePositions = TILE_POSITIONS_GT33;
                word1 = Words.unlocked3.get(0);
                word2 = Words.unlocked3.get(1);
                joinedWords = word1 + word2;
                break;
            case GT34:
                tilePositions = TILE_POSITIONS_GT34;
                word1 = Words.unlocked3.get(0);
                word2 = Words.unlocked4.get(0);
                joinedWords = word1 + word2;
                break;
            case GT44:
                tilePositions = TILE_POSITIONS_GT44;
                word1 = Words.unlocked4.get(0);
                word2 = Words.unlocked4.get(1);
                joinedWords = word1 + word2;
                break;
        }
    }

    /**
     * Wins when every tile's letter matches joinedWords at its index. It compares letters, not
     * tile identity, so two tiles holding the same letter are interchangeable.
     */
    @Override
    public void checkGameOver() {
        for (int i = 0; i < tiles.size(); i++) {
            if (joinedWords.charAt(i) != tiles.get(i).value) return;
        }

        Logg.log("Spelling", "You Win!");
        gameOver = true;
        // The word's sound plays only for single-word layouts.
        if ((gameType == GT3) || (gameType == GT4)) Words.wordMap.get(word1).playSound();
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public WorldRenderer getRenderer() {
        return renderer;
    }
}
