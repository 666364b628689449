/*
 * Sends the home screen's server requests and hands each reply to a viewer callback. Every public
 * method builds one request object and passes it, with the expected content class, to sendRequest,
 * then answers through an anonymous listener. Failures go to viewer.onError, and successes cast
 * response.getContent() and call the matching viewer method. The four rating actions funnel
 * through choiceOption, which picks the callback by a state code. getAdConfig substitutes a
 * default config for both errors and bad content, and getMyInfoScale substitutes 0 for unreadable
 * content.
 */
package com.tellarix.mimi.main.home.presenter;

import com.tellarix.mimi.base.BasePresenter;
import com.tellarix.mimi.bean.AdConfigInfo;
import com.tellarix.mimi.bean.ExposureInfo;
import com.tellarix.mimi.bean.HomePageInfo;
import com.tellarix.mimi.bean.LuckyDrawInfo;
import com.tellarix.mimi.bean.TalkNumInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.main.home.request.ChoiceOptionReqeust;
import com.tellarix.mimi.main.home.request.GetExposureDataReqeust;
import com.tellarix.mimi.main.home.request.GetHomeListReqeust;
import com.tellarix.mimi.main.home.request.GetRegistRedPacketReqeust;
import com.tellarix.mimi.main.home.request.GetTalkNumReqeust;
import com.tellarix.mimi.main.home.request.GetUserActionTimeReqeust;
import com.tellarix.mimi.main.home.request.GetUserInfoReqeust;
import com.tellarix.mimi.main.home.request.LuckyDrawReqeust;
import com.tellarix.mimi.main.home.viewer.GetActionTimeViewer;
import com.tellarix.mimi.main.home.viewer.GetTalkNumViewer;
import com.tellarix.mimi.main.home.viewer.HomeViewer;
import com.tellarix.mimi.main.home.viewer.LuckyDrawViewer;
import com.tellarix.mimi.main.home.viewer.OptionViewer;
import com.tellarix.mimi.main.home.viewer.UserInfoViewer;
import com.tellarix.mimi.main.my.request.GetAdConfigReqeust;
import com.tellarix.mimi.main.my.request.GetMyInfoScaleReqeust;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter {


    /**
     * Created on the first getInstance call and shared by every later caller. HomePresenter
     * declares no other field, so each call's viewer lives only in its own listener.
     */
    private static HomePresenter instance;

    public static HomePresenter getInstance() {
        if (instance == null) {
            instance = new HomePresenter();
        }
        return instance;
    }

    /**
     * location and page only parameterise the request. On success the parsed HomePageInfo goes to
     * onGetHomeList.
     */
    public void getHomeList(String location, int page, final HomeViewer viewer) {
        sendRequest(new GetHomeListReqeust(location, page), HomePageInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetHomeList((HomePageInfo) response.getContent());
            }
        });
    }

    public void getUserInfo(String userId, String location, final UserInfoViewer viewer) {
        sendRequest(new GetUserInfoReqeust(userId, location), UserInfo.class, new OnRequestListener() {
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

    /**
     * state selects both the server action and, on success, the callback: 1 is onLike, 2 is
     * onSuperLike, 3 is onUnlike and 4 is onRegret. With any other state the request is still sent
     * and errors still reach onError, but a success calls nothing.
     */
    public void choiceOption(String userId, final int state, int overAd, final OptionViewer viewer) {
        sendRequest(new ChoiceOptionReqeust(userId, state, overAd), Integer.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // state is final so the listener can read it when the reply arrives. For example,
                // doSuperLike passes 2, so a successful reply with content 5 calls
                // viewer.onSuperLike(5).
                switch (state) {
                    case 1:
                        viewer.onLike((int) response.getContent());
                        break;
                    case 2:
                        viewer.onSuperLike((int) response.getContent());
                        break;
                    case 3:
                        viewer.onUnlike((int) response.getContent());
                        break;
                    case 4:
                        viewer.onRegret((int) response.getContent());
                        break;
                }
            }
        });
    }

    /**
     * doLike, doSuperLike and doRegret only fix the state code and pass overAd through unchanged.
     */
    public void doLike(String userId, int overAd, OptionViewer viewer) {
        choiceOption(userId, 1, overAd, viewer);
    }

    public void doSuperLike(String userId, int overAd, OptionViewer viewer) {
        choiceOption(userId, 2, overAd, viewer);
    }

    /**
     * Unlike follows no ad, so overAd is 0.
     */
    public void doUnlike(String userId, OptionViewer viewer) {
        choiceOption(userId, 3, 0, viewer);
    }

    public void doRegret(String userId, int overAd, OptionViewer viewer) {
        choiceOption(userId, 4, overAd, viewer);
    }

    public void getLuckyDraw(final LuckyDrawViewer viewer) {
        sendRequest(new LuckyDrawReqeust(), LuckyDrawInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetLucky((LuckyDrawInfo) response.getContent());
            }
        });
    }

    /**
     * getExposureData, getMyInfoScale, getRegistRedPacket and getAdConfig report to the same
     * HomeViewer type as getHomeList, each through its own callback.
     */
    public void getExposureData(final HomeViewer viewer) {
        sendRequest(new GetExposureDataReqeust(), ExposureInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetExposure((ExposureInfo) response.getContent());
            }
        });
    }

    public void getUserActionTime(String userId, final GetActionTimeViewer viewer) {
        // The content is delivered as a String without any parsing.
        sendRequest(new GetUserActionTimeReqeust(userId), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetActionTime((String) response.getContent());
            }
        });
    }

    public void getMyInfoScale(final HomeViewer viewer) {
        sendRequest(new GetMyInfoScaleReqeust(), Integer.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The cast unboxes the content. If the content is null or not an Integer, the
                // exception is caught and the viewer gets 0 instead. For example, content 80 gives
                // onGetMyInfoScale(80), and null content gives onGetMyInfoScale(0). An exception
                // thrown by onGetMyInfoScale itself is also caught and leads to a second call with
                // 0.
                try {
                    viewer.onGetMyInfoScale((int) response.getContent());
                } catch (Exception e) {
                    viewer.onGetMyInfoScale(0);
                }
            }
        });
    }

    public void getRegistRedPacket(final HomeViewer viewer) {
        sendRequest(new GetRegistRedPacketReqeust(), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetRegistRedPacket((String) response.getContent());
            }
        });
    }

    public void getAdConfig(final HomeViewer viewer) {
        // Unlike the other methods, an error here never reaches onError. The viewer gets
        // AdConfigInfo.getDefult(), so it receives a config on every reply.
        sendRequest(new GetAdConfigReqeust(), Integer.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onGetAdConfig(AdConfigInfo.getDefult());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                ArrayList<Integer> infos = (ArrayList<Integer>)response.getContent();
                // Any other content gives the default config, as an error does.
                if (null == infos || infos.size() != 3) {
                    viewer.onGetAdConfig(AdConfigInfo.getDefult());
                    return;
                }
                // The three list entries map by position to the three arguments of
                // AdConfigInfo.getInstance. For example, [1, 2, 3] gives getInstance(1, 2, 3),
                // while [1, 2] or an empty list has already fallen back to the default.
                viewer.onGetAdConfig(AdConfigInfo.getInstance(infos.get(0), infos.get(1), infos.get(2)));
            }
        });
    }

    /**
     * isSend is only forwarded to the request. It does not change how the reply is handled.
     */
    public void getTalkNum(String userId, boolean isSend, final GetTalkNumViewer viewer) {
        sendRequest(new GetTalkNumReqeust(userId, isSend), TalkNumInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetTalkNum((TalkNumInfo) response.getContent());
            }
        });
    }
}
