/*
 * Binds EditMyInfoActivity to its layout. The six picture views, iv_cover and iv_img1 to iv_img5,
 * are looked up into the activity's ImageView fields. Those six plus tv_left and tv_right get
 * click listeners that all call target.onClick, which dispatches by view id. unbind reverses this
 * once: it nulls the fields, detaches every listener and drops the stored views.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class EditMyInfoActivity_ViewBinding implements Unbinder {
    private EditMyInfoActivity target;

    /**
     * Each clicked view is kept here so unbind can detach its listener, including tv_left and
     * tv_right, which have no field in the activity.
     */
    private View ivCoverView;
    private View ivImg1View;
    private View ivImg2View;
    private View ivImg3View;
    private View ivImg4View;
    private View ivImg5View;
    private View tvLeftView;
    private View tvRightView;

    @UiThread
    public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target) {
        // Without an explicit source, views are found under the activity window's decor view, so
        // setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyInfoActivity_ViewBinding(final EditMyInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each picture view is fetched once and used for both the field and the listener.
        // findRequiredView throws with the quoted description if the id is missing, and castView
        // throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        ivCoverView = view;
        // The debouncing listener ignores further taps until the current one is handled, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onClick'");
        target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
        ivImg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onClick'");
        target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
        ivImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onClick'");
        target.ivImg3 = Utils.castView(view, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
        ivImg3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img4, "field 'ivImg4' and method 'onClick'");
        target.ivImg4 = Utils.castView(view, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
        ivImg4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img5, "field 'ivImg5' and method 'onClick'");
        target.ivImg5 = Utils.castView(view, R.id.iv_img5, "field 'ivImg5'", ImageView.class);
        ivImg5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_left and tv_right are only made clickable here; onClick maps them to finish and save.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView = view;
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
        EditMyInfoActivity target = this.target;
        // Because the field is nulled on the first call, a second unbind throws here rather than
        // acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the layout's views.
        target.ivCover = null;
        target.ivImg1 = null;
        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;

        // Listeners are detached before the stored views are dropped, so taps after unbind no
        // longer reach the activity.
        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        ivImg1View.setOnClickListener(null);
        ivImg1View = null;
        ivImg2View.setOnClickListener(null);
        ivImg2View = null;
        ivImg3View.setOnClickListener(null);
        ivImg3View = null;
        ivImg4View.setOnClickListener(null);
        ivImg4View = null;
        ivImg5View.setOnClickListener(null);
        ivImg5View = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
