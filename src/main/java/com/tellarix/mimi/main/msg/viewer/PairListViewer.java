/*
 * Callback through which the implementing view receives a list of PairInfo entries.
 */
package com.tellarix.mimi.main.msg.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.PairInfo;

import java.util.List;

public interface PairListViewer extends BaseViewer {

    void onGetPairList(List<PairInfo> list);

}
