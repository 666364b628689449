/*
 * A ListView that, whenever it handles a touch event, asks its ancestors not to intercept the
 * gesture, so a scrolling parent cannot take over drags made on the list.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        this(context, null);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 触摸时禁止父控件拦截事件
        this.requestDisallowInterceptTouchEvent(true);
        // Scrolling and item clicks are still handled by ListView itself.
        return super.onTouchEvent(ev);
    }
}
