/*
 * Sends the profile, wallet, task, sign-in, withdraw and invite requests of this section through
 * the inherited sendRequest and hands each outcome to the viewer passed in. Each request method
 * follows one pattern. It builds a request object, names the class the content should be parsed
 * as, and supplies a listener. The listener's error branch calls viewer.onError, and its success
 * branch casts getContent to that class and calls a viewer-specific callback. The presenter keeps
 * no per-call state, so results arrive only through those callbacks; setAgeArea reports nothing at
 * all.
 */
package com.tellarix.mimi.main.my.presenter;

import com.tellarix.mimi.base.BasePresenter;
import com.tellarix.mimi.bean.SettingInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.main.home.viewer.UserInfoViewer;
import com.tellarix.mimi.main.msg.request.SetAgeAreaRequest;
import com.tellarix.mimi.main.my.bean.InviterInfo;
import com.tellarix.mimi.main.my.bean.MyBalanceInfo;
import com.tellarix.mimi.main.my.bean.MySignInfo;
import com.tellarix.mimi.main.my.bean.MyTaskInfo;
import com.tellarix.mimi.main.my.bean.MyWalletBillInfo;
import com.tellarix.mimi.main.my.bean.MyWalletInfo;
import com.tellarix.mimi.main.my.request.BindWxRequest;
import com.tellarix.mimi.main.my.request.CloseAccountRequest;
import com.tellarix.mimi.main.my.request.EditMyInfoReqeust;
import com.tellarix.mimi.main.my.request.EditNicknameReqeust;
import com.tellarix.mimi.main.my.request.GetEditItemListReqeust;
import com.tellarix.mimi.main.my.request.GetInviterCodeRequest;
import com.tellarix.mimi.main.my.request.GetMyBalanceRequest;
import com.tellarix.mimi.main.my.request.GetMyInfoReqeust;
import com.tellarix.mimi.main.my.request.GetMySetAgeReqeust;
import com.tellarix.mimi.main.my.request.GetMySignInfoRequest;
import com.tellarix.mimi.main.my.request.GetMyTaskRequest;
import com.tellarix.mimi.main.my.request.GetMyWalletBillRequest;
import com.tellarix.mimi.main.my.request.GetMyWalletRequest;
import com.tellarix.mimi.main.my.request.GetTagItemListReqeust;
import com.tellarix.mimi.main.my.request.SignTodayRequest;
import com.tellarix.mimi.main.my.request.WithdrawRequest;
import com.tellarix.mimi.main.my.viewer.CloseAccountViewer;
import com.tellarix.mimi.main.my.viewer.EditItemViewer;
import com.tellarix.mimi.main.my.viewer.EditMyViewer;
import com.tellarix.mimi.main.my.viewer.EditNicknameViewer;
import com.tellarix.mimi.main.my.viewer.MyInviterViewer;
import com.tellarix.mimi.main.my.viewer.MyWalletBillViewer;
import com.tellarix.mimi.main.my.viewer.MyWalletViewer;
import com.tellarix.mimi.main.my.viewer.SettingViewer;
import com.tellarix.mimi.main.my.viewer.WithdrawViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

import java.util.List;

public class MyPresenter extends BasePresenter {
    /**
     * Shared instance, created on the first getInstance call and then reused for every later call.
     */
    private static MyPresenter instance;

    public static MyPresenter getInstance() {
        if (instance == null) {
            instance = new MyPresenter();
        }
        return instance;
    }

