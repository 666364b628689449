/*
 * A SwipeRefreshLayout with a guarded load-more. loadMore calls the listener only when no load is
 * running, no refresh is showing, noMoreData has not been signalled since the last
 * refreshComplete, and a listener is set. The loading flag stays set until refreshComplete, so
 * that must be called after every load or loading more stays blocked.
 */
package com.tellarix.refreshlib.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh with load-more: a subclass calls loadMore() when its content reaches the end.
 */
public class BaseRefreshLayout extends SwipeRefreshLayout {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading = false;
    private boolean noMore = false;

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // An overload taking the layout's own listener type, wrapped in SwipeRefreshLayout's
        // listener.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    protected void loadMore() {
        if (loading || noMore || isRefreshing() || onLoadMoreListener == null)
            return;
        // Set before the listener runs, so a second trigger during the call, or before
        // refreshComplete, is ignored.
        loading = true;
        onLoadMoreListener.onLoadMore();
    }

    /**
     * Ends the running refresh or load-more; loading more is possible again until noMoreData.
     */
    public void refreshComplete() {
        setRefreshing(false);
        loading = false;
        // This also clears the noMoreData flag, so when the last page arrives, noMoreData must be
        // called after refreshComplete, not before it.
        noMore = false;
    }

    public void noMoreData() {
        noMore = true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
