/*
 * Presenter base whose two sendRequest helpers both forward to the shared RequestManager; the
 * three-argument form passes false for the upload-file flag, and the four-argument form passes the
 * caller's flag through.
 */
package com.tellarix.mimi.base;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.OnRequestListener;
import com.tellarix.requestlib.RequestManager;

public class BasePresenter {
    protected void sendRequest(BaseRequest request, Class responseClass, OnRequestListener listener) {
        RequestManager.getInstance().sendRequest(request, responseClass, false, listener);
    }

    protected void sendRequest(BaseRequest request, Class responseClass, boolean uploadFile, OnRequestListener listener) {
        RequestManager.getInstance().sendRequest(request, responseClass, uploadFile, listener);
    }
}
