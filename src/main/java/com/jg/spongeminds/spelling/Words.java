/*
 * Keeps a static registry of spelling words, each a Word built with its picture region, plus lists
 * derived from their unlock state. load fills wordMap once and then calls update. update asks
 * every Word to refresh itself, then rebuilds unlocked3, unlocked4 and ALL_UNLOCKED from the
 * results. getTextureRegion and playSound look a word up by its text and pass the call to that
 * Word, so they rely on load having run and on the key existing. All state is static and shared,
 * so every caller sees what the latest update left behind.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public final class Words {
	/**
	 * Keyed by the word's own text, and every key passed to put matches the string given to its
	 * Word, so a lookup by word text finds that Word.
	 */
	public static HashMap<String, Word> wordMap = new HashMap<String, Word>();
	/**
	 * Rebuilt by update to hold the unlocked words of exactly three letters, in HashMap iteration
	 * order rather than the order of allWords.
	 */
	public static List<String> unlocked3 = new ArrayList<String>();
	/**
	 * Rebuilt by update to hold every unlocked word whose length isn't three, which for the
	 * entries in load means the four-letter words.
	 */
	public static List<String> unlocked4 = new ArrayList<String>();
	/**
	 * Fixed-size list from Arrays.asList, so add or remove throws UnsupportedOperationException;
	 * its 15 entries all appear in allWords and mix three- and four-letter words.
	 */
	public static List<String> startWords = Arrays.asList(
			"egg",
			"pot",
			"can",
			"cow",
			"dog",
			"cat",
			"fox",
			"hat",
			"pan",
			"fire",
			"rock",
			"fish",
			"bird",
			"bike",
			"frog"
	);
	/**
	 * Same fixed-size kind of list; each entry has a matching put in load, so after load a lookup
	 * for any of these words finds a Word.
	 */
	public static List<String> allWords = Arrays.asList(
			"egg",
			"pot",
			"can",
			"cow",
			"dog",
			"cat",
			"fox",
			"hat",
			"pan",
			"fire",
			"rock",
			"fish",
			"bird",
			"bike",
			"frog",
			"book",
			"bear",
			"star",
			"bee",
			"pig",
			"bat",
			"ant",
			"box",
			"car",
			"jar",
			"sun",
			"fan",
			"pie",
			"ice",
			"elf",
			"owl",
			"bed",
			"cup",
			"boat",
			"duck",
			"lion",
			"tree",
			"baby",
			"hand",
			"iron",
			"cake",
			"bath",
			"ball",
			"rain",
			"leaf",
			"moon",
			"sick",
			"shoe",
			"milk",
			"snow",
			"corn",
			"bell",
			"bone",
			"boot",
			"coin",
			"ring",
			"deer",
			"ear",
			"foot",
			"nose",
			"log",
			"doll",
			"fork",
			"door",
			"sock",
			"lock",
			"king",
			"goat",
			"rope",
			"eye",
			"salt",
			"sing"
	);

	/**
	 * Set by update to true only when no Word in wordMap is locked; it is also true when the map
	 * is empty, since the loop then never runs.
	 */
	public static boolean ALL_UNLOCKED;

	/**
	 * Must run before getTextureRegion or playSound, and before update can produce anything,
	 * because all of them read wordMap.
	 */
	public static void load(GLGame game) {
		// Makes repeat calls a no-op, so the Words are built only once; a repeat call also skips
		// the update at the end, leaving the lists as they were.
		if (!wordMap.isEmpty()) return;
		// Each entry cuts a region out of Assets.texture with 240 as its last two arguments; for
		// example dog uses offsets 3600 and 0, and cat uses 3840 and 0, one step of 240 on in the
		// first offset.
		wordMap.put("dog",  new Word(game, "dog",  new TextureRegion(Assets.texture, 3600, 0, 240, 240)));
		wordMap.put("cat",  new Word(game, "cat",  new TextureRegion(Assets.texture, 3840, 0, 240, 240)));
		wordMap.put("pig",  new Word(game, "pig",  new TextureRegion(Assets.texture, 3600, 240, 240, 240)));
		wordMap.put("cow",  new Word(game, "cow",  new TextureRegion(Assets.texture, 3840, 240, 240, 240)));
		wordMap.put("bee",  new Word(game, "bee",  new TextureRegion(Assets.texture, 3360, 960, 240, 240)));
		wordMap.put("bat",  new Word(game, "bat",  new TextureRegion(Assets.texture, 3600, 960, 240, 240)));
		wordMap.put("hat",  new Word(game, "hat",  new TextureRegion(Assets.texture, 3840, 960, 240, 240)));
		wordMap.put("fox",  new Word(game, "fox",  new TextureRegion(Assets.texture, 3360, 1200, 240, 240)));
		wordMap.put("ant",  new Word(game, "ant",  new TextureRegion(Assets.texture, 3120, 720, 240, 240)));
		wordMap.put("box",  new Word(game, "box",  new TextureRegion(Assets.texture, 3120, 960, 240, 240)));
		wordMap.put("car",  new Word(game, "car",  new TextureRegion(Assets.texture, 3120, 1200, 240, 240)));
		wordMap.put("jar",  new Word(game, "jar",  new TextureRegion(Assets.texture, 3120, 1440, 240, 240)));
		wordMap.put("egg",  new Word(game, "egg",  new TextureRegion(Assets.texture, 3360, 1440, 240, 240)));
		wordMap.put("can",  new Word(game, "can",  new TextureRegion(Assets.texture, 3120, 1680, 240, 240)));
		wordMap.put("pan",  new Word(game, "pan",  new TextureRegion(Assets.texture, 3360, 1680, 240, 240)));
		wordMap.put("pot",  new Word(game, "pot",  new TextureRegion(Assets.texture, 3600, 1680, 240, 240)));
		wordMap.put("sun",  new Word(game, "sun",  new TextureRegion(Assets.texture, 3840, 1440, 240, 240)));
		wordMap.put("fan",  new Word(game, "fan",  new TextureRegion(Assets.texture, 2640, 1200, 240, 240)));
		wordMap.put("pie",  new Word(game, "pie",  new TextureRegion(Assets.texture, 2400, 1200, 240, 240)));
		wordMap.put("log",  new Word(game, "log",  new TextureRegion(Assets.texture, 2640, 720, 240, 240)));
		wordMap.put("ice",  new Word(game, "ice",  new TextureRegion(Assets.texture, 2400, 1680, 240, 240)));
		wordMap.put("elf",  new Word(game, "elf",  new TextureRegion(Assets.texture, 2400, 1920, 240, 240)));
		wordMap.put("owl",  new Word(game, "owl",  new TextureRegion(Assets.texture, 2400, 960, 240, 240)));
		wordMap.put("bed",  new Word(game, "bed",  new TextureRegion(Assets.texture, 2880, 2160, 240, 240)));
		wordMap.put("cup",  new Word(game, "cup",  new TextureRegion(Assets.texture, 3360, 2160, 240, 240)));
		wordMap.put("ear",  new Word(game, "ear",  new TextureRegion(Assets.texture, 3600, 2400, 240, 240)));
		wordMap.put("eye",  new Word(game, "eye",  new TextureRegion(Assets.texture, 2160, 3120, 240, 240)));

		// The four-letter words follow the same pattern; a repeated key would replace the earlier
		// Word, since HashMap.put overwrites.
		wordMap.put("bear", new Word(game, "bear", new TextureRegion(Assets.texture, 3360, 480, 240, 240)));
		wordMap.put("hand", new Word(game, "hand", new TextureRegion(Assets.texture, 3120, 480, 240, 240)));
		wordMap.put("boat", new Word(game, "boat", new TextureRegion(Assets.texture, 3600, 480, 240, 240)));
		wordMap.put("duck", new Word(game, "duck", new TextureRegion(Assets.texture, 3840, 480, 240, 240)));
		wordMap.put("bird", new Word(game, "bird", new TextureRegion(Assets.texture, 3360, 720, 240, 240)));
		wordMap.put("lion", new Word(game, "lion", new TextureRegion(Assets.texture, 3600, 720, 240, 240)));
		wordMap.put("frog", new Word(game, "frog", new TextureRegion(Assets.texture, 3840, 720, 240, 240)));
		wordMap.put("tree", new Word(game, "tree", new TextureRegion(Assets.texture, 3840, 1200, 240, 240)));
		wordMap.put("baby", new Word(game, "baby", new TextureRegion(Assets.texture, 3600, 1200, 240, 240)));
		wordMap.put("iron", new Word(game, "iron", new TextureRegion(Assets.texture, 3840, 1680, 240, 240)));
		wordMap.put("cake", new Word(game, "cake", new TextureRegion(Assets.texture, 3840, 1920, 240, 240)));
		wordMap.put("bike", new Word(game, "bike", new TextureRegion(Assets.texture, 3600, 1920, 240, 240)));
		wordMap.put("bath", new Word(game, "bath", new TextureRegion(Assets.texture, 3360, 1920, 240, 240)));
		wordMap.put("sick", new Word(game, "sick", new TextureRegion(Assets.texture, 3600, 1440, 240, 240)));
		wordMap.put("ball", new Word(game, "ball", new TextureRegion(Assets.texture, 3120, 1920, 240, 240)));
		wordMap.put("fish", new Word(game, "fish", new TextureRegion(Assets.texture, 2880, 1920, 240, 240)));
		wordMap.put("rock", new Word(game, "rock", new TextureRegion(Assets.texture, 2880, 720, 240, 240)));
		wordMap.put("rain", new Word(game, "rain", new TextureRegion(Assets.texture, 2880, 960, 240, 240)));
		wordMap.put("leaf", new Word(game, "leaf", new TextureRegion(Assets.texture, 2880, 1200, 240, 240)));
		wordMap.put("moon", new Word(game, "moon", new TextureRegion(Assets.texture, 2880, 1440, 240, 240)));
		wordMap.put("star", new Word(game, "star", new TextureRegion(Assets.texture, 2880, 1680, 240, 240)));
		wordMap.put("fire", new Word(game, "fire", new TextureRegion(Assets.texture, 2640, 1920, 240, 240)));
		wordMap.put("shoe", new Word(game, "shoe", new TextureRegion(Assets.texture, 2640, 1680, 240, 240)));
		wordMap.put("milk", new Word(game, "milk", new TextureRegion(Assets.texture, 2640, 1440, 240, 240)));
		wordMap.put("snow", new Word(game, "snow", new TextureRegion(Assets.texture, 2640, 960, 240, 240)));
		wordMap.put("book", new Word(game, "book", new TextureRegion(Assets.texture, 2400, 720, 240, 240)));
		wordMap.put("corn", new Word(game, "corn", new TextureRegion(Assets.texture, 2400, 1440, 240, 240)));
		wordMap.put("bell", new Word(game, "bell", new TextureRegion(Assets.texture, 2400, 2160, 240, 240)));
		wordMap.put("bone", new Word(game, "bone", new TextureRegion(Assets.texture, 2640, 2160, 240, 240)));
		wordMap.put("boot", new Word(game, "boot", new TextureRegion(Assets.texture, 3120, 2160, 240, 240)));
		wordMap.put("coin", new Word(game, "coin", new TextureRegion(Assets.texture, 3600, 2160, 240, 240)));
		wordMap.put("ring", new Word(game, "ring", new TextureRegion(Assets.texture, 3840, 2160, 240, 240)));
		wordMap.put("deer", new Word(game, "deer", new TextureRegion(Assets.texture, 3840, 2400, 240, 240)));
		wordMap.put("foot", new Word(game, "foot", new TextureRegion(Assets.texture, 3360, 2400, 240, 240)));
		wordMap.put("nose", new Word(game, "nose", new TextureRegion(Assets.texture, 3120, 2400, 240, 240)));
		wordMap.put("doll", new Word(game, "doll", new TextureRegion(Assets.texture, 2880, 2400, 240, 240)));
		wordMap.put("fork", new Word(game, "fork", new TextureRegion(Assets.texture, 2640, 2400, 240, 240)));
		wordMap.put("door", new Word(game, "door", new TextureRegion(Assets.texture, 2160, 1680, 240, 240)));
		wordMap.put("sock", new Word(game, "sock", new TextureRegion(Assets.texture, 2160, 1920, 240, 240)));
		wordMap.put("lock", new Word(game, "lock", new TextureRegion(Assets.texture, 2160, 2160, 240, 240)));
		wordMap.put("king", new Word(game, "king", new TextureRegion(Assets.texture, 2160, 2400, 240, 240)));
		wordMap.put("goat", new Word(game, "goat", new TextureRegion(Assets.texture, 2400, 2400, 240, 240)));
		wordMap.put("rope", new Word(game, "rope", new TextureRegion(Assets.texture, 2160, 2640, 240, 240)));
		wordMap.put("salt", new Word(game, "salt", new TextureRegion(Assets.texture, 2160, 3360, 240, 240)));
		wordMap.put("sing", new Word(game, "sing", new TextureRegion(Assets.texture, 1920, 2400, 240, 240)));

		// Derives the unlocked lists and ALL_UNLOCKED from the Words just built, so they are ready
		// as soon as load returns.
		update();
	}
	/**
	 * Returns the picture of the given word; for an unknown word, or before load, get returns null
	 * and the call throws NullPointerException.
	 */
	public static TextureRegion getTextureRegion(String word) {
		return wordMap.get(word).getTextureRegion();
	}
	/**
	 * Uses the same lookup as getTextureRegion and fails the same way on an unknown word.
	 */
	public static void playSound(String word) {
		wordMap.get(word).playSound();
	}
	/**
	 * Can be called again after unlock state changes, so the lists and the flag follow the current
	 * state of every Word.
	 */
	public static void update() {
		// Starts as true and is cleared by the first locked word the loop meets.
		ALL_UNLOCKED = true;
		// Clearing first keeps words from being listed twice across repeated calls.
		unlocked3.clear();
		unlocked4.clear();
		for (Word word : wordMap.values()) {
			// Runs before unlocked is read, so the split below sees any change the Word makes
			// there.
			word.update();
			if (word.unlocked) {
				// Splits on length alone: three letters go to unlocked3 and any other length goes
				// to unlocked4.
				if (word.word.length() == 3) unlocked3.add(word.word);
				else unlocked4.add(word.word);
			}
			else {
				ALL_UNLOCKED = false;
			}
		}
	}
}
