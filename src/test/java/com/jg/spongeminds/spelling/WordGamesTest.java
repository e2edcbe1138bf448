/*
 * Plays Word Scramble and Word Search levels reached from GameScreen's random generator in the
 * booted game. It also builds a SpellingWorld and a GameButtonAnimated directly and drives them
 * with touches and updates. solve turns a dealt tile list into the target words one swap at a
 * time, and leaves the actual move to a callback. That lets the same algorithm drive the game
 * through harness touches or the world through direct onTouch calls. col and row convert a cell's
 * screen position into grid indices, so the chain test can work out the expected cells of any line
 * from a to b.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jg.spongeminds.framework.GameButtonAnimated;
import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The word games played from the game's start: Word Scramble and Word Search levels through
 * GameScreen, SpellingWorld and GameButtonAnimated (not reached by the screens) from the booted
 * game, and the word search's chain rule for every straight line.
 */
@RunWith(RobolectricTestRunner.class)
public class WordGamesTest {

    @Test
    public void wordScrambleLevelCompletesWhenTilesAreSwappedIntoWords() {
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        while (!(gs.world instanceof WordScrambleWorld)) gs.genRandomWorld();
        WordScrambleWorld w = (WordScrambleWorld) gs.world;
        // Each callback is one move of a wrong-placed tile onto the slot it belongs in, and solve
        // checks the swap after each.
        solve(w.tiles, w.joinedWords, (from, to) -> {
            assertEquals(GameScreen.GameState.Running, gs.state);
            // One move straight onto the slot: h.drag's steps may cross a third slot, whose
            // preview the next step only cancels.
            h.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
            h.touch(MotionEvent.ACTION_MOVE, to.x, to.y);
            h.touch(MotionEvent.ACTION_UP, to.x, to.y);
            h.frame();
        });
        assertTrue(w.gameOver);
        assertEquals(GameScreen.GameState.LevelComplete, gs.state);
    }

    @Test
    public void wordSearchFindsWordsBothWaysAndErrsOnAWrongLine() {
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        while (!(gs.world instanceof WordSearchWorld)) gs.genRandomWorld();
        WordSearchGridSimple g = ((WordSearchWorld) gs.world).grid;
        int[] errors = {0};
        // The real error sound is saved so the finally block restores it even if an assertion
        // fails.
        Sound error = Assets.sndError00;
        Assets.sndError00 = new Sound() {
            public void play(float volume) { errors[0]++; }
            public void dispose() {}
        };
        try {
            List<TileCell> wrong = lineSpelling(g, null);
            // Dragging across a 3-cell slot that reads no word plays the error once and finds
            // nothing.
            dragLine(h, wrong.get(0), wrong.get(2));
            assertEquals(1, errors[0]);
            assertTrue(g.found.isEmpty());
            for (int k = 0; k < 4; k++) {
                String word = g.words.get(k);
                List<TileCell> line = lineSpelling(g, word);
                TileCell first = line.get(0), last = line.get(line.size() - 1);
                // Words alternate between forward and backward drags, so both directions are
                // checked; only the fourth word completes the level.
                if (k % 2 == 0) dragLine(h, first, last); else dragLine(h, last, first);
                assertTrue(word, g.found.contains(word));
                assertEquals(k < 3 ? GameScreen.GameState.Running : GameScreen.GameState.LevelComplete, gs.state);
            }
            // Still only the first error: no correct drag played the error sound.
            assertEquals(1, errors[0]);
        } finally {
            Assets.sndError00 = error;
        }
    }

