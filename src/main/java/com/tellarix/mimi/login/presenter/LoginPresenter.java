/*
 * Turns each login-related action into a request object, sends it through sendRequest inherited
 * from BasePresenter, and routes the reply to a viewer callback. Every public method follows one
 * pattern: it builds an anonymous OnRequestListener that forwards errors and successes, then
 * passes the request, an expected content class and that listener to sendRequest. Each success
 * callback that reads the content casts result.getContent() to the type matching the class given
 * to sendRequest, so the two must be changed together. The presenter keeps no state besides its
 * shared instance, so the calls are independent and may be made in any order.
 */
package com.tellarix.mimi.login.presenter;

import com.tellarix.mimi.base.BasePresenter;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.VersionCodeInfo;
import com.tellarix.mimi.login.request.ActivateAccountReqeust;
import com.tellarix.mimi.login.request.CheckCodeReqeust;
import com.tellarix.mimi.login.request.GetMsgCodeReqeust;
import com.tellarix.mimi.login.request.GetMyGenderReqeust;
import com.tellarix.mimi.login.request.GetNowVersionCodeReqeust;
import com.tellarix.mimi.login.request.LoginReqeust;
import com.tellarix.mimi.login.request.OpenAppReqeust;
import com.tellarix.mimi.login.request.RegistReqeust;
import com.tellarix.mimi.login.request.ResetPwdReqeust;
import com.tellarix.mimi.login.viewer.GetCodeViewer;
import com.tellarix.mimi.login.viewer.LoginViewer;
import com.tellarix.mimi.login.viewer.RegistViewer;
import com.tellarix.mimi.login.viewer.ResetPwdViewer;
import com.tellarix.mimi.login.viewer.VersionCodeViewer;
import com.tellarix.mimi.main.MainViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter {
    /**
     * Shared instance, created on the first getInstance call and returned unchanged on every later
     * call.
     */
    private static LoginPresenter instance;

    public static LoginPresenter getInstance() {
        if (instance == null) {
            instance = new LoginPresenter();
        }
        return instance;
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param isForForget
     * @param viewer
     */
    public void getMsgCode(String mobile, boolean isForForget, final GetCodeViewer viewer) {
        // isForForget goes through to GetMsgCodeReqeust, where it picks the forgotten-password
        // path instead of the new-message path; failures reach viewer.onError with the error
        // entity unchanged.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // The content is cast to String, matching the String.class passed to sendRequest
                // below; content of any other type would throw ClassCastException here.
                viewer.onGetMsgCode((String) result.getContent());
            }
        };
        sendRequest(new GetMsgCodeReqeust(mobile, isForForget), String.class, listener);
    }

    /**
     * 登录
     *
     * @param mobile
     * @param code
     * @param isPwdLogin 是否密码登录
     * @param viewer
     */
    public void login(String mobile, String code, boolean isPwdLogin, final LoginViewer viewer) {
        // The one code argument serves as either SMS code or password: LoginReqeust copies it into
        // both its code and pass fields, and isPwdLogin chooses the endpoint.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // The cast relies on LoginInfo.class being the class handed to sendRequest below.
                viewer.onLogin((LoginInfo) result.getContent());
            }
        };
        sendRequest(new LoginReqeust(mobile, code, isPwdLogin), LoginInfo.class, listener);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param pass
     * @param name
     * @param birthdaytime
     * @param sex
     * @param pidcode
     * @param viewer
     */
    public void regist(String mobile, String pass, String name, String birthdaytime, String sex, String pidcode, final RegistViewer viewer) {
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // A successful registration is cast to LoginInfo, the same type a login returns.
                viewer.onRegist((LoginInfo) result.getContent());
            }
        };
        sendRequest(new RegistReqeust(mobile, pass, name, birthdaytime, sex, pidcode), LoginInfo.class, listener);
    }

    /**
     * 账号激活
     *
     * @param mobile
     * @param viewer
     */
    public void activateAccount(String mobile, final LoginViewer viewer) {
        // Uses LoginViewer, the same interface as login, so the login screen's viewer also
        // receives onActivate.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // The response content is never read; only the fact of success is reported, even
                // though String.class is requested.
                viewer.onActivate();
            }
        };
        sendRequest(new ActivateAccountReqeust(mobile), String.class, listener);
    }

    /**
     * 验证验证码
     *
     * @param mobile
     * @param code
     * @param viewer
     */
    public void checkCode(String mobile, String code, final GetCodeViewer viewer) {
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            // Any successful reply counts as a correct code and the content is not inspected, so
            // the viewer learns of a wrong code only through onError.
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                //正确
                viewer.onCodeIsRight();
            }
        };
        sendRequest(new CheckCodeReqeust(mobile, code), String.class, listener);
    }

    /**
     * 密码重置
     *
     * @param mobile
     * @param pass
     * @param viewer
     */
    public void resetPwd(String mobile, String pass, final ResetPwdViewer viewer) {
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // As with activation and code checking, success carries no data to the viewer.
                viewer.onResetPwd();
            }
        };
        sendRequest(new ResetPwdReqeust(mobile, pass), String.class, listener);
    }

    /**
     * 启动加载数据
     *
     * @param viewer
     */
    public void openApp(final MainViewer viewer) {
        // Unlike the other methods, both outcomes go to the same callback, onOpened, with the
        // whole BaseResponse rather than its content, so the viewer has to tell success from error
        // itself.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onOpened(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                viewer.onOpened(result);
            }
        };
        // OpenAppReqeust gathers its uid, channel, device and version values itself, so the caller
        // passes only the viewer.
        sendRequest(new OpenAppReqeust(), String.class, listener);
    }

    /**
     * 获取最新版本号
     *
     * @param viewer
     */
    public void getNowVersionCode(final VersionCodeViewer viewer) {
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onError(errorEntity);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                // The cast relies on VersionCodeInfo.class being the class passed to sendRequest
                // below.
                viewer.onGetVersionCode((VersionCodeInfo) result.getContent());
            }
        };
        // GetNowVersionCodeReqeust carries no fields and returns true from isGetType.
        sendRequest(new GetNowVersionCodeReqeust(), VersionCodeInfo.class, listener);
    }

    /**
     * 获取自己的性别
     *
     * @param viewer
     */
    public void getMyGender(final MainViewer viewer) {
        // Failure is not reported as an error: the viewer still receives onGetMyGender, with an
        // empty string, and the error entity is dropped.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse errorEntity) {
                viewer.onGetMyGender("");
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse result) {
                viewer.onGetMyGender((String) result.getContent());
            }
        };
        // No arguments are needed; GetMyGenderReqeust reads the current uid itself when
        // constructed.
        sendRequest(new GetMyGenderReqeust(), String.class, listener);
    }
}
