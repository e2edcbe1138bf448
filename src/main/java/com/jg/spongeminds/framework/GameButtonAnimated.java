/*
 * Button that shows a press by shrinking its drawn width toward 90% of its width while touched,
 * then growing it back after release, with height derived from the texture's aspect ratio. onTouch
 * only records state and plays sounds. update must run every frame to drive the animation, and it
 * fires the listener only once a release has grown the button back to full width.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.Settings;

/**
 * Simple button that simulates a monotone touch indicator by scaling.
 */
public class GameButtonAnimated extends GameObject {

	private static final float SHRINK_SPEED = 500;
	private static final int ACTION_DOWN = 0;
	private static final int ACTION_UP = 1;
	public boolean touched = false;
	
	Sound sndUp;
	Sound sndDown;
	TextureRegion texUp;
	TextureRegion texDown;
	float drawWidth;
	float drawHeight;
	float aspectRatio = 1;
	
	public interface OnClickListener {
		void onClick();
	}

	GameButtonSimple.OnClickListener listener;
	boolean clicked = false;
	
	enum ButtonAnimationType {
		SHRINK, GROW, NONE
	}
	
	/**
	 * The hit box takes the texture's pixel size, while the drawn size starts from the region's
	 * width and height fields, whose ratio fixes aspectRatio.
	 */
	public GameButtonAnimated(float x, float y, TextureRegion texBase, TextureRegion texDown, Sound sndDown, Sound sndUp, GameButtonSimple.OnClickListener listener) {
		super(x, y, texBase.getWidthInPixels(), texBase.getHeightInPixels());
		this.drawWidth = texBase.width;
		this.drawHeight = texBase.height;
		
		this.listener = listener;
		
		// enforce aspect ratio on button drawing
		aspectRatio = drawWidth / drawHeight;
		if (sndDown != null) {
			this.sndDown = sndDown;
		}
		if (sndUp != null) {
			this.sndUp = sndUp;
		}
	}
	
	/**
	 * The click is deferred: after ACTION_UP sets clicked, the listener runs on the first frame
	 * where drawWidth reaches the full width, so a click takes effect only when the grow animation
	 * ends.
	 */
	public void update(float deltaTime) {
		if(touched) {
			// shrink
			if (drawWidth <= getWidth() * 0.9f) {
				drawWidth = getWidth() * 0.9f;
			} else {
				shrink(deltaTime);
			}
		} else {
			// grow
			if (drawWidth >= getWidth()) {
				drawWidth = getWidth();
				if (clicked) {
					clicked = false;
					listener.onClick();
				}
			} else {
				grow(deltaTime);
			}
		}
		
	}

	/**
	 * At 500 units per second, a 16 ms frame removes 8 units of width, and height follows as width
	 * divided by the aspect ratio.
	 */
	void shrink(float deltaTime) {
		drawWidth -= SHRINK_SPEED * deltaTime;
		drawHeight = drawWidth / aspectRatio;
	}

	void grow(float deltaTime) {
		drawWidth += SHRINK_SPEED * deltaTime;
		drawHeight = drawWidth / aspectRatio;
	}
	
	public boolean onTouch(Vector2 touchpoint, int action) {
		// Leaving the hit box releases a held button with the up sound but never sets clicked, so
		// sliding off cancels the click.
		if (!OverlapTester.pointInRectangle(this.hitBox, touchpoint)) {
			if (touched) playSound(ACTION_UP);
			touched = false;
			return false;
		}
		switch(action) {
			case ACTION_DOWN:
				touched = true;
				playSound(ACTION_DOWN);
				break;
				
			case ACTION_UP:
				touched = false;
				clicked = true;
				playSound(ACTION_UP);
				break;
				
			case Input.TouchEvent.TOUCH_DRAGGED:
				if (!touched) {
					touched = true;
					playSound(ACTION_DOWN);
				}
				break;
				
			default:
				break;
		}
		return true;
	}
	
	void playSound(int action) {
		if (!Settings.sound) return;
		
		switch(action) {
			case ACTION_DOWN:
				if (sndDown != null) sndDown.play(1);
				break;
			case ACTION_UP:
				if (sndUp != null) sndUp.play(1);
				break;
		}
	}

	
	public float getDrawWidth() {
		return drawWidth;
	}

	public float getDrawHeight() {
		return drawHeight * GLGame.ASPECT_RATIO_MOD;
	}

}
