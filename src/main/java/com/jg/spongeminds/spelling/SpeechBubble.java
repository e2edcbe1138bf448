package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.gl.TextureRegion;

/**
 * The level-complete speech bubble. GameScreen draws Assets.speechBubble1 at its size and the
 * text image from getTextureRegion over it.
 */
public class SpeechBubble extends GameObject {

    public SpeechBubble(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /**
     * 0, 1 and 2 give speechBubbleGood1, 2 and 3; any other number gives speechBubbleGood3.
     */
    public TextureRegion getTextureRegion(int i) {
        switch (i) {
            case 0:
                return Assets.speechBubbleGood1;
            case 1:
                return Assets.speechBubbleGood2;
            default:
                return Assets.speechBubbleGood3;
        }
    }
}
