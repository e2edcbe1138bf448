/*
 * Creates the music and sound objects the game plays, each from a file name.
 */
package com.jg.spongeminds.framework;

public interface Audio {

    Music newMusic(String filename);

    Sound newSound(String filename);
}
