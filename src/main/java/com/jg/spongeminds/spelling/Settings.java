package com.jg.spongeminds.spelling;

/**
 * The live sound and music switches. SpellingGame sets them from DataUserPref at start, and
 * SettingsScreen flips and stores them.
 */
public class Settings {
    public static boolean sound = true;
    public static boolean music = true;
}
