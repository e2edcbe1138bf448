/*
 * Holds one spelling word with its picture and spoken sound, and derives its purchased and
 * unlocked flags from stored purchases, connectivity and billing entitlement.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.InternetConnectionObserver;

public class Word {

    public final String word;
    public final TextureRegion textureRegion;
    public final Sound sound;
    public boolean unlocked = false;
    public boolean purchased = false;


    public Word(GLGame game, String word, TextureRegion textureRegion) {
        this.word = word;
        this.textureRegion = textureRegion;
        this.sound = game.getAudio().newSound("word_" + word + ".mp3");
        update();
    }

    public void playSound() {
        if (Settings.sound) {
            sound.play(1.0f);
        }
    }

    public void update() {
        // Start words always count as purchased; other stored purchases count only while
        // connected, so a word bought earlier stays locked while offline unless the user is
        // entitled.
        purchased = Words.startWords.contains(word) ? true : DataUser.getPurchaseStatus(word) && InternetConnectionObserver.CONNECTED;
        unlocked = purchased || UserAccess.get().equals(UserAccess.ENTITLED);
    }

    /**
     * Leaves unlocked unchanged until update runs again.
     */
    public void purchase() {
        purchased = true;
        DataUser.purchaseWord(word);
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }


}
