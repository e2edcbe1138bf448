/*
 * Implements every GLScreen callback with an empty body, so this screen neither updates nor draws
 * anything; its constructor only passes the game on.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;

public class HomeScreen extends GLScreen {

    public HomeScreen(GLGame game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void present(float deltaTime) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

}
