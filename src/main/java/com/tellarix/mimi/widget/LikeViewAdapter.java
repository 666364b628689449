/*
 * Supplies one fragment per position and places it in a LikeView container. instantiateItem() and
 * destroyItem() queue work on one shared FragmentTransaction, opened on first use, and nothing
 * happens until finishUpdate() commits it. Fragment tags combine the container id and getItemId(),
 * e.g. container 5 and position 3 give "android:switcher:5:3". A fragment left in the same
 * container for that position is therefore removed before the new one is added. A single observer
 * receives change notifications.
 */
package com.tellarix.mimi.widget;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class LikeViewAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;

    private Fragment mCurrentPrimaryItem = null;

    public LikeViewAdapter(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }
    public abstract Fragment getItem(int position);
    public abstract int getCount();

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.detach(fragment);
            mCurTransaction.remove(fragment);
        }

        fragment = getItem(position);

        mCurTransaction.add(container.getId(), fragment,
                makeFragmentName(container.getId(), itemId));

        return fragment;
    }

    public void finishUpdate() {
        if (mCurTransaction != null) {
            // Runs the queued operations at once, even after state has been saved; clearing the
            // field makes the next call open a fresh transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    private DataSetObserver observer;
    /**
     * Holds one observer; a later call replaces it.
     */
    void setLikeObserver(DataSetObserver observer) {
        synchronized(this) {
            this.observer = observer;
        }
    }
    public void notifyDataSetChanged() {
        synchronized(this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
    }
    /**
     * The position is the default id, so tags repeat when the same position returns to the same
     * container.
     */
    public long getItemId(int position) {
        return position;
    }
    public void notifyDataSetInvalidated() {
        synchronized (this) {
            if (observer != null) {
                observer.onInvalidated();
            }
        }
    }

    public void destroyItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.detach(fragment);
            mCurTransaction.remove(fragment);
        }
    }
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
