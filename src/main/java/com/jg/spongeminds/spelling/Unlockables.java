/*
 * Builds and holds, in static state, one grid-placed store button for each word in Words.allWords,
 * together with the shared price and the currently selected item. load fills the unlockables list
 * once, three to a row starting just below the header, and getHeight reports the total height that
 * grid needs. Each Unlockable reads its purchase state from DataUser and writes its lock state
 * into the matching Word in Words.wordMap, which is where isUnlocked reads it back. Touching or
 * clicking an item sets selected, and UnlockWordScreen reads it.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameButtonSimple;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.InternetConnectionObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Unlockables {

    public static final int COST = 10;
    public static float x, y;
    public static float ITEMS_PER_ROW = 3f;
    static float IMAGE_ORIGINAL_SIZE = 240f;
    static float SPACER30 = 30f;
    /**
     * With ITEMS_PER_ROW at 3 this leaves four 30-unit gaps: for example, a width of 1080 gives
     * (1080 - 120) / 3 = 320 per image. SPACER below then comes out to 30 again, so the gaps match
     * SPACER30.
     */
    static float IMAGE_WIDTH = (GLGame.GAME_WIDTH - (SPACER30 * (ITEMS_PER_ROW + 1))) / ITEMS_PER_ROW;
    public static float IMAGE_HEIGHT = GLGame.ASPECT_RATIO_MOD * IMAGE_WIDTH;
    public static float SCALE = 1.5f;
    static float SPACER = (GLGame.GAME_WIDTH - (IMAGE_WIDTH * ITEMS_PER_ROW)) / (ITEMS_PER_ROW + 1);
    public static Random random = new Random();
    public static List<Unlockable> unlockables;
    public static Unlockable selected;

    static String[] unlockableWords = {
            "bike",
            "pie",
            "cake",
            "lion",
            "baby",
            "moon",
            "dog",
            "cat",
            "hat",
            "frog",
            "milk",
            "elf",
            "bear",
            "book",
            "can",
            "fox",
            "fire",
            "rock",
            "fish",
            "bird",
            "rain",
            "duck",
            "ice",
            "corn",
            "cow",
            "bat",
            "pot",
            "pan",
            "star",
            "ant",
    };

    public static void load() {
        // Only the first call builds the list; later calls return without reading Words.allWords
        // again.
        if (!unlockables.isEmpty()) {
            return;
        }

        // x and y are the centre of the first cell: one gap plus half an image from the left, and
        // half an image height plus a gap below the header and its shadow.
        x = SPACER + (IMAGE_WIDTH / 2);
        y = GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT - GameScreen.HEADER_SHADOW_HEIGHT -
                ((GLGame.ASPECT_RATIO_MOD * IMAGE_WIDTH / 2) + SPACER);

        for (int i = 0; i < Words.allWords.size(); i++) {
            // ITEMS_PER_ROW is a float, so this is a float modulo. It is zero at i = 3, 6, 9 and
            // so on, which starts a new row back at the left column, one image height plus a gap
            // lower.
            if (i != 0 && (i % ITEMS_PER_ROW) == 0) {
                x = SPACER + IMAGE_WIDTH / 2;
                y -= IMAGE_HEIGHT + SPACER;
            }
            unlockables.add(new Unlockable(Words.allWords.get(i), COST, x, y));
            x += IMAGE_WIDTH + SPACER;
        }
    }

    /**
     * Unlocks every item, which also marks each one's Word in Words.wordMap as unlocked.
     */
    public static void unlockAll() {
        for (Unlockable unlockable : unlockables) {
            unlockable.unlock();
        }

    }

    public static float getHeight() {
        // Rows are counted with float division, so a partial last row adds a fraction of a row: 30
        // items give 10 rows, 31 give about 10.33.
        return (unlockables.size() / ITEMS_PER_ROW) * (IMAGE_HEIGHT + SPACER30) + SPACER30 +
                GameScreen.HEADER_HEIGHT;
    }

    static {
        // Created here so that load's isEmpty check has a list to test.
        unlockables = new ArrayList<Unlockable>();
    }


    /**
     * A store tile that acts as both the button and its own click listener. Its lock state lives
     * in the Word for its word; its own unlocked field is only written, never read here.
     */
    public static class Unlockable extends GameButtonSimple implements GameButtonSimple.OnClickListener {

        String word;
        public boolean unlocked = false;
        public boolean purchased = false;
        int cost;
        float original_x, original_y;
        static final float STICKER_WIDTH = 220f;
        static final float STICKER_HEIGHT = STICKER_WIDTH * GLGame.ASPECT_RATIO_MOD;


        public Unlockable(String word, int cost, float x, float y) {
            super(x, y, Unlockables.SCALE, Assets.texTileDefault, Assets.sndPop0, Assets.sndClick);
            setOnClickListener(this);
            this.word = word;
            this.original_x = x;
            this.original_y = y;

            purchased = DataUser.getPurchaseStatus(word);
            // An item is unlocked as it is built when the user is entitled, the word was bought,
            // or it is one of the start words.
            if (UserAccess.get().equals(UserAccess.ENTITLED) || purchased || Words.startWords.contains(word)) {
                unlock();
            }

        }


        /**
         * Also disables the button, although update recomputes disabled every frame.
         */
        public void unlock() {
            Words.wordMap.get(word).unlocked = true;
            unlocked = true;
            disabled = true;
        }

        public boolean isUnlocked() {
            return Words.wordMap.get(word).unlocked;
        }

        public float getStickerDrawingWidth() {
            return touched ? STICKER_WIDTH * TOUCHED_SCALE : STICKER_WIDTH;
        }

        public float getStickerDrawingHeight() {
            return touched ? STICKER_HEIGHT * TOUCHED_SCALE : STICKER_HEIGHT;
        }

        @Override
        public void update(float delta) {
            super.update(delta);
            // This replaces any disabled value set by unlock: each update disables the tile only
            // for entitled users or when offline, so an unlocked tile is enabled again while
            // online and not entitled.
            disabled = UserAccess.get().equals(UserAccess.ENTITLED) || !InternetConnectionObserver.CONNECTED;
        }

        @Override
        public boolean onTouch(Vector2 touchPoint, int touchEvent) {
            if (disabled) {
                return false;
            }
            // A TOUCH_DOWN inside the hit box selects this item only if nothing is selected yet,
            // and without checking stars; onClick below applies the star check.
            if (OverlapTester.pointInRectangle(hitBox, touchPoint) && touchEvent == Input.TouchEvent.TOUCH_DOWN
                    && Unlockables.selected == null) {
                Unlockables.selected = this;
            }
            return super.onTouch(touchPoint, touchEvent);
        }

        @Override
        public void onClick() {
            // Selecting by a click needs at least COST stars, and unlike onTouch it replaces any
            // existing selection.
            if (DataUser.STARS_EARNED < COST) {
                return;
            }
            Unlockables.selected = this;
        }
    }
}
