/*
 * Declares a single success callback, with no arguments, for an implementing view that extends
 * BaseViewer.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface EditNicknameViewer extends BaseViewer {

    void onSuccess();
}
