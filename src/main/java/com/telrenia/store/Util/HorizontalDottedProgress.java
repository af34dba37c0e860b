/*
 * Loading indicator of three dots in a row, one of which is drawn larger in turn. Attaching to a
 * window starts an endlessly repeating 100 ms animation. Every animation frame redraws the view,
 * and every repeat moves the large dot to the next position, cycling 0, 1, 2, 0. The view always
 * measures itself at a fixed pixel size.
 */
package com.telrenia.store.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.telrenia.store.AppController;
import com.telrenia.store.R;

public class HorizontalDottedProgress extends View {

    /**
     * Radii are in raw pixels and are not scaled for screen density.
     */
    private int mDotRadius = 15, mBounceDotRadius = 20;
    /**
     * Index of the large dot, kept between 0 and mDotAmount - 1 by the repeat listener.
     */
    private int mDotPosition;
    private int mDotAmount = 3;

    public HorizontalDottedProgress(Context context) {
        super(context);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // A new Paint is created on every draw, and its color comes from the application context.
        paint.setColor(AppController.getInstance().getContext().getResources().getColor(R.color.orange_track));

        createDot(canvas, paint);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }


    /**
     * Draws mDotAmount circles, giving the bounce radius to the dot at mDotPosition and the normal
     * radius to the others.
     */
    private void createDot(Canvas canvas, Paint paint) {
        for (int i = 0; i < mDotAmount; i++) {
            if (i == mDotPosition) {
                // Dots sit 50 px apart at x 20, 70 and 120, with centers at y = mBounceDotRadius
                // (20).
                canvas.drawCircle(i * 50 + mBounceDotRadius, mBounceDotRadius, mBounceDotRadius, paint);
            } else {
                canvas.drawCircle(i * 50 + mBounceDotRadius, mBounceDotRadius, mDotRadius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed at 180 x 40 px whatever the parent's specs are; the last dot's right edge is at
        // 120 + 20 = 140.
        setMeasuredDimension(180, mBounceDotRadius * 2);
    }

    /**
     * Applies no transformation; its only effect is to invalidate the view on each frame, which
     * triggers onDraw.
     */
    private class BounceAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            invalidate();
        }

    }
    private void startAnimation() {
        BounceAnimation animation = new BounceAnimation();
        // Each 100 ms cycle ends in a repeat, so the large dot moves every 100 ms and returns to
        // the first dot every 300 ms.
        animation.setDuration(100);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mDotPosition++;
                // Wraps back to the first dot after the last one.
                if (mDotPosition == mDotAmount) {
                    mDotPosition = 0;
                }
                Log.d("INFOMETHOD","----On Animation Repeat----");
            }
        });

        startAnimation(animation);
    }

}
