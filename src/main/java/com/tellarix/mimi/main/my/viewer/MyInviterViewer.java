/*
 * Declares one callback that delivers an InviterInfo object to an implementing view, which extends
 * BaseViewer.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.main.my.bean.InviterInfo;

public interface MyInviterViewer extends BaseViewer {
    void onGetInviterInfo(InviterInfo inviterInfo);
}
