package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface OptionViewer extends BaseViewer {
    /**
     * Each result carries the server's reply; for like and super like a value above 0 means the
     * two users are now paired.
     */
    void onLike(int pairResult);
    void onUnlike(int pairResult);
    void onSuperLike(int pairResult);
    void onRegret(int pairResult);
}
