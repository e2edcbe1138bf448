package com.jg.spongeminds.framework;

/**
 * The drawing surface, sized in view pixels.
 */
public interface Graphics {

	public int getWidth();

	public int getHeight();
}
