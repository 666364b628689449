/*
 * Wires AccountActivity's views. It looks up tv_logout into the tvLogout field and gives both
 * tv_logout and tv_left click listeners that call target.onClick. unbind undoes all of it. Views
 * are resolved under a source view, which is the window's decor view when only the activity is
 * given.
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

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    /**
     * Kept only so unbind can detach the listeners; tv_left has no field in the activity.
     */
    private View tvLogoutView;
    private View tvLeftView;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from source, and
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        // Debouncing drops extra taps that arrive before the first is handled. The clicked view is
        // passed on so onClick can switch on its id.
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
        AccountActivity target = this.target;
        // A second unbind throws here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogout = null;

        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
