/*
 * A sound effect that is played at a chosen volume and released with dispose.
 */
package com.jg.spongeminds.framework;

public interface Sound {
	
	public void play(float volume);
	
	public void dispose();

}
