/*
 * Holds the message-screen server calls: each method builds one request object, sends it through
 * BasePresenter.sendRequest and passes the outcome to the viewer it was given. Every error goes to
 * viewer.onError, and every success goes to a viewer method for that action. The single instance
 * is created on the first getInstance call and shared by all callers.
 */
package com.tellarix.mimi.main.msg.presenter;

import com.tellarix.mimi.base.BasePresenter;
import com.tellarix.mimi.bean.PairInfo;
import com.tellarix.mimi.main.msg.request.CancelPairRequest;
import com.tellarix.mimi.main.msg.request.GetPairListRequest;
import com.tellarix.mimi.main.msg.request.ReportRequest;
import com.tellarix.mimi.main.msg.viewer.ChatOptionViewer;
import com.tellarix.mimi.main.msg.viewer.PairListViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

import java.util.List;

public class MsgPresenter extends BasePresenter {

    private static MsgPresenter instance;
    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static MsgPresenter getInstance(){
        if (instance == null) {
            instance = new MsgPresenter();
        }
        return instance;
    }

    public void getPairList(final PairListViewer viewer) {
        GetPairListRequest request = new GetPairListRequest();
        // PairInfo.class is the type handed to sendRequest for the response content; this is the
        // only call here that also passes the extra true flag.
        sendRequest(request, PairInfo.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The content is passed on as a raw List without a check, and it may be null;
                // PairListFragment counts a null list as zero pairs.
                viewer.onGetPairList((List) response.getContent());
            }
        });
    }

    public void cancelPair(String userid, final ChatOptionViewer viewer) {
        CancelPairRequest request = new CancelPairRequest(userid);
        sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Success carries no data to the viewer, only the signal that the pairing was
                // cancelled.
                viewer.onCancelPair();
            }
        });
    }

    public void report(String userid, final String message, final ChatOptionViewer viewer){
        ReportRequest request = new ReportRequest(userid, message);
        sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The viewer gets back the message text it sent, not anything read from the
                // response.
                viewer.onReport(message);
            }
        });
    }
}
