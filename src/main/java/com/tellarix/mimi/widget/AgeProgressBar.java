/*
 * A two-thumb range slider. startValue and endValue are offsets from 0 to maxValue, with start
 * never above end. They map linearly onto the width inside a margin of one radius at each end, so
 * the thumbs are never clipped. A touch-down chooses a thumb and moves it, moves keep dragging it
 * with the other thumb as its bound, and each real change redraws and reports ages to the
 * listener; lifting or cancelling calls onComfirm. setMaxValue resets end to the maximum, so it
 * must come before setStartEndValue.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellarix.mimi.R;
import com.tellarix.mimi.utils.Utils;

/**
 * Age range bar with two thumbs. Values run from 0 to maxValue and stand for the ages MIN_AGE to
 * MIN_AGE + maxValue; the listener gets ages.
 */
public class AgeProgressBar extends View {
    /**
     * Offset 0 is age 18, so with maxValue 42 the bar covers 18 to 60.
     */
    private static final int MIN_AGE = 18;

    /**
     * Starts at 1 so xOf and valueOf never divide by zero before setMaxValue is called.
     */
    private int maxValue = 1;
    private int startValue;
    private int endValue;
    /**
     * Tells which thumb the current gesture moves: the start thumb when true.
     */
    private boolean dragStart;
    /**
     * True while both thumbs sit under the touch, and the choice waits for the first move.
     */
    private boolean pickOnMove;
    private float radius = Utils.dpToPx(10);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener onSelectedListener;

    public AgeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(Utils.dpToPx(3));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        endValue = maxValue;
        invalidate();
    }

    public void setStartEndValue(int startAge, int endAge) {
        // Ages are turned into offsets and clamped. With maxValue 42, ages 16 and 70 give start
        // max(0, -2) = 0 and end min(42, 52) = 42; end is also raised to start if lower.
        startValue = Math.max(0, Math.min(maxValue, startAge - MIN_AGE));
        endValue = Math.max(startValue, Math.min(maxValue, endAge - MIN_AGE));
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private float xOf(int value) {
        // Width minus the margins is a float, so the division is exact. With width 400, radius 30,
        // maxValue 42 and value 21: 30 + 340 * 21 / 42 = 200.
        return radius + (getWidth() - 2 * radius) * value / maxValue;
    }

    private int valueOf(float x) {
        // The inverse of xOf, rounded and clamped so that touches in the margins or beyond the
        // view still give 0 to maxValue. For example x 200 gives 170 * 42 / 340 = 21.
        int value = Math.round((x - radius) * maxValue / (getWidth() - 2 * radius));
        return Math.max(0, Math.min(maxValue, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the spec, but height is fixed at one thumb diameter plus 2 pixels.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (radius * 2) + 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // First the gray track across the full width, then the primary-colour segment between the
        // thumbs and both thumbs on top of it.
        paint.setColor(getResources().getColor(R.color.colorGrayText));
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawLine(xOf(startValue), y, xOf(endValue), y, paint);
        canvas.drawCircle(xOf(startValue), y, radius, paint);
        canvas.drawCircle(xOf(endValue), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb moves; on a tie the one that can move towards the touch
                int toStart = Math.abs(value - startValue);
                int toEnd = Math.abs(value - endValue);
                // With start 5 and end 10, a touch at 7 is 2 from start and 3 from end, so the
                // start thumb moves. With both thumbs at 5, a touch at 3 moves start and a touch
                // at 8 moves end.
                dragStart = toStart < toEnd || (toStart == toEnd && value < startValue);
                // from the spot both thumbs share, the first move picks the one that can go its way
                pickOnMove = startValue == endValue && value == startValue;
                // Keeps parents such as scrolling containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSelectedListener != null)
                    onSelectedListener.onComfirm();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    private void moveThumb(int value) {
        // With both thumbs at 10, moves that stay on 10 are ignored; a move to 9 picks the start
        // thumb and a move to 11 picks the end thumb.
        if (pickOnMove) {
            if (value == startValue)
                return;
            dragStart = value < startValue;
            pickOnMove = false;
        }
        if (dragStart) {
            // Clamping to the other thumb keeps the thumbs from crossing. An unchanged value
            // returns early, so there is no redraw and no listener call.
            value = Math.min(value, endValue);
            if (value == startValue)
                return;
            startValue = value;
        } else {
            value = Math.max(value, startValue);
            if (value == endValue)
                return;
            endValue = value;
        }
        invalidate();
        if (onSelectedListener != null)
            onSelectedListener.onSeleted(MIN_AGE + startValue, MIN_AGE + endValue);
    }

    public interface OnSelectedListener {
        void onSeleted(int start, int end);

        void onComfirm();
    }
}
