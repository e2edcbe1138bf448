package com.jg.spongeminds.framework;

import java.util.List;

/**
 * Touch input. Event coordinates are view pixels with y pointing down; a screen maps them to its
 * frustum with Camera2D.touchToWorld.
 */
public interface Input {

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		public static final int TOUCH_CANCELLED = 3;

		public int type;
		public int x, y;
	}

	/**
	 * The events received since the previous call, oldest first. The list belongs to the caller,
	 * who may remove from it.
	 */
	public List<TouchEvent> getTouchEvents();
}
