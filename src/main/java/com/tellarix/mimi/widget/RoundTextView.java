/*
 * A TextView that can paint a rounded rectangle of a chosen colour behind its text. setRoundColor
 * stores the colour and redraws, and onDraw fills the shape before the text view draws over it.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tellarix.mimi.utils.Utils;

public class RoundTextView extends AppCompatTextView {
    private Paint paint;
    private int roundColor;
    private int radius;

    public RoundTextView(Context context) {
        super(context);
        init();
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        // The corner radius is fixed at 15dp, converted to pixels, and has no setter.
        radius = Utils.dpToPx(15);
    }

    public void setRoundColor(int color) {
        this.roundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A colour of 0 means no fill, so only the text view's own drawing appears. The rectangle
        // stops one pixel short of the bottom edge.
        if (roundColor != 0) {
            paint.setColor(roundColor);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight() - 1, radius, radius, paint);
        }
        super.onDraw(canvas);
    }


}
