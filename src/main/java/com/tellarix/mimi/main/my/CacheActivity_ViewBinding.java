/*
 * Connects CacheActivity to its layout. tv_cache and tv_clear are looked up into the tvCache and
 * tvClear fields, and tv_clear and tv_left get click listeners that forward to target.onClick.
 * unbind clears the fields and listeners and can run only once.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class CacheActivity_ViewBinding implements Unbinder {
    private CacheActivity target;

    /**
     * Held so unbind can remove the listeners; tv_cache gets no listener and so has no such field.
     */
    private View tvClearView;
    private View tvLeftView;

    @UiThread
    public CacheActivity_ViewBinding(CacheActivity target) {
        // With only the activity given, views are searched under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CacheActivity_ViewBinding(final CacheActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and type-checks in one step, throwing with the field
        // name if the view is absent or of another type.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheActivity target = this.target;
        // Because target is nulled first, a repeated unbind throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCache = null;
        target.tvClear = null;

        tvClearView.setOnClickListener(null);
        tvClearView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
