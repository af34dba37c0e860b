// Local stand-in for the DotProgressBar view library class, written from the app's callers.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of evenly spaced dots. One dot at a time is drawn in the end colour, the others in the
 * start colour; the highlighted dot steps along the row every animation-time milliseconds.
 */
public class DotProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = 0xFFCCCCCC;
    private int endColor = 0xFF666666;
    private int dotAmount = 5;
    private long animationTime = 200;
    private int activeDot;
    private boolean attached;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % dotAmount;
            invalidate();
            scheduleStep();
        }
    };

    public DotProgressBar(Context context) {
        super(context);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        // The attributes are only passed to View and never read, so dot amount, colours and
        // duration set in XML have no effect here; the library reads them from these attributes.
        super(context, attrs);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void changeEndColor(int color) {
        endColor = color;
        invalidate();
    }

    public void changeDotAmount(int amount) {
        dotAmount = Math.max(1, amount);
        activeDot = 0;
        invalidate();
    }

    public void changeAnimationTime(long time) {
        animationTime = Math.max(1, time);
        scheduleStep();
    }

    private void scheduleStep() {
        // May be reached from the View constructor, before the fields are set.
        if (step == null) {
            return;
        }
        removeCallbacks(step);
        if (attached && getVisibility() == VISIBLE) {
            postDelayed(step, animationTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleStep();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        scheduleStep();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = (float) width / dotAmount;
        float radius = Math.min(slot, height) / 4f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < dotAmount; i++) {
            paint.setColor(i == activeDot ? endColor : startColor);
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
