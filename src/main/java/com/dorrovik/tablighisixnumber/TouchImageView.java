package com.dorrovik.tablighisixnumber;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image a two-finger pinch zooms between its fitted size and MAX_ZOOM times
 * that; one-finger swipes are left to the parent, so a ViewPager still turns its pages.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private final Matrix fitted = new Matrix();
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector pinch;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // The first pinch starts from the fitted matrix that FIT_CENTER worked out.
                    fitted.set(getImageMatrix());
                    matrix.set(fitted);
                    setScaleType(ScaleType.MATRIX);
                }
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = next;
                if (zoom == 1f) {
                    matrix.set(fitted);
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
