/*
 * Button that tracks a single press from touch events and fires its listener at once on a release
 * inside its hit box. While pressed it draws at 95% of its size and swaps to texDown when one was
 * given. A press is dropped once the finger drifts more than 5 units vertically from where it went
 * down, and a cancel blocks re-pressing until the next down. The clicked flag is set on release
 * and cleared by the next update, so it stays visible for one frame.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.Settings;
import com.jg.toolbox.Logg;

/**
 * Simple button that simulates a monotone touch indicator by scaling.
 */
public class GameButtonSimple extends GameObject {

	private static final int ACTION_DOWN = 0;
	private static final int ACTION_UP = 1;
	public static final float TOUCHED_SCALE = 0.95f;
	static final String TAG = " GameButtonSimple";
	
	public boolean touched = false;
	public boolean canceled = false;
	/**
	 * When set, onTouch ignores every event and returns false.
	 */
	public boolean disabled = false;
	public boolean clicked = false;
	
	Sound sndUp;
	Sound sndDown;
	TextureRegion texDown;
	TextureRegion texUp;
	public OnClickListener listener;
	float scale;

	float drawWidth;
	float drawHeight;
	float aspectRatio;
	
	Vector2 touchDown = new Vector2();
	
	public interface OnClickListener {
		void onClick();
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
	
	/*
	 * ctors
	 */
	
	public GameButtonSimple(Vector2 position, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		// GameObject keeps the passed vector itself as position, so the button shares it with the
		// caller. The hit box is the texture's pixel size times scale.
		super(position, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale);
		this.aspectRatio = 1;
		this.texUp = texUp;
		this.scale = scale;
		this.drawWidth = texUp.width;
		this.drawHeight = texUp.height;
		
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}
	
	public GameButtonSimple(float x, float y, float drawWidth, float drawHeight, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, drawWidth, drawHeight);
		this.texUp = texUp;
		this.scale = 1;
		this.drawWidth = drawWidth;
		this.drawHeight = drawHeight;
		
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}
	
	public GameButtonSimple(float x, float y, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale);
		this.aspectRatio = 1;
		this.texUp = texUp;
		this.scale = scale;
		this.drawWidth = texUp.width;
		this.drawHeight = texUp.height;

		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		if (sndDown != null) {
			this.sndDown = sndDown;
		}
		if (sndUp != null) {
			this.sndUp = sndUp;
		}
	}

	public GameButtonSimple(float x, float y, float scale, TextureRegion texUp, TextureRegion texDown, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale);
		this.aspectRatio = 1;
		this.texUp = texUp;
		this.texDown = texDown;
		this.scale = scale;
		this.drawWidth = texUp.width;
		this.drawHeight = texUp.height;

		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		if (sndDown != null) {
			this.sndDown = sndDown;
		}
		if (sndUp != null) {
			this.sndUp = sndUp;
		}
	}

	/**
	 * No listener is set here, so call setOnClickListener before a release can land inside the
	 * button, because ACTION_UP calls the listener without a null check.
	 */
	public GameButtonSimple(float x, float y, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp) {
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale);
		this.aspectRatio = 1;
		this.texUp = texUp;
		this.scale = scale;
		this.drawWidth = texUp.width;
		this.drawHeight = texUp.height;
		
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}
	
	public void update(float deltaTime) {
		clicked = false;
	}
	
	public boolean onTouch(Vector2 touchpoint, int action) {
		if (disabled) return false;
		if (!OverlapTester.pointInRectangle(this.hitBox, touchpoint)) {
			touched = false;
			return false;
		}
		switch(action) {
		case ACTION_DOWN:
			Logg.touch(TAG, "TOUCH_DOWN");
			touched = true;
			clicked = false;
			canceled = false;
			
			touchDown.set(touchpoint);
			playSound(ACTION_DOWN);
			break;

		// Distance is measured from the down point, not from the previous drag. Down at y=100 and
		// a drag to 107 gives 7 > 5, which drops the press; dragging back to 103 presses it again
		// with the down sound, unless a cancel came first.
		case Input.TouchEvent.TOUCH_DRAGGED:
			Logg.touch(TAG, "TOUCH_DRAGGED");
			float diff = Math.abs(touchDown.y - touchpoint.y);
			if (diff > 5) {
				touched = false;
				return false;
			}
			
			if (!touched && !canceled) {
				touched = true;
				playSound(ACTION_DOWN);
			} else {
				
				return true;
			}
			break;

		case ACTION_UP:
			Logg.touch(TAG, "TOUCH_UP");
			// Only a release that ends a live press counts, so a release after a drift-off or a
			// cancel returns false without clicking.
			if (!touched) return false;
			touched = false;
			
			clicked = true;
			listener.onClick();

			playSound(ACTION_UP);
			break;
			
		case Input.TouchEvent.TOUCH_CANCELLED:
			Logg.touch(TAG, "TOUCH_CANCEL");
			touched = false;
			
			canceled = true;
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
				Logg.touch(TAG, "playing sound DOWN");
				if (sndDown != null) sndDown.play(1);
				break;
			case ACTION_UP:
				Logg.touch(TAG, "playing sound UP");
				if (sndUp != null) sndUp.play(1);
				break;
		}
	}

	
	/**
	 * Scales the width from dimensions, which already includes scale: a width of 200 draws as 190
	 * while touched.
	 */
	public float getDrawWidth() {
		return touched ? getWidth() * TOUCHED_SCALE : getWidth();
	}

	/**
	 * getHeight already carries GLGame.ASPECT_RATIO_MOD from GameObject, so no further correction
	 * is applied here.
	 */
	public float getDrawHeight() {
		return touched ? getHeight() * TOUCHED_SCALE : getHeight();
	}

	public void onClick() {}
	
	public TextureRegion getTextureRegion() {
		return (texDown != null && touched) ? texDown : texUp;
	}

	public void draw(SpriteBatcher batcher) {
		batcher.drawSprite(this.getX(), this.getY(), getDrawWidth(), getDrawHeight(), getTextureRegion());
	}

	
}
