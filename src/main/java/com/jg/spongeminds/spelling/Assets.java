/*
 * Loads the spelling game's image regions, sound effects, looping music tracks and per-character
 * lookup tables into public static fields, so any screen can read them directly. load builds
 * everything in one fixed pass. It first creates the two atlas textures, then cuts regions from
 * them, then creates sounds and music through the game's audio object, then fills the character
 * maps. Its last step switches the game to a new MenuScreen, so the menu and every later screen
 * see fully assigned fields. reload refreshes only the two atlas textures and depends on load
 * having run first.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.Music;
import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.Texture;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.toolbox.Logg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Final and entirely static: all state lives in class fields, so it is shared by every screen and
 * lasts as long as the class stays loaded.
 */
public final class Assets {

	/**
	 * Matches the 240 by 240 cells cut in load for the tiles, circles, check mark and cross, so
	 * sizes computed from this constant stay in step with those regions.
	 */
	public static final float TILE_SIZE = 240.0f;
	/**
	 * Main atlas; almost every region below is cut from it. It must be assigned in load before any
	 * region is built, because each TextureRegion is constructed with this object.
	 */
	public static Texture texture;
	/**
	 * Second atlas, used only by btnUpgrade, btnMusicOn, btnMusicOff, texDiamondMembers and
	 * tex2Arrow; every other region comes from texture.
	 */
	public static Texture texture2;

	/**
	 * Each track gets its looping flag and volume in load right after creation, so a screen only
	 * has to start it.
	 */
	public static Music musicTheme;
	public static Music musicWordStore;
    public static Music musicStickerShop;
    public static Music musicSettings;

	/**
	 * Short effects, each created by its own newSound call in load; like every reference field
	 * here, they stay null until load has run.
	 */
	public static Sound sndClick;
	public static Sound sndPause;
	public static Sound sndPop0;
	public static Sound sndPop1;
	public static Sound sndPop4;
	public static Sound sndThud;
	public static Sound sndWhoosh;
	public static Sound sndDrop;
	public static Sound sndThump;
	public static Sound sndScratch;
	public static Sound sndWin;
	public static Sound sndWrong;
	public static Sound sndMagic0;
	public static Sound sndMagic1;
	public static Sound sndMagic2;
	public static Sound sndCorrect1;
	public static Sound sndIncorrect1;
	public static Sound sndError00;
	public static Sound sndError01;
	public static Sound sndWaterDrop00;
	public static Sound sndUnlock;

	// backgrounds
	public static TextureRegion background;
	/**
	 * bgGradient is cut as a 4 by 4 block, the same size as the gradient regions below, rather
	 * than as a full-size image like background.
	 */
	public static TextureRegion bgPause;
	public static TextureRegion bgGradient;
	public static TextureRegion bgWin;
	public static TextureRegion bgWordSearchWords;

	// gradients
	public static TextureRegion gradientGreen;
	/**
	 * Each gradient is a 4 by 4 block on one row of the main atlas, placed 12 apart along the
	 * first coordinate (496, 508, 520 and so on). gradientBlueTransparent shares gradientBlue's
	 * first coordinate, 544, but sits 12 further along the second coordinate (976 instead of 964).
	 */
	public static TextureRegion gradientPink;
	public static TextureRegion gradientPurple;
	public static TextureRegion gradientLightBlue;
	public static TextureRegion gradientBlue;
	public static TextureRegion gradientOrange;
	public static TextureRegion gradientDarkBlue;
	public static TextureRegion gradientYellow;
	public static TextureRegion gradientBlueTransparent;

	// tiles
	public static TextureRegion texTileGreen;
	/**
	 * Every tile region is one full TILE_SIZE cell; the names only tell the cells apart, and load
	 * alone decides which atlas cell each one uses.
	 */
	public static TextureRegion texTileBlue;
	public static TextureRegion texTileYellow;
	public static TextureRegion texTilePurple;
	public static TextureRegion texTileRed;
	public static TextureRegion texTileDefault;
	public static TextureRegion texTileUnlock25;

	// main menu title
	public static TextureRegion texMainMenuTitle;

	// headers
	public static TextureRegion texHeaderWordScramble;
	/**
	 * All four headers are 120 tall; only their widths differ.
	 */
	public static TextureRegion texHeaderWordSearch;
	public static TextureRegion texHeaderMissingLetters;
	public static TextureRegion texHeaderWordStore;

	/**
	 * Some of these reuse another field's exact cut. btnCirclePressed has the same numbers as
	 * texTileBlue, and blueTransCircle the same as texTilePurple, so editing that part of the
	 * atlas changes both fields at once.
	 */
	public static TextureRegion btnCirclePressed;
	public static TextureRegion whiteTransCircle;
	public static TextureRegion blueTransCircle;
	public static TextureRegion darkTile;
	public static TextureRegion darkTileHover;
	/**
	 * A single 1 by 1 cut, unlike the larger button and tile regions around it.
	 */
	public static TextureRegion darkTransparentPixel;

