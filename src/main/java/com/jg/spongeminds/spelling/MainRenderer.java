/*
 * Keeps a GLGraphics and its GL10 handle. render has an empty body, so calling it draws nothing.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class MainRenderer {

    GL10 gl;
    SpriteBatcher batcher;
    WorldRenderer worldRenderer;
    GLGraphics glGraphics;
    Camera2D cam;

    public MainRenderer(GLGraphics glGraphics, SpriteBatcher batcher) {
        this.glGraphics = glGraphics;
        this.gl = glGraphics.getGL();
    }

    void render() {

    }
}
