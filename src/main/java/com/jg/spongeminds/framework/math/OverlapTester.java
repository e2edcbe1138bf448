package com.jg.spongeminds.framework.math;

/**
 * Hit tests. A point on the rectangle's edge counts as inside.
 */
public class OverlapTester {

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return pointInRectangle(r, p.x, p.y);
	}

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.lowerLeft.x <= x && r.lowerLeft.x + r.width >= x
				&& r.lowerLeft.y <= y && r.lowerLeft.y + r.height >= y;
	}
}
