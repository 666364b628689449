/*
 * Sends BaseRequest objects through one shared OkHttpClient and delivers parsed BaseResponse
 * results to each request's listener on the Android main thread. init sets the prefix for relative
 * URLs and an optional listener for code 201, and setToken sets the token header; both take effect
 * for requests sent afterwards. sendRequest records the request in mRequests, builds a GET or POST
 * and enqueues it; the OkHttp callback parses the body with Gson and posts the result to a
 * main-looper Handler, which calls the listener and then forgets the request. cancel aborts and
 * forgets the pending requests tied to a given listener.
 */
package com.tellarix.requestlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p/>
 * 请求的管理类
 */

public class RequestManager {
    private static final String TAG = "RequestManager";
    /**
     * Prefix for URLs that do not start with "http"; also read by BaseRequest.toString.
     */
    protected static String BASE_URL = "";
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private static RequestManager mInstance;
    /**
     * Requests sent but not yet delivered, searched by cancel.
     */
    private List<BaseRequest> mRequests;

    /**
     * Sent as the "token" header on every request; empty until setToken is called.
     */
    private static String TOKEN = "";

    /**
     * Lazily creates the single instance on the first call.
     */
    public static RequestManager getInstance() {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    public void init(String baseUrl, OnOtherLoginListener onOtherLoginListener) {
        BASE_URL = baseUrl;
        this.onOtherLoginListener = onOtherLoginListener;
    }

    public void setToken(String token) {
        TOKEN = token;
    }

    private RequestManager() {
        mRequests = new ArrayList<>();
    }

    /**
     * @param baseRequest  请求的内容
     * @param tclass       解析的类
     * @param isList       是否是集合类型（单个对象传false）
     * @param listener     请求的回调接口
     */
    public void sendRequest(final BaseRequest baseRequest, final Class tclass,
                            final boolean isList, final OnRequestListener listener) {

        //塞入进去
        mRequests.add(baseRequest);
        baseRequest.setListener(listener);
        String url = baseRequest.getUrl();
        Request.Builder builder = new Request.Builder();
        // GET requests carry their parameters in the URL; otherwise a null body (no declared
        // fields) falls back to GET, and any other body is posted.
        if (baseRequest.isGetType()) {
            builder.get();
            url = baseRequest.getGetTypeUrl();
        } else if (baseRequest.getRequestBody() == null) {
            builder.get();
        } else {
            builder.post(baseRequest.getRequestBody());
        }

        // An absolute URL is used as is; a relative one such as "user/info" becomes BASE_URL +
        // "user/info", with no separator added.
        final String finalUrl = url.startsWith("http") ? url : BASE_URL + url;

        builder.url(finalUrl);
        builder.addHeader("token", TOKEN);

        final Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        // Stored on the request so cancel can abort it later.
        baseRequest.setCall(call);
        Log.d(TAG, "sendRequest: " + baseRequest.toString());
        call.enqueue(new Callback() {

            // Built with the main looper, so handleMessage and every listener callback run on the
            // UI thread, while onFailure and onResponse run on an OkHttp worker thread.
            Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // A null listener means cancel ran for this request and has already removed
                    // it, so nothing else is done.
                    if (baseRequest.getListener() == null) {
                        return;
                    }
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // Only code 200 counts as success; 201 also notifies onOtherLoginListener
                    // before the error callback, and other codes, including -1 from a network
                    // failure and 500 from a parse failure, go to onRequestError.
                    if (baseResponse.getCode() == 200) {
                        baseRequest.getListener().onRequestSuccessful(baseRequest, baseResponse);
                    } else {
                        if (baseResponse.getCode() == 201 && onOtherLoginListener != null) {
                            onOtherLoginListener.onOtherLogin();
                        }
                        baseRequest.getListener().onRequestError(baseRequest, baseResponse);
                    }

                    // Removal happens only after the listener has been called.
                    mRequests.remove(baseRequest);
                }
            };

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are reported as code -1 carrying the exception message.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode(-1);
                baseResponse.setMsg(e.getMessage());
                Message message = new Message();
                message.what = 0;
                message.obj = baseResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory at once.
                String res = response.body().string();
                Log.d(TAG, "onResponse: " + finalUrl + "   response.body  " + res);

                BaseResponse baseResponse;
                try {
                    Gson gson = new Gson();
                    // This first pass reads only the code to decide how to decode the data: as
                    // tclass (a list when isList) for 200, or as a plain String message otherwise.
                    BaseResponse success = gson.fromJson(res, BaseResponse.class);
                    if (success.getCode() == 200) {
                        baseResponse = BaseResponse.fromJson(res, tclass, isList);
                    } else {//返回描述信息
                        baseResponse = BaseResponse.fromJson(res, String.class, false);
                    }
                } catch (Exception e) {
                    // Any parse problem, including a body that is not JSON or parses to null, is
                    // reported as code 500 with the request URL in the message.
                    e.printStackTrace();
                    baseResponse = new BaseResponse();
                    baseResponse.setCode(500);
                    baseResponse.setMsg("请求失败" + baseRequest.getUrl());
                }

                Message message = new Message();
                message.what = 0;
                message.obj = baseResponse;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Matches listeners by identity; each matching request has its call cancelled and its listener
     * cleared, so a response already queued to the handler is ignored.
     */
    public void cancel(OnRequestListener listener) {

        // Matches are collected first and removed afterwards, so the index loop never sees the
        // list shrink.
        List<BaseRequest> cancelList = new ArrayList<>();

        for (int i = 0; i < mRequests.size(); i++) {
            if (mRequests.get(i).getListener() == listener) {
                mRequests.get(i).getCall().cancel();
                mRequests.get(i).setListener(null);
                cancelList.add(mRequests.get(i));
            }
        }

        for (int i = 0; i < cancelList.size(); i++) {
            mRequests.remove(cancelList.get(i));
        }
    }

    /**
     * Optional; set through init and called on the main thread when a response carries code 201.
     */
    private OnOtherLoginListener onOtherLoginListener;

    public interface OnOtherLoginListener {
        void onOtherLogin();
    }
}