    public void getEditItems(final int type, final EditItemViewer viewer) {
        // Passes String.class together with true, while the success branch casts the content to
        // List<String>. The class and flag given here must make sendRequest produce a list, or the
        // cast throws inside the listener.
        sendRequest(new GetEditItemListReqeust(type), String.class, true,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetItems((List<String>) response.getContent());
                    }
                });
    }

    public void getTagItems(final int type, final EditItemViewer viewer) {
        // Same shape as getEditItems, differing only in the request type, and it reports to the
        // same onGetItems callback. A viewer that calls both therefore cannot tell the results
        // apart by callback.
        sendRequest(new GetTagItemListReqeust(type), String.class, true,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetItems((List<String>) response.getContent());
                    }
                });
    }

    public void getMyInfo(final UserInfoViewer viewer) {
        // Uses the sendRequest form without the boolean. The content is parsed as UserInfo and
        // delivered through the home section's UserInfoViewer.
        sendRequest(new GetMyInfoReqeust(), UserInfo.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetUserinfo((UserInfo) response.getContent());
                    }
                });
    }

    public void editNickname(String name, String birthdaytime, final EditNicknameViewer viewer) {
        // The content is ignored on success; the viewer only learns that the change went through.
        sendRequest(new EditNicknameReqeust(name, birthdaytime), String.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onSuccess();
                    }
                });
    }

    /**
     * Unlike editNickname, success passes the response's string content on to the viewer.
     */
    public void editMyInfo(UserInfo info, final EditMyViewer viewer) {
        sendRequest(new EditMyInfoReqeust(info), String.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onSuccess((String) response.getContent());
                    }
                });
    }

    public void getMySetAge(final SettingViewer viewer) {
        sendRequest(new GetMySetAgeReqeust(), SettingInfo.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetSetting((SettingInfo) response.getContent());
                    }
                });
    }

    /**
     * reason is sent as given, and success carries no content to the viewer.
     */
    public void closeAccount(String reason, final CloseAccountViewer viewer) {
        sendRequest(new CloseAccountRequest(reason), String.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onClosed();
                    }
                });
    }

    public void setAgeArea(int minAge, int maxAge) {
        // Ages become strings by concatenation, so 18 and 30 are sent as "18" and "30". Both
        // listener branches are empty, so the caller gets no result or error either way.
        sendRequest(new SetAgeAreaRequest(minAge + "", maxAge + ""), String.class,
                new OnRequestListener() {

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                    }
                });
    }

    /**
     * getMyWallet, getMyTask, getMySign and signToday all report to a MyWalletViewer, each through
     * its own callback, so one viewer can receive all four kinds of result.
     */
    public void getMyWallet(final MyWalletViewer viewer) {
        sendRequest(new GetMyWalletRequest(), MyWalletInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetMyWallet((MyWalletInfo) response.getContent());
            }
        });
    }

    public void getMyTask(final MyWalletViewer viewer) {
        sendRequest(new GetMyTaskRequest(), MyTaskInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetMyTask((MyTaskInfo) response.getContent());
            }
        });
    }

    public void getMySign(final MyWalletViewer viewer) {
        sendRequest(new GetMySignInfoRequest(), MySignInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetMySign((MySignInfo) response.getContent());
            }
        });
    }

    public void signToday(final int signNum, final MyWalletViewer viewer) {
        // signNum is captured and echoed back in onSigned; the response content is not read. For
        // example, a request with 3 reports 3.
        sendRequest(new SignTodayRequest(signNum), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSigned(signNum);
            }
        });
    }

    public void getMyWalletBill(int page, final MyWalletBillViewer viewer) {
        // page is passed straight to the request. The presenter keeps no paging state, so the
        // caller must track which page to ask for next.
        sendRequest(new GetMyWalletBillRequest(page), MyWalletBillInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetMyWalletBill((MyWalletBillInfo) response.getContent());
            }
        });
    }

    public void getMyBalance(final WithdrawViewer viewer) {
        // getMyBalance, bindWx and withdraw share a WithdrawViewer. Only getMyBalance delivers
        // content, parsed as MyBalanceInfo.
        sendRequest(new GetMyBalanceRequest(), MyBalanceInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetMyBalance((MyBalanceInfo) response.getContent());
            }
        });
    }

    public void bindWx(String code, final WithdrawViewer viewer) {
        // code is sent as received, and success reports through onBind without content.
        sendRequest(new BindWxRequest(code), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onBind();
            }
        });
    }

    public void withdraw(String rmb, final WithdrawViewer viewer) {
        // rmb is sent as the string given, with no checks in this method, so any amount validation
        // has to happen before the call.
        sendRequest(new WithdrawRequest(rmb), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onWithdraw();
            }
        });
    }

    public void getInviterCode(final MyInviterViewer viewer) {
        // The content is parsed as InviterInfo and cast to it on success.
        sendRequest(new GetInviterCodeRequest(), InviterInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetInviterInfo((InviterInfo) response.getContent());
            }
        });
    }
}
