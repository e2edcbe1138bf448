package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.math.Vector2;

/**
 * A letter whose width depends on its character; the height is fixed at LETTER_HEIGHT_SMALL.
 */
public class WordSearchSmallLetter extends GameObject {

    char letter;

    public WordSearchSmallLetter(char letter, Vector2 position) {
        super(position, Dimensions.getWidthForSmallChar(letter), Dimensions.LETTER_HEIGHT_SMALL);
        this.letter = letter;
    }
}
