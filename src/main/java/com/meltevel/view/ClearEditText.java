/*
 * EditText that can play a short sideways shake; the animation moves only the drawing, not the
 * view's layout position.
 */
package com.meltevel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * An input that can shake to show its content was refused.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shakes sideways five times within half a second.
     */
    public void shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator(5) turns the single move into five back-and-forth cycles within the
        // 500 ms, about 100 ms each.
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(500);
        // Attaching the animation to this view is what makes it draw the offset; start then times
        // it from the next frame.
        setAnimation(shake);
        shake.start();
    }
}
