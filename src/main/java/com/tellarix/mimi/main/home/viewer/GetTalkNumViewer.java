/*
 * Callback that receives the talk-count result; ChatActivity uses it to redraw its hearts.
 */
package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.TalkNumInfo;

public interface GetTalkNumViewer extends BaseViewer {
    void onGetTalkNum(TalkNumInfo talkNumInfo);
}
