/*
 * Clamps progress into 0..100 in a volatile field and asks for a redraw with postInvalidate, which
 * posts it to the UI thread. onDraw recomputes the centre, radius and arc from the current size on
 * each pass, so nothing needs updating on resize.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralritor.dd.ralritor.R;

/**
 * Circular progress (0..100): a grey ring and an arc for the progress from the top clockwise; the
 * layout shows the number in the middle. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8 * density);
        ring.setColor(getResources().getColor(R.color.equipment_text));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(8 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(getResources().getColor(R.color.dodger_blue));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insets by half the stroke so the ring stays inside the shorter side: a 200 x 100 px view
        // at density 2 has a 16 px stroke and radius 50 - 8 = 42.
        float radius = Math.min(cx, cy) - ring.getStrokeWidth() / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ring);
        // -90 starts the arc at twelve o'clock; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, arc);
    }
}
