/*
 * Paints one anti-aliased, opaque colour over the view: straight top and sides, and a bottom edge
 * that curves downward. onDraw rebuilds the single reused Path from the current size on every
 * draw.
 */
package com.torverex.scb.android.kisscamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home header's background: a coloured shape as wide as the view whose bottom edge is an arc.
 */
public class ArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF7A9A);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The arc bulges down by a sixth of the height below the straight sides.
        int arcHeight = height / 6;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, height - arcHeight);
        // For height 600, arcHeight is 100, so the sides end at 500 and the control point sits at
        // 700; the curve's midpoint then lands at 600, exactly on the bottom edge.
        mPath.quadTo(width / 2f, height + arcHeight, 0, height - arcHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
