/*
 * Lists fixed layout sizes for the spelling game: a letter height, two width tables (large and
 * small) for every letter a to z, and three screen positions for header widgets.
 * getWidthForSmallChar maps a lowercase character to its small width. The screen positions are
 * built from GLGame and GameScreen values, so they are computed once when this class is first
 * initialised. GameScreen reads these positions for its star and gear buttons.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;

public final class Dimensions {

    //-----------------CONSTANTS START-------------------------

    public static final float LETTER_HEIGHT = 240;
    /**
     * Half of LETTER_HEIGHT, which is 120.
     */
    public static final float LETTER_HEIGHT_SMALL = LETTER_HEIGHT / 2;

    /**
     * Small glyph widths, in the same units as LETTER_HEIGHT. Each small width is close to half of
     * the matching large width; for example, A is 102 here and 206 below.
     */
    public static final float WIDTH_SMALL_A = 102;
    public static final float WIDTH_SMALL_B = 84;
    public static final float WIDTH_SMALL_C = 80;
    public static final float WIDTH_SMALL_D = 82;
    public static final float WIDTH_SMALL_E = 80;
    public static final float WIDTH_SMALL_F = 74;
    public static final float WIDTH_SMALL_G = 84;
    public static final float WIDTH_SMALL_H = 86;
    public static final float WIDTH_SMALL_I = 34;
    public static final float WIDTH_SMALL_J = 78;
    public static final float WIDTH_SMALL_K = 84;
    public static final float WIDTH_SMALL_L = 74;
    public static final float WIDTH_SMALL_M = 102;
    public static final float WIDTH_SMALL_N = 88;
    public static final float WIDTH_SMALL_O = 84;
    public static final float WIDTH_SMALL_P = 82;
    public static final float WIDTH_SMALL_Q = 88;
    public static final float WIDTH_SMALL_R = 92;
    public static final float WIDTH_SMALL_S = 84;
    public static final float WIDTH_SMALL_T = 88;
    public static final float WIDTH_SMALL_U = 86;
    public static final float WIDTH_SMALL_V = 90;
    public static final float WIDTH_SMALL_W = 104;
    public static final float WIDTH_SMALL_X = 100;
    public static final float WIDTH_SMALL_Y = 90;
    public static final float WIDTH_SMALL_Z = 86;

    /**
     * Full-size glyph widths, matched to LETTER_HEIGHT.
     */
    public static final float WIDTH_A = 206;
    public static final float WIDTH_B = 170;
    public static final float WIDTH_C = 166;
    public static final float WIDTH_D = 168;
    public static final float WIDTH_E = 166;
    public static final float WIDTH_F = 156;
    public static final float WIDTH_G = 172;
    public static final float WIDTH_H = 174;
    public static final float WIDTH_I = 84;
    public static final float WIDTH_J = 162;
    public static final float WIDTH_K = 172;
    public static final float WIDTH_L = 154;
    public static final float WIDTH_M = 208;
    public static final float WIDTH_N = 180;
    public static final float WIDTH_O = 174;
    public static final float WIDTH_P = 168;
    public static final float WIDTH_Q = 180;
    public static final float WIDTH_R = 186;
    public static final float WIDTH_S = 174;
    public static final float WIDTH_T = 180;
    public static final float WIDTH_U = 178;
    public static final float WIDTH_V = 184;
    public static final float WIDTH_W = 214;
    public static final float WIDTH_X = 202;
    public static final float WIDTH_Y = 184;
    public static final float WIDTH_Z = 178;


//--------------GAMESCREEN-----------------
    public static final Vector2 STARS_EARNED_POSITION = new Vector2(GLGame.GAME_WIDTH - 100, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2);
    /**
     * Offset from the star centre (4 left, 8 down) where GameScreen centres the star count.
     */
    public static final Vector2 STARS_EARNED_TEXT_POSITION = new Vector2(STARS_EARNED_POSITION.x - 4, STARS_EARNED_POSITION.y - 8);
    /**
     * Same vertical centre as the star, 90 units in from the left edge.
     */
    public static final Vector2 BTN_GEAR_POSITION = new Vector2(90, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2);


//-----------------METHODS--------------------


    static float getWidthForSmallChar(final char c) {
        switch (c) {
            case 'a':
                return Dimensions.WIDTH_SMALL_A;
            case 'b':
                return Dimensions.WIDTH_SMALL_B;
            case 'c':
                return Dimensions.WIDTH_SMALL_C;
            case 'd':
                return Dimensions.WIDTH_SMALL_D;
            case 'e':
                return Dimensions.WIDTH_SMALL_E;
            case 'f':
                return Dimensions.WIDTH_SMALL_F;
            case 'g':
                return Dimensions.WIDTH_SMALL_G;
            case 'h':
                return Dimensions.WIDTH_SMALL_H;
            case 'i':
                return Dimensions.WIDTH_SMALL_I;
            case 'j':
                return Dimensions.WIDTH_SMALL_J;
            case 'k':
                return Dimensions.WIDTH_SMALL_K;
            case 'l':
                return Dimensions.WIDTH_SMALL_L;
            case 'm':
                return Dimensions.WIDTH_SMALL_M;
            case 'n':
                return Dimensions.WIDTH_SMALL_N;
            case 'o':
                return Dimensions.WIDTH_SMALL_O;
            case 'p':
                return Dimensions.WIDTH_SMALL_P;
            case 'q':
                return Dimensions.WIDTH_SMALL_Q;
            case 'r':
                return Dimensions.WIDTH_SMALL_R;
            case 's':
                return Dimensions.WIDTH_SMALL_S;
            case 't':
                return Dimensions.WIDTH_SMALL_T;
            case 'u':
                return Dimensions.WIDTH_SMALL_U;
            case 'v':
                return Dimensions.WIDTH_SMALL_V;
            case 'x':
                return Dimensions.WIDTH_SMALL_X;
            case 'y':
                return Dimensions.WIDTH_SMALL_Y;
            case 'z':
                return Dimensions.WIDTH_SMALL_Z;
        }
        return WIDTH_SMALL_W;
    }
}
