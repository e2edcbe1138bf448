/*
 * Controls for a music track: playing, pausing, stopping, looping, volume, seeking and releasing
 * it.
 */
package com.jg.spongeminds.framework;

public interface Music {
	
	public void play();
	
	public void stop();
	
	public void pause();
	
	public void dispose();
	
	public boolean isLooping();
	
	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();

	public boolean isStopped();

	public void seekTo(int startPosition);
	
}
