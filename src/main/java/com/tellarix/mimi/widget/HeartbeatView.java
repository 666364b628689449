/*
 * Draws a heart filled in gray, then draws it again in the primary colour, clipped to the bottom
 * value fraction of the height. The path is rebuilt in onSizeChanged from the view's size.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tellarix.mimi.R;

/**
 * 心形进度：从底部按 value（0~1）填充
 */
public class HeartbeatView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path heart = new Path();
    /**
     * A fraction stored as given: 0 colours nothing and 1 colours the whole heart.
     */
    private float value;

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heart.reset();
        heart.moveTo(w / 2f, h);
        // The two curves run from the bottom tip to the notch at a quarter of the height and back.
        // Their control points lie outside the view, which bulges the lobes, and they mirror each
        // other about w / 2.
        heart.cubicTo(-w * 0.3f, h * 0.45f, w * 0.2f, -h * 0.2f, w / 2f, h * 0.25f);
        heart.cubicTo(w * 0.8f, -h * 0.2f, w * 1.3f, h * 0.45f, w / 2f, h);
        heart.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFDDDDDD);
        canvas.drawPath(heart, paint);
        canvas.save();
        // With height 200 and value 0.3 the clip starts at y 140, so the bottom 60 pixels are
        // coloured; save and restore keep the clip from reaching later drawing.
        canvas.clipRect(0, getHeight() * (1 - value), getWidth(), getHeight());
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawPath(heart, paint);
        canvas.restore();
    }
}
