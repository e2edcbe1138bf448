/*
 * Tracks a vertical scroll offset, scrollPosition.y minus position.y, that follows finger drags
 * inside the hit box and below the screen header. Once a drag has moved more than 8 units, each
 * drag event moves the offset by the finger's movement since the previous point. A quick release
 * starts a fling whose speed decays to zero over about one second. update must run every frame to
 * drive flings and keep the offset between 0 and Unlockables.getHeight() minus GLGame.GAME_HEIGHT,
 * and callers read the result with getOffset.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.GameScreen;
import com.jg.spongeminds.spelling.Unlockables;
import com.jg.toolbox.Logg;

/**
 * Scrolls content up and down the screen in response to touch.
 */
public class Scroller extends GameObject {
	
    final float SCROLL_SPEED = 1; 
    final float STOP_SPEED = 1;
    final float THRESHOLD = 8;
    /**
     * Per-frame fling step at full speed. Each fling overwrites it with half the distance of the
     * release gesture.
     */
    float SWIPE_DISTANCE = 20;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis values.
     */
    final float SWIPE_TIME_THRESHOLD = 100;
    final float AUTOSCROLL_SPEED = 1;
	
	boolean touched = false;
	boolean canceled = false;
	boolean isHorizontalScroller;

	public boolean autoScrollingDown = false;
	public boolean autoScrollingUp = false;
	public boolean touchScrolling = false;
	Vector2 scrollPosition;
	Vector2 endTouch = new Vector2();
	/**
	 * Drag history, with slot 0 newest and slot 3 oldest. onTouch shifts both the times and the
	 * points one slot older on each drag.
	 */
	long dragTouchTime3 = 0;
	long dragTouchTime2 = 0;
	long dragTouchTime1 = 0;
	long dragTouchTime0 = 0;
	Vector2 dragTouch3 = new Vector2();
	Vector2 dragTouch2 = new Vector2();
	Vector2 dragTouch1 = new Vector2();
	Vector2 dragTouch0 = new Vector2();
	float y_start_autoscroll = 0;
	float y_current_autoscroll = 50;
	/**
	 * Fling speed factor: set to 1 on release and reduced by deltaTime on each update, so a fling
	 * stops after about one second of frames.
	 */
	float y_speed_autoscroll = 1;
	float x_scroller = 0;
	float y_touch_start = 0;
	long touch_downTime = 0;
	long touch_upTime = 0;
	
	float logTimer = 0;
	
	public Scroller(Vector2 position, float width, float height, boolean isHorizontalScroller) {
		super(position, width, height);
		this.scrollPosition = new Vector2(position);
		this.isHorizontalScroller = isHorizontalScroller;
	}
	
	public void update(float deltaTime) {
		logTimer += deltaTime;
		if (logTimer > 3) {
			if (touchScrolling) {
				Logg.touch(" Scroller", "touchScrolling");
			}
			if (autoScrollingUp) {
				Logg.touch(" Scroller", "autoScrollingUp");
			}
			if (autoScrollingDown) {
				Logg.touch(" Scroller", "autoScrollingDown");
			}
			logTimer = 0;
		}
		
		if (autoScrollingUp || autoScrollingDown) {
			Logg.touch(" Scroller", "y_current_autoscroll y=" + y_current_autoscroll);
			// The step is applied per call and is not scaled by deltaTime. With SWIPE_DISTANCE 30
			// and speed 0.5, a frame moves 15 units, so total travel depends on how many frames
			// run.
			y_speed_autoscroll -= deltaTime;
			if (autoScrollingUp) {
				if (y_speed_autoscroll > 0) {
					scrollPosition.add(0, SWIPE_DISTANCE * y_speed_autoscroll);
				} else {
					killAutoScroll();
				}
				Logg.touch(" Scroller", "scrollerPosition y=" + scrollPosition.y);
			}
			if (autoScrollingDown) {
				if (y_speed_autoscroll > 0) {
					scrollPosition.sub(0, SWIPE_DISTANCE * y_speed_autoscroll);
				} else {
					killAutoScroll();
				}
				Logg.touch(" Scroller", "scrollerPosition y=" + scrollPosition.y);
			}
		}
		
		
		// Keep the offset between 0 and the content height minus the screen height (0 for content
		// shorter than the screen), and stop any fling at either end.
		if (getOffset() < 0) {
			scrollPosition.set(position);
			killAutoScroll();
		} else if (getOffset() > Unlockables.getHeight() - GLGame.GAME_HEIGHT) {
			scrollPosition.set(position.x, position.y + Math.max(0, Unlockables.getHeight() - GLGame.GAME_HEIGHT));
			killAutoScroll();
		}
	}
	
	void killAutoScroll() {
		autoScrollingDown = false;
		autoScrollingUp = false;		
	}
	
