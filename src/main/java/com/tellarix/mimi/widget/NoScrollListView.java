/*
 * ListView that measures to the height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        this(context,null);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使列表完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height is replaced and the width spec passes through; the shifted MAX_VALUE
        // leaves the top two MeasureSpec bits for the AT_MOST mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
