/*
 * Builds a title bar by inflating common_title_view into this RelativeLayout, binding its left,
 * centre and right TextViews, then filling them from PageTitleView styled attributes. Only
 * attributes that are present are applied; the rest keep whatever the inflated layout defines.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.mimi.R;

public class PageTitleView extends RelativeLayout {
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_title_view, this);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme's base values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageTitleView, 0, 0);
        try {
            //文字
            String title = typedArray.getString(4);
            // The integer indexes are positions in the PageTitleView styleable array. A missing
            // attribute reads as null, and the checks below use that to leave the layout's
            // defaults in place.
            String left = typedArray.getString(1);
            String right = typedArray.getString(3);
            //图片
            Drawable leftIcon = typedArray.getDrawable(0);
            Drawable rightIcon = typedArray.getDrawable(2);

            if (title != null) {
                tvTitle.setText(title);
            }
            if (left != null) {
                tvLeft.setText(left);
            }
            if (right != null) {
                tvRight.setText(right);
            }
            if (leftIcon != null) {
                // Intrinsic bounds size each icon by its own dimensions. The left icon sits before
                // the left text and the right icon after the right text.
                tvLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
            }
            if (rightIcon != null) {
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
            }

        } finally {
            // Recycling in finally returns the array even when a read throws.
            typedArray.recycle();
        }
    }
}
