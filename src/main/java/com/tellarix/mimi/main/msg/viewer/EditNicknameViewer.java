/*
 * Extends OptionViewer with a single no-argument onSuccess callback for the implementing screen.
 */
package com.tellarix.mimi.main.msg.viewer;

import com.tellarix.mimi.main.home.viewer.OptionViewer;

public interface EditNicknameViewer extends OptionViewer {

    void onSuccess();
}