    /**
     * Every pair of cells: on a row, column or diagonal, either way (8 directions), the chain is
     * the cells between them left to right (columns top down); off a line just the two ends.
     */
    @Test
    public void wordSearchChainFollowsEveryStraightLine() {
        GameHarness h = GameHarness.toMenu();
        WordSearchGridSimple g = new WordSearchGridSimple(h.gl);
        for (TileCell a : g.cellList) {
            for (TileCell b : g.cellList) {
                if (a == b) continue;
                // dc and dr are the column and row steps from a to b.
                int dc = col(g, b) - col(g, a), dr = row(g, b) - row(g, a);
                List<TileCell> expected = new ArrayList<>();
                // a and b share a line when the step is purely horizontal, purely vertical, or
                // diagonal with equal absolute steps.
                if (dc == 0 || dr == 0 || Math.abs(dc) == Math.abs(dr)) {
                    for (TileCell c : g.cellList) {
                        int cc = col(g, c) - col(g, a), cr = row(g, c) - row(g, a);
                        // on the segment from a to b
                        if (cc * dr == cr * dc && cc * dc + cr * dr >= 0 && Math.abs(cc) <= Math.abs(dc) && Math.abs(cr) <= Math.abs(dr))
                            expected.add(c);
                    }
                    // The expected chain is ordered by column, then by row, whichever end the drag
                    // started from.
                    expected.sort(Comparator.comparingInt((TileCell c) -> col(g, c)).thenComparingInt(c -> row(g, c)));
                } else {
                    expected.addAll(Arrays.asList(a, b));
                }
                // A down on a then a move to b builds the chain; clean() clears it before the next
                // pair.
                g.onTouch(a.position, MotionEvent.ACTION_DOWN);
                g.onTouch(b.position, MotionEvent.ACTION_MOVE);
                assertEquals(a.id + "-" + b.id, ids(expected), ids(g.cellChain));
                g.clean();
            }
        }
    }

    /** Once earlier words leave no free 3-letter slot, a 3-letter word is refused. */
    @Test
    public void wordSearchRefusesAWordWithNoFreeSlot() {
        WordSearchGridSimple g = new WordSearchGridSimple(GameHarness.toMenu().gl);
        int placed = 0;
        while (g.addWord("cat"))
            placed++;
        // At least one placement must succeed, and no more than 8 3-letter words fit before the
        // grid refuses.
        assertTrue(placed > 0 && placed <= 8);
    }

    @Test
    public void spellingWorldDealsThreeThreeFourAndCompletesInOrder() {
        GameHarness h = GameHarness.toMenu();
        SpellingWorld w;
        // Worlds are dealt again until the tiles do not already spell the answer, so solve has at
        // least one swap to make.
        do w = new SpellingWorld(h.game); while (spelled(w.tiles).equals(w.joinedWords));
        List<String> words3 = Arrays.asList(h.game.getResources().getStringArray(R.array.words3));
        List<String> words4 = Arrays.asList(h.game.getResources().getStringArray(R.array.words4));
        assertTrue(words3.contains(w.word1) && words3.contains(w.word2) && words4.contains(w.word3));
        assertNotEquals(w.word1, w.word2);
        assertEquals(w.word1 + w.word2 + w.word3, w.joinedWords);
        // Two 3-letter words and one 4-letter word give 10 tiles.
        assertEquals(10, w.tiles.size());

        SpriteBatcher batcher = new SpriteBatcher(h.game.getGLGraphics(), 100);
        h.gl.reset();
        batcher.beginBatch(Assets.texture);
        new SpellingWorldRenderer(h.game.getGLGraphics(), batcher, w).render();
        batcher.endBatch();
        // The whole world must render in a single batched draw call.
        assertEquals(1, h.gl.drawCalls);

        SpellingWorld sw = w;
        solve(w.tiles, w.joinedWords, (from, to) -> {
            assertFalse(sw.levelComplete);
            // The actions 0, 2 and 1 are MotionEvent's ACTION_DOWN, ACTION_MOVE and ACTION_UP.
            sw.onTouch(from, 0);
            sw.onTouch(to, 2);
            sw.onTouch(to, 1);
        });
        assertTrue(w.levelComplete);
    }

