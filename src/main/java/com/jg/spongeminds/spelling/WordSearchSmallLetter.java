package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.math.Vector2;

/**
 * A letter whose width depends on its character; the height is fixed at 120.
 */
public class WordSearchSmallLetter extends GameObject {

    char letter;

    public WordSearchSmallLetter(char letter, Vector2 position) {
        super(position, Dimensions.getWidthForSmallChar(letter), 120.0f);
        this.letter = letter;
    }
}
