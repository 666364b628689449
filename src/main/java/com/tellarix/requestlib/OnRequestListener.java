package com.tellarix.requestlib;

/**
 * Result of a request, delivered on the main thread by RequestManager.
 */
public interface OnRequestListener {

    void onRequestError(BaseRequest request, BaseResponse errorEntity);

    void onRequestSuccessful(BaseRequest request, BaseResponse result);
}
