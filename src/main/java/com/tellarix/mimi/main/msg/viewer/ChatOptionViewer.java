/*
 * Callbacks for a cancel-pair result and a report result carrying text.
 */
package com.tellarix.mimi.main.msg.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface ChatOptionViewer extends BaseViewer {

    void onCancelPair();

    void onReport(String content);
}
