/*
 * Draws a fixed ring with a coloured arc over it. setRate animates the rate field and redraws on
 * every update, so onDraw always draws the current rate.
 */
package com.meltevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meltevel.R;

/**
 * A ring with an arc from the top, clockwise, over rate percent of it.
 */
public class MyView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private static final int RING_COLOR = 0xFFDDDDDD;
    /**
     * Read once from the zhudiaocolor resource when the view is made.
     */
    private final int arcColor;
    /**
     * The rate drawn now, 0..100.
     */
    private float rate;

    public MyView(Context context) {
        this(context, null);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke style is set once here; onDraw changes only the width and colour on each
        // pass.
        paint.setStyle(Paint.Style.STROKE);
        arcColor = getResources().getColor(R.color.zhudiaocolor);
    }

    /**
     * Grows the arc from 0 to rate (0..100) over durationMs; 0 shows it at once.
     */
    public void setRate(float rate, int durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, rate);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MyView.this.rate = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the shorter side so the ring stays round and centred in a view that is not square;
        // the stroke is a twelfth of that side.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The stroke is drawn centred on the oval's edge, so insetting by half the stroke keeps it
        // inside the view; e.g. 240x120 gives size 120, stroke 10 and an oval from (65,5) to
        // (175,115).
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        // The full ring is drawn first so that the arc paints over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(arcColor);
        // Angles run clockwise from three o'clock, so -90 starts at the top; a rate of 25 sweeps
        // 90 degrees.
        canvas.drawArc(oval, -90, 360 * rate / 100, false, paint);
    }
}
