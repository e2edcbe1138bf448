/*
 * Wraps one MediaPlayer whose prepared state is tracked in isPrepared: the constructor prepares it
 * at once, stop clears the flag, play prepares again before starting, and dispose releases the
 * player. The methods that change this state are synchronized so those steps do not interleave
 * across threads.
 */
package com.jg.spongeminds.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jg.spongeminds.framework.Music;

import java.io.IOException;

/**
 * A music track played by a MediaPlayer from an asset file. After stop() the player is prepared
 * again by the next play().
 */
public class AndroidMusic implements Music {

	final MediaPlayer mediaPlayer;
	/**
	 * False only between stop or dispose and the next prepare; isStopped returns its negation.
	 */
	boolean isPrepared = false;

	AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	@Override
	public synchronized void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			// A stopped MediaPlayer cannot start until it is prepared again, and prepare blocks
			// while the file loads.
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}

	@Override
	public synchronized void stop() {
		// Returns early when already stopped, so a second stop call does nothing.
		if (!isPrepared)
			return;
		mediaPlayer.stop();
		isPrepared = false;
	}

	@Override
	public synchronized void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public synchronized void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		// Frees the player's native resources, so this object must not be played after dispose.
		mediaPlayer.release();
		isPrepared = false;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public synchronized boolean isStopped() {
		return !isPrepared;
	}

	/**
	 * Moves to startPosition milliseconds. A stopped track starts from the beginning anyway.
	 */
	@Override
	public synchronized void seekTo(int startPosition) {
		if (isPrepared)
			mediaPlayer.seekTo(startPosition);
	}
}
