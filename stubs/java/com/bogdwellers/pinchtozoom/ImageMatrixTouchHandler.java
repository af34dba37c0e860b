// Local stand-in for the pinch-to-zoom ImageMatrixTouchHandler class, written from the app's callers.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: two fingers scale the image around their focus point, one
 * finger drags it. The view is switched to a matrix scale type starting from the matrix it was
 * showing, and the image is never scaled below that starting size or above four times it.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ImageView imageView;
    private float baseScale = 1f;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = current * detector.getScaleFactor();
                target = Math.max(baseScale, Math.min(baseScale * MAX_ZOOM, target));
                float factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        if (image != imageView) {
            imageView = image;
            matrix.set(image.getImageMatrix());
            baseScale = currentScale();
            image.setScaleType(ImageView.ScaleType.MATRIX);
        }

        scaleDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && pointerCount == lastPointerCount
                && !scaleDetector.isInProgress()) {
            matrix.postTranslate(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        lastPointerCount = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                ? 0 : pointerCount;
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // The lifted finger still counts in this event; the next move starts a fresh drag.
            lastPointerCount = -1;
        }

        image.setImageMatrix(matrix);
        return true;
    }

    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
