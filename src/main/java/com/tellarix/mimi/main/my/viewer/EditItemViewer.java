/*
 * Declares one callback that hands an implementing view a list of string items.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;

import java.util.List;

public interface EditItemViewer extends BaseViewer {
    void onGetItems(List<String> strings);
}
