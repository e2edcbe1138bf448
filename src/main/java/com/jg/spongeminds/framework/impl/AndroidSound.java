/*
 * Plays and unloads one sound by the id that its shared SoundPool returned from load.
 */
package com.jg.spongeminds.framework.impl;

import android.media.SoundPool;

import com.jg.spongeminds.framework.Sound;

/**
 * A short sound loaded into a SoundPool.
 */
public class AndroidSound implements Sound {

	final SoundPool soundPool;
	final int soundId;

	AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		// Same volume on both channels, priority 0, no loop, normal rate 1.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
