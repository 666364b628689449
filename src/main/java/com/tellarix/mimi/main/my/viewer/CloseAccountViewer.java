/*
 * Declares a single onClosed callback that an implementing view receives, extending BaseViewer.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface CloseAccountViewer extends BaseViewer {
    void onClosed();
}
