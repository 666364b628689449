package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface OptionViewer extends BaseViewer {
    /**
     * Each result carries the list position of the user acted on.
     */
    void onLike(int position);
    void onUnlike(int position);
    void onSuperLike(int position);
    void onRegret(int position);
}