    @Test
    public void gameButtonAnimatedFiresOnceGrownBack() {
        GameHarness.toMenu();
        int[] clicks = {0};
        GameButtonAnimated b = new GameButtonAnimated(600, 600, Assets.btnNext, Assets.btnNext, Assets.sndClick, Assets.sndClick, () -> clicks[0]++);
        Vector2 p = new Vector2(600, 600);
        b.onTouch(p, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 5; i++) b.update(0.1f);
        // Held down for five 0.1 s updates, the button shrinks to 90% of its width.
        assertEquals(b.getWidth() * 0.9f, b.getDrawWidth(), 0.01f);
        b.onTouch(p, MotionEvent.ACTION_UP);
        b.update(0.1f);
        // Releasing does not fire at once: the click comes only after the button has grown back to
        // full width, after five more updates.
        assertEquals(0, clicks[0]);
        for (int i = 0; i < 5; i++) b.update(0.1f);
        assertEquals(1, clicks[0]);
        assertEquals(b.getWidth(), b.getDrawWidth(), 0);
    }

    /** For each wrong slot, drags the tile holding its letter onto it and checks the two swapped. */
    private static void solve(List<Tile> tiles, String joined, BiConsumer<Vector2, Vector2> drag) {
        // Slot i is compared with the i-th letter of the joined words and skipped when it already
        // matches.
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).value == joined.charAt(i)) continue;
            // Every slot before i already holds its letter, so the needed letter is searched for
            // only after i.
            int j = i + 1;
            while (tiles.get(j).value != joined.charAt(i)) j++;
            Tile a = tiles.get(i), b = tiles.get(j);
            // The slot's rest position is copied before the drag, because the move swaps the tiles
            // and changes their positions.
            Vector2 slot = new Vector2(a.restPosition);
            drag.accept(new Vector2(b.position), slot);
            assertSame(b, tiles.get(i));
            assertSame(a, tiles.get(j));
            assertEquals(slot.x, b.position.x, 0);
            assertEquals(slot.y, b.position.y, 0);
        }
    }

    private static String spelled(List<Tile> tiles) {
        StringBuilder sb = new StringBuilder();
        for (Tile t : tiles) sb.append(t.value);
        return sb.toString();
    }

    /** A 3- or 4-cell slot reading word, or (word null) a 3-cell slot reading none of the words. */
    private static List<TileCell> lineSpelling(WordSearchGridSimple g, String word) {
        List<WordSearchTileCellGroup> slots = new ArrayList<>(g.cellGroups3);
        slots.addAll(g.cellGroups4);
        for (WordSearchTileCellGroup slot : slots) {
            StringBuilder sb = new StringBuilder();
            for (TileCell c : slot.cells) sb.append(c.tile.value);
            String s = sb.toString();
            // With word null the first slot whose letters form none of the grid's words is taken;
            // otherwise the slot that reads word exactly, with 3-cell slots tried before 4-cell
            // ones.
            if (word == null ? !g.words.contains(s) : s.equals(word)) return slot.cells;
        }
        // The test fails here when no slot matches.
        throw new AssertionError("no line for " + word);
    }

    private static void dragLine(GameHarness h, TileCell from, TileCell to) {
        h.drag(from.getX(), from.getY(), to.getX(), to.getY());
    }

    private static int col(WordSearchGridSimple g, TileCell c) {
        // Cells are 240 units apart horizontally, and adding 2 puts the centre column at index 2;
        // a cell 480 left of centre is column 0.
        return Math.round((c.getX() - g.CENTER_OF_GRID.x) / 240) + 2;
    }

    private static int row(WordSearchGridSimple g, TileCell c) {
        // Rows count down from the top, so y is taken from the centre's y, and the vertical
        // spacing is scaled by ASPECT_RATIO_MOD.
        return Math.round((g.CENTER_OF_GRID.y - c.getY()) / (240 * GLGame.ASPECT_RATIO_MOD)) + 2;
    }

    /**
     * Cell ids are joined, each followed by a space, so two chains can be compared as one string
     * with a readable failure message.
     */
    private static String ids(List<TileCell> cells) {
        StringBuilder sb = new StringBuilder();
        for (TileCell c : cells) sb.append(c.id).append(' ');
        return sb.toString();
    }
}
