/*
 * Holds a thick two-point line, the start and end of a drag, in a Vertices buffer and draws it as
 * GL_LINES. Every setter rewrites all four floats, which are start x and y and then end x and y.
 * onTouch or setTouchStart must run before setTouchEnd, because the end is always drawn from the
 * stored touchStart.
 */
package com.jg.spongeminds.spelling;

import android.util.Log;
import android.view.MotionEvent;

import com.jg.spongeminds.framework.gl.Vertices;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class WordSearchLine {

    Vector2 touchStart = new Vector2(0,0);
    Vector2 touchEnd = new Vector2(0,0);
    boolean sticky = false;

    GL10 gl;
    Vertices vertices;

    WordSearchLine(GL10 gl) {
        this.gl = gl;
        // The buffer starts as a zero-length line at the origin, so draw before any touch shows
        // nothing but a point.
        vertices = new Vertices(gl, 2, 0, false, false);
        float[] v = new float[4];
        v[0] = 0;
        v[1] = 0;
        v[2] = 0;
        v[3] = 0;
        vertices.setVertices(v, 0, 4);
    }


    /**
     * A down event collapses the line to the touch point, and a move stretches it from touchStart
     * to the finger. touchEnd is not updated here.
     */
    public void onTouch(Vector2 point, int type) {

        if (type == MotionEvent.ACTION_DOWN) {
            touchStart.set(point);
            float[] v = new float[4];
            v[0] = point.x;
            v[1] = point.y;
            v[2] = point.x;
            v[3] = point.y;
            vertices.setVertices(v, 0, 4);
        } else if (type == MotionEvent.ACTION_MOVE) {
            Log.d("dragging", "x=" + point.x + " y=" + point.y);
            float[] v = new float[4];
            v[0] = touchStart.x;
            v[1] = touchStart.y;
            v[2] = point.x;
            v[3] = point.y;
            vertices.setVertices(v, 0, 4);
        }
    }

    /**
     * Collapses the line to the point and also sets touchEnd, so both stored ends agree.
     */
    void setTouchStart(Vector2 point) {
        touchStart.set(point);
        float[] v = new float[4];
        v[0] = point.x;
        v[1] = point.y;
        v[2] = point.x;
        v[3] = point.y;
        vertices.setVertices(v, 0, 4);
        setTouchEnd(point);
    }

    void setTouchEnd(Vector2 point) {
        touchEnd.set(point);
        float[] v = new float[4];
        v[0] = touchStart.x;
        v[1] = touchStart.y;
        v[2] = point.x;
        v[3] = point.y;
        vertices.setVertices(v, 0, 4);
    }

    /**
     * Moves both ends to (0, 0), which gives a zero-length line.
     */
    void hide() {
        setTouchStart(new Vector2(0,0));
    }

    /**
     * Leaves GL_BLEND and GL_TEXTURE_2D disabled after drawing, so later textured drawing has to
     * enable them again.
     */
    public void draw() {
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        vertices.bind();
        gl.glLineWidth(50);
        vertices.draw(GL10.GL_LINES, 0, 2);
        vertices.unbind();
    }

}