	public static TextureRegion btnStar;
	public static TextureRegion btnGear;
	public static TextureRegion btnConfused;
	public static TextureRegion btnBlueArrow;
	public static TextureRegion btnUnlock;
	public static TextureRegion btnUnlockBlue;
	public static TextureRegion btnUpgrade;
	public static TextureRegion btnNext;
	/**
	 * btnQuit is cut with the same numbers as texTileDefault (1200, 720, 240, 240), so the two
	 * always show the same image.
	 */
	public static TextureRegion btnQuit;
	public static TextureRegion btnPause;
	public static TextureRegion btnQuestionMark;

	/**
	 * These regions have mixed sizes, from 1200 by 120 for texConnectInternetStars down to the 240
	 * square check mark and cross.
	 */
	public static TextureRegion texConnectInternetStars;
	public static TextureRegion texTileConnectToInternet;
	public static TextureRegion texNotEnoughStars;
	public static TextureRegion texUnlockedNewWord;
	public static TextureRegion texUnlockNewWord;
	public static TextureRegion texStar240;
	public static TextureRegion texGreenCheck;
	public static TextureRegion texRedX;
	public static TextureRegion texLoading;

	// menu buttons
	public static TextureRegion btnPlay;

	// numbers
	public static HashMap<Character, TextureRegion> numberMap = new HashMap<Character, TextureRegion>();

	// letters
	public static HashMap<Character, TextureRegion> letterMap = new HashMap<Character, TextureRegion>();
	/**
	 * letterMapBlack and letterMapWhite hold only 'a' to 'z', while letterMap also has ' '.
	 * HashMap.get returns null for any other key, including upper-case letters and digits.
	 */
	public static HashMap<Character, TextureRegion> letterMapBlack = new HashMap<Character, TextureRegion>();
	public static HashMap<Character, TextureRegion> letterMapWhite = new HashMap<Character, TextureRegion>();
	/**
	 * Keys are 'a' to 'z' only, with no ' ' entry, so get(' ') returns null; unboxing that null
	 * into a float throws NullPointerException.
	 */
	public static HashMap<Character, Float> letterDimenMap = new HashMap<Character, Float>(); // letter width in letterMap
	/**
	 * One width map serves both small maps, because their regions share the same widths letter by
	 * letter.
	 */
	public static HashMap<Character, Float> letterDimenMapSmall = new HashMap<Character, Float>(); // letter width in letterMapBlack / letterMapWhite

	// screen buttons
	public static TextureRegion btnMusicOn;
	/**
	 * btnSoundOn is cut with the same numbers as texTileRed (720, 720, 240, 240). btnMusicOn and
	 * btnMusicOff are 480 by 240 cuts from texture2.
	 */
	public static TextureRegion btnSoundOn;
	public static TextureRegion btnMusicOff;
	public static TextureRegion btnSoundOff;

	// stars
	public static TextureRegion texStarHappy360;
	/**
	 * starHappy2 and starSad are 240 square; texStarHappy360 above is 360 square.
	 */
	public static TextureRegion starHappy2;
	public static TextureRegion starSad;

	public static TextureRegion starburst;

	// signs
	public static TextureRegion signWordSearch;
	/**
	 * The three signs are 480 by 120 each and sit back to back at 0, 480 and 960 along one row of
	 * the main atlas.
	 */
	public static TextureRegion signWordScramble;
	public static TextureRegion signMissingLetter;

	// speech bubbles
	public static TextureRegion speechBubble1;
	/**
	 * The bubble sizes differ (240 by 60, 300 by 72, 240 by 180, 240 square), so code placing them
	 * cannot assume one common size.
	 */
	public static TextureRegion speechBubbleGood1;
	public static TextureRegion speechBubbleGood2;
	public static TextureRegion speechBubbleBad1;
	public static TextureRegion speechBubbleGood3;
	public static TextureRegion speechBubbleChat1;

	// character sound map
	public static HashMap<Character, Sound> charSoundMap = new HashMap<Character, Sound>();

	// words list
	public static List<String> wordListAll = new ArrayList<String>();
	public static List<String> wordList3Unlocked = new ArrayList<String>();
	public static List<String> wordList4Unlocked = new ArrayList<String>();

    /**
     * tex2Thanks4Upgrading is cut from the main atlas, while texDiamondMembers and tex2Arrow come
     * from texture2. All three are assigned at the very end of load.
     */
    public static TextureRegion tex2Thanks4Upgrading;
    public static TextureRegion texDiamondMembers;
    public static TextureRegion tex2Arrow;

	public static boolean LOADED = false;

