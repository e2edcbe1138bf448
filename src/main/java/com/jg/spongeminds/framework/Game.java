/*
 * Contract for the game host: it supplies the input, file, graphics and audio services, tracks the
 * current screen and gives the start screen.
 */
package com.jg.spongeminds.framework;

public interface Game {

	public Input getInput();
	
	public FileIO getFileIO();
	
	public Graphics getGraphics();
	
	public Audio getAudio();
		
	public void setScreen(Screen screen);
	
	public Screen getCurrentScreen();
	
	public Screen getStartScreen();

	public boolean isForcedSingleTouchGame();

}
