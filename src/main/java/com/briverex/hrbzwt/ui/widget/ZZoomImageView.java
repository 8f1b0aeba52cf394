/*
 * An ImageView whose picture is placed by a single Matrix. Pinch gestures go through a
 * ScaleGestureDetector that scales the matrix around the fingers' focus, and single-finger moves
 * translate it. Both paths write into the same matrix, so zoom and pan accumulate.
 */
package com.briverex.hrbzwt.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的 ImageView（流程图）
 */
public class ZZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ZZoomImageView(Context context) {
        this(context, null);
    }

    public ZZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning is skipped while two fingers are down or a scale is in progress, so a pinch does
        // not also drag the image.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Updated on every event, including the first ACTION_DOWN, so the first move is measured
        // from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Always consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
