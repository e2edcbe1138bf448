package com.jg.spongeminds.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.jg.spongeminds.framework.Audio;
import com.jg.spongeminds.framework.FileIO;
import com.jg.spongeminds.framework.Game;
import com.jg.spongeminds.framework.Graphics;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A full-screen activity drawing the current Screen into a GLSurfaceView. The GL thread runs each
 * frame's update and present with the seconds since the last frame; the UI thread pauses and
 * resumes the screen with the activity and never waits for the GL thread. The game's activity
 * supplies the first screen in getStartScreen(), made when the first surface is created.
 */
public abstract class GLGame extends Activity implements Game, Renderer {

	enum GLGameState {
		Initialized, Running, Paused, Finished
	}

	/**
	 * The frustum every screen draws in.
	 */
	public static final int GAME_WIDTH = 1200;
	public static final int GAME_HEIGHT = 1920;
	public static Vector2 GAME_CENTER = new Vector2(GAME_WIDTH / 2f, GAME_HEIGHT / 2f);
	/**
	 * The factor on heights that keeps squares square on this device's screen: 1 on a 1200:1920
	 * screen, above 1 on a wider one. Set in onCreate, before any screen is made.
	 */
	public static float ASPECT_RATIO_MOD = 1;

	public GLSurfaceView glView;
	GLGraphics glGraphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	volatile Screen screen;
	volatile GLGameState state = GLGameState.Initialized;
	final Object stateChanged = new Object();
	long startTime = SystemClock.uptimeMillis();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// One frustum unit is width/1200 pixels across and height/1920 pixels up.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ASPECT_RATIO_MOD = ((float) metrics.widthPixels / GAME_WIDTH) / ((float) metrics.heightPixels / GAME_HEIGHT);

		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);

		glGraphics = new GLGraphics(glView);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(glView);
	}

	/**
	 * The first surface gets the start screen; a later one (the context was lost while paused)
	 * resumes the current screen unless onResume already did.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		synchronized (stateChanged) {
			if (state == GLGameState.Initialized)
				screen = getStartScreen();
			if (state != GLGameState.Running) {
				screen.resume();
				state = GLGameState.Running;
			}
			startTime = SystemClock.uptimeMillis();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Each screen's Camera2D sets the viewport from the view's size every frame.
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (state != GLGameState.Running)
			return;

		long now = SystemClock.uptimeMillis();
		float deltaTime = (now - startTime) / 1000.0f;
		startTime = now;

		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void onPause() {
		synchronized (stateChanged) {
			if (state == GLGameState.Running) {
				screen.pause();
				state = GLGameState.Paused;
			}
			if (isFinishing() && screen != null) {
				screen.dispose();
				state = GLGameState.Finished;
			}
		}
		glView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
		synchronized (stateChanged) {
			if (state == GLGameState.Paused) {
				screen.resume();
				state = GLGameState.Running;
				startTime = SystemClock.uptimeMillis();
			}
		}
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return glGraphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/**
	 * The old screen is paused and disposed, the new one resumed and updated once with no time
	 * passed before it becomes current.
	 */
	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
