package com.tellarix.refreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.refreshlib.base.BaseRefreshLayout;

/**
 * A RecyclerView that refreshes when pulled and loads more once its last row is on screen.
 */
public class RefreshRecyclerView extends BaseRefreshLayout {
    private RecyclerView recyclerView;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // also called with 0, 0 after a layout that changed the visible rows, so a page too short
        // to scroll still leads to the next one
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && !rv.canScrollVertically(1))
                    loadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
