/*
 * Base for screen fragments: a subclass names its layout in getLayoutRes and fills it in initView.
 * onCreateView inflates the layout, binds ButterKnife fields, calls initView, then pads any
 * rl_page_title view by the status bar height. onDestroyView releases the binding.
 */
package com.tellarix.mimi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellarix.mimi.R;
import com.tellarix.mimi.utils.StatusBarUtil;

public abstract class BaseFragment extends Fragment {

    Unbinder unbinder;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes before initView so bound fields are already set when initView runs.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        View rlPageTitle = rootView.findViewById(R.id.rl_page_title);
        if (rlPageTitle != null) {
            // Left, right and bottom padding become 0, replacing any padding set in the layout.
            rlPageTitle.setPadding(0, StatusBarUtil.statusBarHeight, 0, 0);
        }
        return rootView;
    }

    public abstract int getLayoutRes();

    public abstract void initView();

    public void showToast(String message) {
        ((BaseActivity) getActivity()).showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
