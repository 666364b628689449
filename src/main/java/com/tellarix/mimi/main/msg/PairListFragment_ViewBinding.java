/*
 * Links the fragment's list view and refresh layout to its fields by view id, and clears them
 * again on unbind. The constructor uses ButterKnife's required lookup, so a missing view or one of
 * the wrong type fails at binding time. unbind may run only once, since the second call finds the
 * target already cleared and throws.
 */
package com.tellarix.mimi.main.msg;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class PairListFragment_ViewBinding implements Unbinder {
    private PairListFragment target;

    @UiThread
    public PairListFragment_ViewBinding(PairListFragment target, View source) {
        this.target = target;

        target.lvMsg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'lvMsg'", ListView.class);
        target.sflMsg = Utils.findRequiredViewAsType(source, R.id.sfl_msg, "field 'sflMsg'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PairListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.lvMsg = null;
        target.sflMsg = null;
    }
}