	public boolean onTouch(Vector2 touchpoint, int event) {
		// Touches outside the hit box, or above GAME_HEIGHT minus HEADER_HEIGHT, end any drag
		// scroll and return false.
		if (!OverlapTester.pointInRectangle(this.hitBox, touchpoint) ||
				touchpoint.y > GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT) {
			Logg.touch(" Scroller", "OverlapTester=false hitbox width=" + hitBox.width + " height=" + hitBox.height + " lowerLeft=(" + hitBox.lowerLeft.x + "," + hitBox.lowerLeft.y + ") touchpoint.x=" + touchpoint.x + " y=" + touchpoint.y);
			touched = false;
			touchScrolling = false;
			return false;
		}
		switch(event) {
			case Input.TouchEvent.TOUCH_DOWN:
				Logg.touch(" Scroller", "TOUCH_DOWN x=" + touchpoint.x + " y=" + touchpoint.y);
				Logg.touch(" Scroller", "scrollerPosition y=" + scrollPosition.y);
				touched = true;
				canceled = false;
				// A new touch stops a running fling so the content halts under the finger. Only
				// dragTouchTime0 is refreshed; the older times keep values from earlier drags.
				killAutoScroll();
				this.dragTouch0.set(touchpoint.x, touchpoint.y);
				dragTouchTime0 = System.currentTimeMillis();
				Logg.touch(" Scroller", "setting prevTouch");
				// Seed the older points with the down point so the first drags measure from it.
				dragTouch3.set(touchpoint.x, touchpoint.y);
				dragTouch2.set(touchpoint.x, touchpoint.y);
				dragTouch1.set(touchpoint.x, touchpoint.y);
				touch_downTime = System.currentTimeMillis();
				break;
				
			case Input.TouchEvent.TOUCH_UP:
				Logg.touch(" Scroller", "TOUCH_UP x=" + touchpoint.x + " y=" + touchpoint.y);
				touch_upTime = System.currentTimeMillis();
				this.endTouch.set(touchpoint);
				Logg.touch(" Scroller", "touchpoint.y=" + touchpoint.y + " firstTouch.y=" + dragTouch2.y);
				
				// A fling needs the release to come less than 100 ms after the oldest recorded drag
				// time and to land more than 8 units from the oldest stored point.
				if ((touch_upTime - dragTouchTime3) < SWIPE_TIME_THRESHOLD
						 && Math.abs(touchpoint.y - dragTouch3.y) > THRESHOLD) {
					// quick swipe: start auto scrolling
					y_speed_autoscroll = 1;
					// Example: the oldest point is at y=300 and the release comes at y=340 within
					// 100 ms. Since 40 > 8, SWIPE_DISTANCE becomes 20, and because the finger
					// moved up, the offset grows.
					SWIPE_DISTANCE = Math.abs(touchpoint.y - dragTouch3.y) / 2;
					if (dragTouch3.y > touchpoint.y) {
						autoScrollingDown = true;
					} else {
						autoScrollingUp = true;
					}
				}
				touched = false;
				touchScrolling = false;
				break;
				
			case Input.TouchEvent.TOUCH_CANCELLED:
				Logg.touch(" Scroller", "TOUCH_CANCEL");
				touched = false;
				touchScrolling = false;
				
				canceled = true;
				break;
				
			case Input.TouchEvent.TOUCH_DRAGGED:
				Logg.touch(" Scroller", "TOUCH_DRAGGED x=" + touchpoint.x + " y=" + touchpoint.y);
				Logg.touch(" Scroller", "prev drag x=" + dragTouch3.x + " y=" + dragTouch3.y);
				Logg.touch(" Scroller", "drag distance" + Math.abs(dragTouch1.y - touchpoint.y));
				// Times shift even when the drag does not scroll yet, and a zero slot never
				// overwrites the older one.
				if (dragTouchTime2 != 0)
					dragTouchTime3 = dragTouchTime2;
				if (dragTouchTime1 != 0)
					dragTouchTime2 = dragTouchTime1;
				if (dragTouchTime0 != 0)
					dragTouchTime1 = dragTouchTime0;
				dragTouchTime0 = System.currentTimeMillis();
				
				// Once set, touchScrolling stays true until release, cancel or leaving the hit
				// box. Before that, the points are not shifted, so the first scrolling drag moves
				// by the whole distance from the down point. For example, down at y=100, drags at
				// 104 and 107, then a drag at 110 moves the offset by 10.
				if (Math.abs(dragTouch3.y - touchpoint.y) > THRESHOLD) {
					Logg.touch(" Scroller", "Setting scrolling to true.");
					touchScrolling = true;
				}
				
				if (!touchScrolling) {
					return false;
				}
				Logg.touch(" Scroller", "scrolling=" + touchScrolling);
				
				// Both branches add the signed difference from the previous point, so the content
				// moves one to one with the finger.
				if (dragTouch0.y < touchpoint.y) {
					Logg.touch(" Scroller", "add=" + (touchpoint.y - dragTouch0.y));
					this.scrollPosition.add(0, touchpoint.y - dragTouch0.y);
				} else if (dragTouch0.y > touchpoint.y) {
					Logg.touch(" Scroller", "sub=" + (dragTouch0.y - touchpoint.y));
					this.scrollPosition.sub(0, dragTouch0.y - touchpoint.y);
				} else {
					Logg.touch(" Scroller", "zero");
				}
				
				// Clamped here as well, so the offset stays in range during a drag before the next
				// update runs.
				if (getOffset() < 0) {
					scrollPosition.set(position);
				} else if (getOffset() > Unlockables.getHeight() - GLGame.GAME_HEIGHT) {
					scrollPosition.set(position.x, position.y + Math.max(0, Unlockables.getHeight() - GLGame.GAME_HEIGHT));
				}
				dragTouch3.set(dragTouch2);
				dragTouch2.set(dragTouch1);
				dragTouch1.set(dragTouch0);
				dragTouch0.set(touchpoint);
				break;

				
			default:
				break;
		}
		return true;
	}

	/**
	 * Positive when scrollPosition has moved up from the start position. scrollPosition begins as
	 * a new Vector2 built from position, so the offset starts at 0.
	 */
	public float getOffset() {
		return (this.scrollPosition.y - position.y);
	}
	
}