	/**
	 * Runs strictly in order: atlases, regions, sounds, music, digit and letter regions, width
	 * tables, letter sounds, then a few last regions, and finally the screen switch. A second call
	 * builds new textures, sounds and music and reassigns the fields. It also overwrites every map
	 * entry, since HashMap.put replaces the value stored under an existing key.
	 */
	public static void load(final GLGame game) {
		Logg.log("Assets", "loading assets");
		// load the texture
		texture = new Texture(game, "texture_spelling.png", true);
		texture2 = new Texture(game, "texture_spelling_2.png", true);

		// backgrounds
		Assets.background = new TextureRegion(Assets.texture, 0, 2160f, 1200f, 1920f);
		Assets.bgGradient = new TextureRegion(Assets.texture, 484f, 964f, 4f, 4f);

		// gradients
		Assets.gradientGreen = new TextureRegion(Assets.texture, 496, 964, 4, 4);
		Assets.gradientPink = new TextureRegion(Assets.texture, 508, 964, 4, 4);
		Assets.gradientPurple = new TextureRegion(Assets.texture, 520, 964, 4, 4);
		Assets.gradientLightBlue = new TextureRegion(Assets.texture, 532, 964, 4, 4);
		Assets.gradientBlue = new TextureRegion(Assets.texture, 544, 964, 4, 4);
		Assets.gradientBlueTransparent = new TextureRegion(Assets.texture, 544, 976, 4, 4);
		Assets.gradientYellow = new TextureRegion(Assets.texture, 556, 964, 4, 4);
		Assets.gradientOrange = new TextureRegion(Assets.texture, 568, 964, 4, 4);
		Assets.gradientDarkBlue = new TextureRegion(Assets.texture, 580, 964, 4, 4);
		Assets.darkTransparentPixel = new TextureRegion(Assets.texture, 2448f, 15f, 1f, 1f);

		// headers
		Assets.texHeaderWordScramble = new TextureRegion(Assets.texture, 1200f, 3240f, 960f, 120f);
		Assets.texHeaderWordSearch = new TextureRegion(Assets.texture, 1200f, 3360f, 840f, 120f);
		Assets.texHeaderMissingLetters = new TextureRegion(Assets.texture, 1200f, 3480f, 960f, 120f);
		Assets.texHeaderWordStore = new TextureRegion(Assets.texture, 1200f, 3600f, 720f, 120f);

		// tiles
		Assets.texTileGreen = new TextureRegion(Assets.texture, 0, 720f, 240f, 240f);
		Assets.texTileBlue = new TextureRegion(Assets.texture, 240f, 720f, 240f, 240f);
		Assets.texTilePurple = new TextureRegion(Assets.texture, 480f, 720f, 240f, 240f);
		Assets.texTileRed = new TextureRegion(Assets.texture, 720f, 720f, 240f, 240f);
		Assets.texTileYellow = new TextureRegion(Assets.texture, 960f, 720f, 240f, 240f);
		Assets.texTileDefault = new TextureRegion(Assets.texture, 1200f, 720f, 240f, 240f);
		Assets.texTileUnlock25 = new TextureRegion(Assets.texture, 0, 480f, 240f, 240f);
		Assets.texTileConnectToInternet = new TextureRegion(Assets.texture, 240f, 480f, 240f, 240f);

		// button circle
		Assets.btnCirclePressed = new TextureRegion(Assets.texture, 240f, 720f, 240f, 240f);
		Assets.whiteTransCircle =  new TextureRegion(Assets.texture, 480f, 480f, 240f, 240f);
		Assets.blueTransCircle =  new TextureRegion(Assets.texture, 480f, 720f, 240f, 240f);
		Assets.darkTile =  new TextureRegion(Assets.texture, 720f, 480f, 240f, 240f);
		Assets.darkTileHover =  new TextureRegion(Assets.texture, 960f, 480f, 240f, 240f);

		// One column at 2160 holds btnConfused (240 tall, from 960), btnGear (120, from 1200),
		// btnStar (120, from 1320) and texStar240 (240, from 1440). Each region starts where the
		// one before it ends.
		Assets.btnStar = new TextureRegion(Assets.texture, 2160f, 1320f, 120f, 120f);
		Assets.btnGear = new TextureRegion(Assets.texture, 2160f, 1200f, 120f, 120f);
		Assets.btnConfused = new TextureRegion(Assets.texture, 2160f, 960f, 240f, 240f);
		Assets.btnBlueArrow = new TextureRegion(Assets.texture, 1200f, 1920f, 360f, 240f);
		Assets.btnUnlock = new TextureRegion(Assets.texture, 0, 2760f, 480f, 240f);

		// tile animation
		Assets.texConnectInternetStars = new TextureRegion(Assets.texture, 1200f, 2880f, 1200f, 120f);
		// texUnlockNewWord and texUnlockedNewWord are 600 by 240 side by side at 0 and 600 on row
		// 1200. texNotEnoughStars sits directly below, at 1440.
		Assets.texNotEnoughStars = new TextureRegion(Assets.texture, 0, 1440f, 600f, 240f);
		Assets.texUnlockedNewWord = new TextureRegion(Assets.texture, 600f, 1200f, 600f, 240f);
		Assets.texUnlockNewWord = new TextureRegion(Assets.texture, 0, 1200f, 600f, 240f);
		Assets.texStar240 = new TextureRegion(Assets.texture, 2160, 1440f, 240f, 240f);
		// The check mark and cross are neighbouring 240 cells on row 960, at 0 and 240.
		Assets.texGreenCheck = new TextureRegion(Assets.texture, 0, 960f, 240f, 240f);
		Assets.texRedX = new TextureRegion(Assets.texture, 240f, 960f, 240f, 240f);

		// loading
		Assets.texLoading = new TextureRegion(Assets.texture, 1200f, 480f, 480f, 120f);

		// upgrade app
		Assets.btnUpgrade = new TextureRegion(Assets.texture2, 1200, 0, 480, 240);
		Assets.btnNext = new TextureRegion(Assets.texture, 1200, 960, 480, 240);
		Assets.btnPlay = new TextureRegion(Assets.texture, 1440, 720, 480, 240);
		// btnNext spans 1200 to 1680 on row 960, so btnPause starts at 1680 and btnQuestionMark at
		// 1800, each 120 square.
		Assets.btnPause = new TextureRegion(Assets.texture, 1680, 960, 120, 120);
		Assets.btnQuestionMark = new TextureRegion(Assets.texture, 1800, 960, 120, 120);
		Assets.btnQuit = new TextureRegion(Assets.texture, 1200f, 720f, 240f, 240f);
		// Both music toggles come from texture2 in the same column, with the off image at 480 and
		// the on image at 720. The sound toggles come from the main atlas.
		Assets.btnMusicOn = new TextureRegion(Assets.texture2, 1200f, 720f, 480f, 240f);
		Assets.btnSoundOn = new TextureRegion(Assets.texture, 720f, 720f, 240f, 240f);
		Assets.btnMusicOff = new TextureRegion(Assets.texture2, 1200f, 480f, 480f, 240f);
		Assets.btnSoundOff = new TextureRegion(Assets.texture, 720f, 960f, 240f, 240f);
		Assets.bgPause = new TextureRegion(Assets.texture, 0, 1200, 1200, 840);

		// stars
		Assets.texStarHappy360 = new TextureRegion(Assets.texture, 1200, 2160, 360, 360);
		Assets.starHappy2 = new TextureRegion(Assets.texture, 1200, 2300, 240, 240);
		Assets.starSad = new TextureRegion(Assets.texture, 1200, 2540, 240, 240);

		Assets.starburst = new TextureRegion(Assets.texture, 1200, 1200, 720, 720);
		
		// signs
		Assets.signWordSearch = new TextureRegion(Assets.texture, 0, 2040, 480, 120);
		Assets.signWordScramble = new TextureRegion(Assets.texture, 480, 2040, 480, 120);
		Assets.signMissingLetter = new TextureRegion(Assets.texture, 960, 2040, 480, 120);

		// speech bubbles
		Assets.speechBubble1 = new TextureRegion(Assets.texture, 1200, 2520, 240, 180);
		Assets.speechBubbleGood1 = new TextureRegion(Assets.texture, 1200, 2760, 240, 60);
		Assets.speechBubbleGood2 = new TextureRegion(Assets.texture, 1440, 2760, 300, 72);
		Assets.speechBubbleGood3 = new TextureRegion(Assets.texture, 1440, 2540, 240, 240);
		Assets.speechBubbleBad1 = new TextureRegion(Assets.texture, 1440, 2780, 240, 240);
		Assets.speechBubbleChat1 = new TextureRegion(Assets.texture, 1200, 2780, 240, 240);

		// win background
		Assets.bgWin = new TextureRegion(Assets.texture, 1320, 3720, 1200, 360);

		// word search
		Assets.bgWordSearchWords = new TextureRegion(Assets.texture, 2640f, 3600, 1200f, 480f);

		/*
		 * SOUNDS
		 */
		Assets.sndClick = game.getAudio().newSound("click.ogg");
		Assets.sndPause = game.getAudio().newSound("pause.mp3");
		Assets.sndPop0 = game.getAudio().newSound("bubblepop3.ogg");
		Assets.sndPop1 = game.getAudio().newSound("pop_01.mp3");
		Assets.sndPop4 = game.getAudio().newSound("thud_00.mp3");
		Assets.sndThud = game.getAudio().newSound("thud_00.mp3");
		Assets.sndWhoosh = game.getAudio().newSound("swing_whoosh.ogg");
		Assets.sndDrop = game.getAudio().newSound("drop.mp3");
		Assets.sndThump = game.getAudio().newSound("thump_01.mp3");
		Assets.sndScratch = game.getAudio().newSound("scratch_01.mp3");
		Assets.sndWin = game.getAudio().newSound("level_complete_01.mp3");
		Assets.sndWrong = game.getAudio().newSound("wrong-error.mp3");
		Assets.sndMagic0 = game.getAudio().newSound("magic0.mp3");
		Assets.sndMagic1 = game.getAudio().newSound("magic1.mp3");
		Assets.sndMagic2 = game.getAudio().newSound("magic2.mp3");
		Assets.sndCorrect1 = game.getAudio().newSound("correct_01.mp3");
		Assets.sndIncorrect1 = game.getAudio().newSound("incorrect_01.mp3");
		Assets.sndError00 = game.getAudio().newSound("error00.mp3");
		Assets.sndError01 = game.getAudio().newSound("error01.mp3");
		Assets.sndWaterDrop00 = game.getAudio().newSound("water_drop_00.mp3");
		Assets.sndUnlock = game.getAudio().newSound("snd_unlock1.mp3");

		/*
		 * MUSIC
		 */
		Assets.musicTheme = game.getAudio().newMusic("music_gamescreen.mp3");
		Assets.musicTheme.setLooping(true);
		Assets.musicTheme.setVolume(0.1f);

		Assets.musicWordStore = game.getAudio().newMusic("music_unlock_sticker.mp3");
		Assets.musicWordStore.setLooping(true);
		Assets.musicWordStore.setVolume(0.5f);

		Assets.musicStickerShop = game.getAudio().newMusic("music_sticker_shop.mp3");
		Assets.musicStickerShop.setLooping(true);
		Assets.musicStickerShop.setVolume(0.3f);

		Assets.musicSettings = game.getAudio().newMusic("music_settings.mp3");
		Assets.musicSettings.setLooping(true);
		Assets.musicSettings.setVolume(0.3f);
        /*
		 * NUMBERS
		 */
		Assets.numberMap.put('1', new TextureRegion(Assets.texture, 2280f, 480f, 53f, 120f));
		Assets.numberMap.put('2', new TextureRegion(Assets.texture, 2333f, 480f, 71f, 120f));
		Assets.numberMap.put('3', new TextureRegion(Assets.texture, 2404f, 480f, 85f, 120f));
		Assets.numberMap.put('4', new TextureRegion(Assets.texture, 2489f, 480f, 85f, 120f));
		Assets.numberMap.put('5', new TextureRegion(Assets.texture, 2574f, 480f, 79f, 120f));
		Assets.numberMap.put('6', new TextureRegion(Assets.texture, 2653f, 480f, 81f, 120f));
		Assets.numberMap.put('7', new TextureRegion(Assets.texture, 2734f, 480f, 81f, 120f));
		Assets.numberMap.put('8', new TextureRegion(Assets.texture, 2815f, 480f, 93f, 120f));
		Assets.numberMap.put('9', new TextureRegion(Assets.texture, 2908f, 480f, 81f, 120f));
		Assets.numberMap.put('0', new TextureRegion(Assets.texture, 2989f, 480f, 91f, 120f));
		Assets.numberMap.put(':', new TextureRegion(Assets.texture, 3080f, 480f, 38f, 120f));
		// '.' is a square slice inside the ':' cell: same first coordinate, 3080, and width 38,
		// but only 38 tall, starting 23 further down (503 instead of 480).
		Assets.numberMap.put('.', new TextureRegion(Assets.texture, 3080f, 503f, 38f, 38f));

		/*
		 * LETTERS
		 */
		Assets.letterMap.put('a', new TextureRegion(Assets.texture, 0, 0, 206f, 240f));
		Assets.letterMap.put('b', new TextureRegion(Assets.texture, 206f, 0, 170f, 240f));
		Assets.letterMap.put('c', new TextureRegion(Assets.texture, 376f, 0, 166f, 240f));
		Assets.letterMap.put('d', new TextureRegion(Assets.texture, 542f, 0, 168f, 240f));
		Assets.letterMap.put('e', new TextureRegion(Assets.texture, 710f, 0, 166f, 240f));
		Assets.letterMap.put('f', new TextureRegion(Assets.texture, 876f, 0, 156f, 240f));
		Assets.letterMap.put('g', new TextureRegion(Assets.texture, 1032f, 0, 172f, 240f));
		Assets.letterMap.put('h', new TextureRegion(Assets.texture, 1204f, 0, 174f, 240f));
		Assets.letterMap.put('i', new TextureRegion(Assets.texture, 1378f, 0, 84f, 240f));
		Assets.letterMap.put('j', new TextureRegion(Assets.texture, 1462f, 0, 162f, 240f));
		Assets.letterMap.put('k', new TextureRegion(Assets.texture, 1624f, 0, 172f, 240f));
		Assets.letterMap.put('l', new TextureRegion(Assets.texture, 1796f, 0, 154f, 240f));
		Assets.letterMap.put('m', new TextureRegion(Assets.texture, 1950f, 0, 208f, 240f));
		Assets.letterMap.put('n', new TextureRegion(Assets.texture, 2158f, 0, 180f, 240f));
		Assets.letterMap.put('o', new TextureRegion(Assets.texture, 0, 240f, 174f, 240f));
		Assets.letterMap.put('p', new TextureRegion(Assets.texture, 174f, 240f, 168f, 240f));
		Assets.letterMap.put('q', new TextureRegion(Assets.texture, 342f, 240f, 180f, 240f));
		Assets.letterMap.put('r', new TextureRegion(Assets.texture, 522f, 240f, 186f, 240f));
		Assets.letterMap.put('s', new TextureRegion(Assets.texture, 708f, 240f, 174f, 240f));
		Assets.letterMap.put('t', new TextureRegion(Assets.texture, 882f, 240f, 180f, 240f));
		Assets.letterMap.put('u', new TextureRegion(Assets.texture, 1062f, 240f, 178f, 240f));
		Assets.letterMap.put('v', new TextureRegion(Assets.texture, 1240f, 240f, 184f, 240f));
		Assets.letterMap.put('w', new TextureRegion(Assets.texture, 1424f, 240f, 214f, 240f));
		Assets.letterMap.put('x', new TextureRegion(Assets.texture, 1638f, 240f, 202f, 240f));
		Assets.letterMap.put('y', new TextureRegion(Assets.texture, 1840f, 240f, 184f, 240f));
		Assets.letterMap.put('z', new TextureRegion(Assets.texture, 2024f, 240f, 178f, 240f));
		// ' ' reuses the 'a' cell's position and its width of 206 but has a height of 0. A lookup
		// of ' ' therefore returns a region with a width and no height instead of null.
		Assets.letterMap.put(' ', new TextureRegion(Assets.texture, 0, 0, 206f, 0));
		
		// small black letters
		Assets.letterMapBlack.put('a', new TextureRegion(Assets.texture, 2400, 0, 102, 120));
		Assets.letterMapBlack.put('b', new TextureRegion(Assets.texture, 2502, 0, 84, 120));
		Assets.letterMapBlack.put('c', new TextureRegion(Assets.texture, 2586, 0, 80, 120));
		Assets.letterMapBlack.put('d', new TextureRegion(Assets.texture, 2666, 0, 82, 120));
		Assets.letterMapBlack.put('e', new TextureRegion(Assets.texture, 2748, 0, 80, 120));
		Assets.letterMapBlack.put('f', new TextureRegion(Assets.texture, 2828, 0, 74, 120));
		Assets.letterMapBlack.put('g', new TextureRegion(Assets.texture, 2902, 0, 84, 120));
		Assets.letterMapBlack.put('h', new TextureRegion(Assets.texture, 2986, 0, 86, 120));
		Assets.letterMapBlack.put('i', new TextureRegion(Assets.texture, 3072, 0, 34, 120));
		Assets.letterMapBlack.put('j', new TextureRegion(Assets.texture, 3106, 0, 78, 120));
		Assets.letterMapBlack.put('k', new TextureRegion(Assets.texture, 3184, 0, 84, 120));
		Assets.letterMapBlack.put('l', new TextureRegion(Assets.texture, 3268, 0, 74, 120));
		Assets.letterMapBlack.put('m', new TextureRegion(Assets.texture, 3342, 0, 102, 120));
		Assets.letterMapBlack.put('n', new TextureRegion(Assets.texture, 3444, 0, 88, 120));
		Assets.letterMapBlack.put('o', new TextureRegion(Assets.texture, 2400, 120, 84, 120));
		Assets.letterMapBlack.put('p', new TextureRegion(Assets.texture, 2484, 120, 82, 120));
		Assets.letterMapBlack.put('q', new TextureRegion(Assets.texture, 2566, 120, 88, 120));
		Assets.letterMapBlack.put('r', new TextureRegion(Assets.texture, 2654, 120, 92, 120));
		Assets.letterMapBlack.put('s', new TextureRegion(Assets.texture, 2746, 120, 84, 120));
		Assets.letterMapBlack.put('t', new TextureRegion(Assets.texture, 2830, 120, 88, 120));
		Assets.letterMapBlack.put('u', new TextureRegion(Assets.texture, 2918, 120, 86, 120));
		Assets.letterMapBlack.put('v', new TextureRegion(Assets.texture, 3004, 120, 90, 120));
		Assets.letterMapBlack.put('w', new TextureRegion(Assets.texture, 3094, 120, 104, 120));
		Assets.letterMapBlack.put('x', new TextureRegion(Assets.texture, 3198, 120, 100, 120));
		Assets.letterMapBlack.put('y', new TextureRegion(Assets.texture, 3298, 120, 90, 120));
		Assets.letterMapBlack.put('z', new TextureRegion(Assets.texture, 3388, 120, 86, 120));

		// small white letters
		Assets.letterMapWhite.put('a', new TextureRegion(Assets.texture, 2400, 240, 102, 120));
		Assets.letterMapWhite.put('b', new TextureRegion(Assets.texture, 2502, 240, 84, 120));
		Assets.letterMapWhite.put('c', new TextureRegion(Assets.texture, 2586, 240, 80, 120));
		Assets.letterMapWhite.put('d', new TextureRegion(Assets.texture, 2666, 240, 82, 120));
		Assets.letterMapWhite.put('e', new TextureRegion(Assets.texture, 2748, 240, 80, 120));
		Assets.letterMapWhite.put('f', new TextureRegion(Assets.texture, 2828, 240, 74, 120));
		Assets.letterMapWhite.put('g', new TextureRegion(Assets.texture, 2902, 240, 84, 120));
		Assets.letterMapWhite.put('h', new TextureRegion(Assets.texture, 2986, 240, 86, 120));
		Assets.letterMapWhite.put('i', new TextureRegion(Assets.texture, 3072, 240, 34, 120));
		Assets.letterMapWhite.put('j', new TextureRegion(Assets.texture, 3106, 240, 78, 120));
		Assets.letterMapWhite.put('k', new TextureRegion(Assets.texture, 3184, 240, 84, 120));
		Assets.letterMapWhite.put('l', new TextureRegion(Assets.texture, 3268, 240, 74, 120));
		Assets.letterMapWhite.put('m', new TextureRegion(Assets.texture, 3342, 240, 102, 120));
		Assets.letterMapWhite.put('n', new TextureRegion(Assets.texture, 3444, 240, 88, 120));
		Assets.letterMapWhite.put('o', new TextureRegion(Assets.texture, 2400, 360, 84, 120));
		Assets.letterMapWhite.put('p', new TextureRegion(Assets.texture, 2484, 360, 82, 120));
		Assets.letterMapWhite.put('q', new TextureRegion(Assets.texture, 2566, 360, 88, 120));
		Assets.letterMapWhite.put('r', new TextureRegion(Assets.texture, 2654, 360, 92, 120));
		Assets.letterMapWhite.put('s', new TextureRegion(Assets.texture, 2746, 360, 84, 120));
		Assets.letterMapWhite.put('t', new TextureRegion(Assets.texture, 2830, 360, 88, 120));
		Assets.letterMapWhite.put('u', new TextureRegion(Assets.texture, 2918, 360, 86, 120));
		Assets.letterMapWhite.put('v', new TextureRegion(Assets.texture, 3004, 360, 90, 120));
		Assets.letterMapWhite.put('w', new TextureRegion(Assets.texture, 3094, 360, 104, 120));
		Assets.letterMapWhite.put('x', new TextureRegion(Assets.texture, 3198, 360, 100, 120));
		Assets.letterMapWhite.put('y', new TextureRegion(Assets.texture, 3298, 360, 90, 120));
		Assets.letterMapWhite.put('z', new TextureRegion(Assets.texture, 3388, 360, 86, 120));

		// These widths are read from Dimensions constants, not from the regions above. Changing a
		// letterMap cut therefore leaves its stored width as it was.
		Assets.letterDimenMap.put('a', Dimensions.WIDTH_A);
		Assets.letterDimenMap.put('b', Dimensions.WIDTH_B);
		Assets.letterDimenMap.put('c', Dimensions.WIDTH_C);
		Assets.letterDimenMap.put('d', Dimensions.WIDTH_D);
		Assets.letterDimenMap.put('e', Dimensions.WIDTH_E);
		Assets.letterDimenMap.put('f', Dimensions.WIDTH_F);
		Assets.letterDimenMap.put('g', Dimensions.WIDTH_G);
		Assets.letterDimenMap.put('h', Dimensions.WIDTH_H);
		Assets.letterDimenMap.put('i', Dimensions.WIDTH_I);
		Assets.letterDimenMap.put('j', Dimensions.WIDTH_J);
		Assets.letterDimenMap.put('k', Dimensions.WIDTH_K);
		Assets.letterDimenMap.put('l', Dimensions.WIDTH_L);
		Assets.letterDimenMap.put('m', Dimensions.WIDTH_M);
		Assets.letterDimenMap.put('n', Dimensions.WIDTH_N);
		Assets.letterDimenMap.put('o', Dimensions.WIDTH_O);
		Assets.letterDimenMap.put('p', Dimensions.WIDTH_P);
		Assets.letterDimenMap.put('q', Dimensions.WIDTH_Q);
		Assets.letterDimenMap.put('r', Dimensions.WIDTH_R);
		Assets.letterDimenMap.put('s', Dimensions.WIDTH_S);
		Assets.letterDimenMap.put('t', Dimensions.WIDTH_T);
		Assets.letterDimenMap.put('u', Dimensions.WIDTH_U);
		Assets.letterDimenMap.put('v', Dimensions.WIDTH_V);
		Assets.letterDimenMap.put('w', Dimensions.WIDTH_W);
		Assets.letterDimenMap.put('x', Dimensions.WIDTH_X);
		Assets.letterDimenMap.put('y', Dimensions.WIDTH_Y);
		Assets.letterDimenMap.put('z', Dimensions.WIDTH_Z);

		// The small widths also come from Dimensions constants and serve both letterMapBlack and
		// letterMapWhite, which share their widths letter by letter.
		Assets.letterDimenMapSmall.put('a', Dimensions.WIDTH_SMALL_A);
		Assets.letterDimenMapSmall.put('b', Dimensions.WIDTH_SMALL_B);
		Assets.letterDimenMapSmall.put('c', Dimensions.WIDTH_SMALL_C);
		Assets.letterDimenMapSmall.put('d', Dimensions.WIDTH_SMALL_D);
		Assets.letterDimenMapSmall.put('e', Dimensions.WIDTH_SMALL_E);
		Assets.letterDimenMapSmall.put('f', Dimensions.WIDTH_SMALL_F);
		Assets.letterDimenMapSmall.put('g', Dimensions.WIDTH_SMALL_G);
		Assets.letterDimenMapSmall.put('h', Dimensions.WIDTH_SMALL_H);
		Assets.letterDimenMapSmall.put('i', Dimensions.WIDTH_SMALL_I);
		Assets.letterDimenMapSmall.put('j', Dimensions.WIDTH_SMALL_J);
		Assets.letterDimenMapSmall.put('k', Dimensions.WIDTH_SMALL_K);
		Assets.letterDimenMapSmall.put('l', Dimensions.WIDTH_SMALL_L);
		Assets.letterDimenMapSmall.put('m', Dimensions.WIDTH_SMALL_M);
		Assets.letterDimenMapSmall.put('n', Dimensions.WIDTH_SMALL_N);
		Assets.letterDimenMapSmall.put('o', Dimensions.WIDTH_SMALL_O);
		Assets.letterDimenMapSmall.put('p', Dimensions.WIDTH_SMALL_P);
		Assets.letterDimenMapSmall.put('q', Dimensions.WIDTH_SMALL_Q);
		Assets.letterDimenMapSmall.put('r', Dimensions.WIDTH_SMALL_R);
		Assets.letterDimenMapSmall.put('s', Dimensions.WIDTH_SMALL_S);
		Assets.letterDimenMapSmall.put('t', Dimensions.WIDTH_SMALL_T);
		Assets.letterDimenMapSmall.put('u', Dimensions.WIDTH_SMALL_U);
		Assets.letterDimenMapSmall.put('v', Dimensions.WIDTH_SMALL_V);
		Assets.letterDimenMapSmall.put('w', Dimensions.WIDTH_SMALL_W);
		Assets.letterDimenMapSmall.put('x', Dimensions.WIDTH_SMALL_X);
		Assets.letterDimenMapSmall.put('y', Dimensions.WIDTH_SMALL_Y);
		Assets.letterDimenMapSmall.put('z', Dimensions.WIDTH_SMALL_Z);

		// character sound map
		Assets.charSoundMap.put('a', game.getAudio().newSound("alphabet_a.mp3"));
		Assets.charSoundMap.put('b', game.getAudio().newSound("alphabet_b.mp3"));
		Assets.charSoundMap.put('c', game.getAudio().newSound("alphabet_c.mp3"));
		Assets.charSoundMap.put('d', game.getAudio().newSound("alphabet_d.mp3"));
		Assets.charSoundMap.put('e', game.getAudio().newSound("alphabet_e.mp3"));
		Assets.charSoundMap.put('f', game.getAudio().newSound("alphabet_f.mp3"));
		Assets.charSoundMap.put('g', game.getAudio().newSound("alphabet_g.mp3"));
		Assets.charSoundMap.put('h', game.getAudio().newSound("alphabet_h.mp3"));
		Assets.charSoundMap.put('i', game.getAudio().newSound("alphabet_i.mp3"));
		Assets.charSoundMap.put('j', game.getAudio().newSound("alphabet_j.mp3"));
		Assets.charSoundMap.put('k', game.getAudio().newSound("alphabet_k.mp3"));
		Assets.charSoundMap.put('l', game.getAudio().newSound("alphabet_l.mp3"));
		Assets.charSoundMap.put('m', game.getAudio().newSound("alphabet_m.mp3"));
		Assets.charSoundMap.put('n', game.getAudio().newSound("alphabet_n.mp3"));
		Assets.charSoundMap.put('o', game.getAudio().newSound("alphabet_o.mp3"));
		Assets.charSoundMap.put('p', game.getAudio().newSound("alphabet_p.mp3"));
		Assets.charSoundMap.put('q', game.getAudio().newSound("alphabet_q.mp3"));
		Assets.charSoundMap.put('r', game.getAudio().newSound("alphabet_r.mp3"));
		Assets.charSoundMap.put('s', game.getAudio().newSound("alphabet_s.mp3"));
		Assets.charSoundMap.put('t', game.getAudio().newSound("alphabet_t.mp3"));
		Assets.charSoundMap.put('u', game.getAudio().newSound("alphabet_u.mp3"));
		Assets.charSoundMap.put('v', game.getAudio().newSound("alphabet_v.mp3"));
		Assets.charSoundMap.put('w', game.getAudio().newSound("alphabet_w.mp3"));
		Assets.charSoundMap.put('x', game.getAudio().newSound("alphabet_x.mp3"));
		Assets.charSoundMap.put('y', game.getAudio().newSound("alphabet_y.mp3"));
		Assets.charSoundMap.put('z', game.getAudio().newSound("alphabet_z.mp3"));

        // These four regions are assigned after all sounds are loaded, but still before setScreen,
        // so the menu sees them.
        tex2Thanks4Upgrading = new TextureRegion(Assets.texture, 0, 1080, 1200, 1080);
        texDiamondMembers = new TextureRegion(Assets.texture2, 0, 0, 1200, 1080);
        texMainMenuTitle = new TextureRegion(Assets.texture, 2640, 2640, 1200, 960);
        tex2Arrow = new TextureRegion(Assets.texture2, 1200, 240, 360, 240);
		Logg.log("Assets", "done loading assets");
		// This must stay the last statement: the new MenuScreen is built only after every field
		// above has been assigned, so its constructor and everything after it can read them.
		game.setScreen(new MenuScreen(game));
	}

	/**
	 * Works on the two existing Texture objects in place. No field is reassigned and no region is
	 * rebuilt, so every region keeps referring to the same two objects. Calling this before load
	 * throws NullPointerException, because both fields are still null.
	 */
	public static void reload() {
		texture.reload();
		texture2.reload();
	}

}
