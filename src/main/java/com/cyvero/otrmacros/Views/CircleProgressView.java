/*
 * Draws a ring-shaped progress gauge. setPercentage stores a fraction and invalidates the view.
 * draw then paints a light gray track and a black arc over it, which starts at twelve o'clock and
 * sweeps clockwise by the fraction times 360 degrees. Thin outline rings follow at the outer and
 * inner edges of the thick stroke.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleProgressView extends View {
    private float mPercentage = 0;
    CircleProgressView(Context context) {
        super(context);
    }

    public float getPercentage() {
        return mPercentage;
    }

    public void setPercentage(float percentage) {
        mPercentage = percentage;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float density = getContext().getResources().getDisplayMetrics().density;

        float strokeWidth = 4 * density;

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // draw the background circle
        float circleDiameter = (float)(getWidth() * 0.60);
        // Insets by half the stroke so the stroke sits inside the 60% circle. For example, width
        // 200 and density 2 give diameter 120, stroke 8 and margin 44.
        float rectMargin = (getWidth() - circleDiameter)/2 + strokeWidth/2;
        RectF rect = new RectF(rectMargin,
                rectMargin,
                getWidth()- rectMargin,
                getHeight() - rectMargin);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setColor(Color.BLACK);
        rectMargin = (getWidth() - circleDiameter);
        rectMargin = rectMargin/2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // A fraction of 0.25 sweeps 90 degrees, from the top to three o'clock.
        canvas.drawArc(rect, -90, 360*mPercentage, false, paint);

        // This rect lacks the half-stroke inset, so its outline lies on the thick stroke's outer
        // edge. The next rect moves in by a full stroke, to the inner edge.
        rect = new RectF(rectMargin,
                rectMargin,
                getWidth()- rectMargin,
                getHeight() - rectMargin);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        canvas.drawArc(rect, 0, 360, false, paint);

        rect = new RectF(rect.left + strokeWidth,
                rect.top + strokeWidth,
                rect.right - strokeWidth,
                rect.bottom - strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        canvas.drawArc(rect, 0, 360, false, paint);
    }
}
