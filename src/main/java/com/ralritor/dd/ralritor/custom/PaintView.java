/*
 * Records a finger signature in two layers: touch events grow the Path stroke, and when the finger
 * lifts, the stroke is painted into the offscreen bitmap through bitmapCanvas and then reset.
 * onDraw paints the bitmap first and the unfinished stroke on top of it. The bitmap exists only
 * after the first onSizeChanged and is rebuilt on each size change. The drawn flag is static, so
 * every PaintView shares it: drawing or clearing any one of them changes what isHaveBitmap reports
 * for all.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes on a white bitmap. isHaveBitmap() tells whether
 * anything has been drawn since the pad was last set up or cleared.
 */
public class PaintView extends View {
    /**
     * Static, so there is one value for all instances; only a stroke committed on finger lift sets
     * it, and clear resets it.
     */
    private static boolean haveBitmap;

    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * The previous touch sample, kept so the next move event has a control point.
     */
    private float lastX, lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPenClear();
    }

    /**
     * Sets up the pen (black, round, 6 px) and starts with an empty pad.
     */
    public void setPenClear() {
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeWidth(6);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeJoin(Paint.Join.ROUND);
        clear();
    }

    /**
     * Erases the signature.
     */
    public void clear() {
        stroke.reset();
        if (bitmap != null) {
            bitmap.eraseColor(Color.WHITE);
        }
        haveBitmap = false;
        invalidate();
    }

    public static boolean isHaveBitmap() {
        return haveBitmap;
    }

    /**
     * The signature as drawn, on a white background.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old content is copied at the top-left, so shrinking the view crops it and growing it
        // pads with white.
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        resized.eraseColor(Color.WHITE);
        bitmapCanvas = new Canvas(resized);
        if (bitmap != null) {
            bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        bitmap = resized;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(stroke, pen);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke.reset();
                stroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line: the last sample is the control point and the curve ends
                // halfway to the new one, e.g. last (10, 20) and now (30, 40) end the curve at
                // (20, 30).
                stroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                stroke.lineTo(x, y);
                // Before the first size change there is no canvas, so the stroke is dropped and
                // the flag stays false.
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(stroke, pen);
                    haveBitmap = true;
                }
                stroke.reset();
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
