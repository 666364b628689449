/*
 * Replaces a run of text with a pill: a rounded rectangle in one colour with the text drawn over
 * it in another. getSize reserves the text width plus 16dp, and draw paints into that same width.
 * The two must keep the same padding, and the 8dp text offset in draw puts half of it on each
 * side.
 */
package com.tellarix.mimi.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tellarix.mimi.utils.Utils;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private int radius;

    /**
     * radius is given in dp and converted to pixels when drawing; the colours are ARGB ints.
     */
    public RoundBackgroundColorSpan(int radius, int bgColor, int textColor) {
        super();
        this.radius = radius;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        int mPadding = Utils.dpToPx(16);
        int width = Math.round(paint.measureText(charSequence, start, end) + mPadding);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Copying the paint's own metrics keeps the line height the same as if the text were not
        // replaced. fm is null when only the width is asked for.
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //保留之前颜色
        int preColor = paint.getColor();
        paint.getFontMetricsInt();
        //背景填充
        paint.setColor(bgColor);
        //1.圆角矩形
        int mPadding = Utils.dpToPx(8);
        // The box runs from 1dp above top to textSize plus 6dp below it, and is as wide as getSize
        // reported. Example: with text 40px wide and 16dp = 32px, the box spans x to x + 72.
        RectF rect = new RectF(x, top - Utils.dpToPx(1), (int) paint.measureText(text, start, end) + Utils.dpToPx(16) + x, top + paint.getTextSize() + Utils.dpToPx(6));
        canvas.drawRoundRect(rect, Utils.dpToPx(radius), Utils.dpToPx(radius), paint);
        //2.绘制文字
        paint.setColor(textColor);
        // The baseline is top plus the text size, so the glyphs sit inside the box rather than on
        // the line's baseline y.
        canvas.drawText(text, start, end, x + mPadding, top + paint.getTextSize(), paint);
        // Restoring the colour stops this span from tinting text that the layout later draws with
        // the same Paint.
        paint.setColor(preColor);
    }
}
