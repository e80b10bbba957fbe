/*
 * TextView that animates its text from 0 to a target number with a ValueAnimator, formatting every
 * step with a pattern the caller gives.
 */
package com.meltevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A number that counts up to its value.
 */
public class CountNumberView extends AppCompatTextView {

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 0 to value in one second, each step shown as String.format(format, step): with
     * "%1$01.2f", 12.5 ends as "12.50".
     */
    public void showNumber(float value, final String format) {
        // A negative value counts down from 0 instead.
        ValueAnimator animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The format must accept one float; a pattern such as "%d" throws
                // IllegalFormatConversionException on the first frame.
                setText(String.format(format, (Float) animation.getAnimatedValue()));
            }
        });
        // Each call starts its own animator, and the text updates about once per frame for the
        // second.
        animator.start();
    }
}
