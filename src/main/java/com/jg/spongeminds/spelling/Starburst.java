/*
 * Tracks the spin of two centred game objects at a fixed point: a 360-unit star and a 720-unit
 * burst. update advances angle by spinRate degrees per unit of deltaTime.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.DynamicGameObject;
import com.jg.spongeminds.framework.gl.Vertices;
import com.jg.spongeminds.framework.impl.GLGame;

public class Starburst
{
    Vertices vertices;
    public DynamicGameObject star;
    public DynamicGameObject starburst;
    public float angle;
    public float spinRate;

    public static final float X_POS = 220;
    /**
     * Only the vertical position is scaled by GLGame.ASPECT_RATIO_MOD.
     */
    static final float Y_POS = GLGame.ASPECT_RATIO_MOD * 200;

    public Starburst(float spinRate)
    {
        star = new DynamicGameObject(X_POS, Y_POS, 360, 360);
        starburst = new DynamicGameObject(X_POS, Y_POS, 720, 720);

        angle = 0;
        this.spinRate = spinRate;
    }

    public void update(float deltaTime)
    {
        angle += spinRate * deltaTime;
        // One subtraction wraps the angle; for example, 350 plus a 20-degree step gives 370, then
        // 10.
        if(angle > 360)
            angle -= 360;
    }
}
