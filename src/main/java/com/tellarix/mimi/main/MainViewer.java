package com.tellarix.mimi.main;

import com.tellarix.requestlib.BaseResponse;

/**
 * Start-up calls of the main screen.
 */
public interface MainViewer {

    /**
     * Gets the whole reply of the open-app record, success or error.
     */
    void onOpened(BaseResponse baseResponse);

    /**
     * "1" or "2"; "" when the request failed.
     */
    void onGetMyGender(String gender);
}
