/*
 * Draws a centred row of dot indicators for a ViewPager, one per page, with the current page white
 * and the others grey. withViewPager attaches it as a page and adapter listener. Each redraw
 * re-reads the adapter through initData, so page count, current page and start position are always
 * taken at draw time. Page selection, adapter swaps and adapter data changes all just invalidate
 * the view.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.mimi.utils.Utils;

public class ViewPageTag extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private ViewPager viewPager;
    private int currentIndex;
    private static final int TAG_COLOR = Color.parseColor("#CCCCCC");
    private static final int CURRENT_TAG_COLOR = Color.parseColor("#FFFFFF");
    private static final int TAG_INTERVAL = 10;
    private static final int TAG_WIDTH = 14;
    private static final int TAG_RADIUS = 7;
    /**
     * Sizes are converted from dp once, when the view is created. tagWidth is twice tagRadius, so
     * each dot fills its slot.
     */
    private int tagInterval = Utils.dpToPx(TAG_INTERVAL);
    private int tagWidth = Utils.dpToPx(TAG_WIDTH);
    private int tagRadius = Utils.dpToPx(TAG_RADIUS);
    private int tagColor = TAG_COLOR;
    private int currentTagColor = CURRENT_TAG_COLOR;
    private Paint paint;
    private int pageCount;
    /**
     * The x of the first dot's slot, recalculated by initData on each draw.
     */
    private int startDrawX;
    /**
     * The adapter whose changes are watched, so each adapter gets one observer.
     */
    private PagerAdapter observedAdapter;

    public ViewPageTag(Context context) {
        this(context, null);
    }

    public ViewPageTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    /**
     * Must be called before the view first draws, because initData reads viewPager without a null
     * check.
     */
    public void withViewPager(ViewPager mViewPager) {
        this.viewPager = mViewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
        invalidate();
    }

    private void initData() {
        if (viewPager.getAdapter() != null) {
            if (viewPager.getAdapter() != observedAdapter) {
                observedAdapter = viewPager.getAdapter();
                // The observer only invalidates; the new count is read on the next draw.
                observedAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        invalidate();
                    }
                });
            }
            pageCount = viewPager.getAdapter().getCount();
            currentIndex = viewPager.getCurrentItem();
            // Centres the row by counting pageCount slots of width plus interval. Example: width
            // 300px, tagWidth 28px, tagInterval 20px, 3 pages gives 150 - 3 * 48 / 2 = 78.
            startDrawX = getWidth() / 2 - pageCount * (tagWidth + tagInterval) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initData();
        // If no adapter was ever set, or the adapter is empty, pageCount is 0 and nothing is
        // drawn.
        if (pageCount <= 0) {
            return;
        }
        int left = this.startDrawX;
        for (int index = 0; index < pageCount; index++) {
            int right = left + tagWidth;
            paint.setColor(index == currentIndex ? currentTagColor : tagColor);
            // Each dot is a circle of radius tagRadius at the left of its slot, touching the top
            // edge of the view.
            canvas.drawCircle(left + tagRadius, tagRadius, tagRadius, paint);
            left = right + tagInterval;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection redraws. Scroll progress is ignored, so the highlight jumps
        // rather than slides.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        invalidate();
    }
}
