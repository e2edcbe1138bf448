package com.jg.spongeminds.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.jg.spongeminds.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the touches on a view (the GL view) and queues them as TouchEvents in view pixels,
 * y down. Touches arrive on the UI thread and are taken on the GL thread, so the queue is
 * guarded. Only the first pointer is followed: the game is single touch.
 */
public class AndroidInput implements Input, View.OnTouchListener {

	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public AndroidInput(View view) {
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				type = TouchEvent.TOUCH_DOWN;
				break;
			case MotionEvent.ACTION_UP:
				type = TouchEvent.TOUCH_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				type = TouchEvent.TOUCH_DRAGGED;
				break;
			case MotionEvent.ACTION_CANCEL:
				type = TouchEvent.TOUCH_CANCELLED;
				break;
			default:
				// further pointers
				return true;
		}
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = (int) event.getX();
		touchEvent.y = (int) event.getY();
		synchronized (this) {
			touchEventsBuffer.add(touchEvent);
		}
		return true;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}
}
