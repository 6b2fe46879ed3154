/*
 * Clips an ImageView's drawing to a rounded rectangle covering the whole view, with the 6 dp
 * corner radius turned into pixels once at construction.
 */
package com.sellelia.xxbphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to rounded corners (6 dp).
 */
public class NiceImageView extends ImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size; clipping before
        // super.onDraw is what rounds the image.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
