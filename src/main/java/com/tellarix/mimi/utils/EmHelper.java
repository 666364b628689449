/*
 * Sets up the Hyphenate/EaseUI chat SDK for the app's main process and links it to the local user
 * table. init must run before setUserId, since both use the stored context and skip their work
 * unless the current process name equals the package name. Once the SDK starts, providers supply
 * user profiles from UserTable, notification text and launch intents, and sound and vibration
 * switches from SpUtils. A message listener posts notifications and caches sender names and
 * avatars that arrive as message attributes or command messages. setUserId logs in or out, and
 * msgRemindChage reinstalls the notification providers.
 */
package com.tellarix.mimi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.MmActivityManager;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.database.MmDatabaseHelper;
import com.tellarix.mimi.database.UserTable;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.Iterator;
import java.util.List;

public class EmHelper {

    protected static final String TAG = "EmHelper";
    /**
     * Created once by the synchronized getInstance.
     */
    private static EmHelper instance;
    /**
     * Set by init; setUserId, the notification provider and getChatIntent read it, so calling them
     * before init fails on a null context.
     */
    private Context context;

    public static synchronized EmHelper getInstance() {
        if (instance == null) {
            instance = new EmHelper();
        }
        return instance;
    }

    private EmHelper() {

    }

    public void init(Context context) {
        this.context = context;

        //初始化
        MmDatabaseHelper.getInstance();

        // getAppName looks up this pid among running processes; a null result or a name other than
        // the package name stops setup here.
        String appName = getAppName(android.os.Process.myPid());
        if (appName == null || !appName.equalsIgnoreCase(context.getPackageName())) {
            // 防止多进程 环信多次被初始化的情况
            return;
        }
        Log.d("wyblog", "init: ");

        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);//这个是自动接受环信好友请求的，这里项目中暂不用
        options.setAutoTransferMessageAttachments(true);//设置自动下载附件之类的
        options.setAutoDownloadThumbnail(true);//设置自动下载缩略图
        //初始化
        boolean isSuccess = EaseUI.getInstance().init(context, options);
        if (isSuccess) {
            //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
            EMClient.getInstance().setDebugMode(true);
            EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    return getUserinfo(username);
                }
            });
            //推送的一些配置
            EaseUI.getInstance().getNotifier().setNotificationInfoProvider(getEaseNotificationInfoProvider());
            EaseUI.getInstance().setSettingsProvider(getEaseSettingsProvider());

            registerMessageListener();
        }
    }

    /**
     * Replaces both providers with new instances; each provider reads its SpUtils switches each
     * time it is called.
     */
    public void msgRemindChage() {
        //推送的一些配置
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(getEaseNotificationInfoProvider());
        EaseUI.getInstance().setSettingsProvider(getEaseSettingsProvider());
    }

    public void setUserId(String userId) {

        // Same main-process guard as in init; context must already be set by init.
        String appName = getAppName(android.os.Process.myPid());
        if (appName == null || !appName.equalsIgnoreCase(context.getPackageName())) {
            // 防止多进程 环信多次被初始化的情况
            return;
        }
        Log.d("wyblog", "setUserId: ");

        // A null or empty id logs out; any other id logs in with that id.
        if (TextUtils.isEmpty(userId)) {
            //如果用户是空的时候
            EMClient.getInstance().logout(true);
        } else {
            //用户不是空的话
            EMClient.getInstance().login(userId, "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                @Override
                public void onSuccess() {
                    //从本地数据库加载所有的群
                    EMClient.getInstance().groupManager().loadAllGroups();
                    //加载本地所有的会话
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d(TAG, "em login onSuccess: ");
                }

                @Override
                public void onError(int code, String error) {
                    Log.e(TAG, "em login onError: " + code + " " + error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null when no entry
     * matches; exceptions for one entry are ignored and the scan goes on.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) MmApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    protected EaseUI.EaseSettingsProvider getEaseSettingsProvider() {
        // Sound and vibration follow the user's SpUtils switches, defaulting to on when unset;
        // speaker and notification are always allowed.
        return new EaseUI.EaseSettingsProvider() {

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return SpUtils.getBoolean(AppConfig.MSG_REMIND_VOICE, true);
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return SpUtils.getBoolean(AppConfig.MSG_REMIND_VIBRATE, true);
            }

            @Override
            public boolean isSpeakerOpened() {
                return true;
            }
            
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                // 可以在这里对消息做处理，例如判断是否是自定义消息，return false; 表示SDK默认通知，return true;表示自定义通知
                return true;
            }
            
        };
    }

    protected EaseNotifier.EaseNotificationInfoProvider getEaseNotificationInfoProvider() {
        return new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                // Every notification uses the app name as its title.
                return context.getResources().getString(R.string.app_name);
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // This generic text is shown whenever MSG_REMIND_SHOW is off, so message content
                // stays hidden.
                String showText = "您收到了一条消息，快去回复TA，不要让缘分溜走。";
                if (SpUtils.getBoolean(AppConfig.MSG_REMIND_SHOW, true)) {
                    showText = EaseCommonUtils.getMessageDigest(message, context);
                    if (message.getType() == EMMessage.Type.TXT) {
                        //如果是文本消息的话，替换处理一下，否则无法显示处理后的数据
                        showText = showText.replaceAll("\\[.{2,3}\\]", "[表情]");
                    }
                }
                // The sender's nickname from UserTable is used when known; otherwise the raw
                // sender id prefixes the text.
                EaseUser easeUser = getUserinfo(message.getFrom());
                if (easeUser != null)
                    return easeUser.getNickname() + ": " + showText;
                else
                    return message.getFrom() + ": " + showText;
            }
            

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                // 设置小图标，这里为默认
                return R.mipmap.ic_launcher;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // 设置点击通知栏跳转事件
                return getChatIntent(message);
            }

            
        };
    }

    /**
     * For text messages with a non-empty "avatar" attribute, builds the chat partner from the
     * avatar, name and sender id; in every other case, or when reading an attribute throws, it
     * looks the sender up in UserTable. That lookup can return null, which is then passed to
     * ChatActivity.
     */
    public Intent getChatIntent(EMMessage message) {
        LoginInfo loginInfo = null;
        if (message.getType() == EMMessage.Type.TXT) {
            try {
                // getStringAttribute throws HyphenateException when the attribute is absent; the
                // outer catch leaves loginInfo null, so the database lookup below is used.
                String avatar = message.getStringAttribute("avatar");
                if (TextUtils.isEmpty(avatar)) {
                    //如果是空的话，直接走查询数据库操作
                } else {
                    try {
                        loginInfo = new LoginInfo();
                        String name = message.getStringAttribute("name");
                        loginInfo.avatar = avatar;
                        loginInfo.name = name;
                        loginInfo.id = message.getFrom();
                    } catch (HyphenateException e) {
                        // Without a name the profile is read from the database below.
                        loginInfo = null;
                        e.printStackTrace();
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        if (loginInfo == null)
            loginInfo = new UserTable().getUserById(message.getFrom());

        return ChatActivity.getGotoIntent(context, loginInfo);
    }

    //获取对应人的信息
    protected EaseUser getUserinfo(String username) {
        LoginInfo loginInfo = new UserTable().getUserById(username);
        if (loginInfo == null)
            return null;

        EaseUser easeUser = new EaseUser(username);
        easeUser.setNickname(loginInfo.getName());
        easeUser.setAvatar(loginInfo.getAvatar());
        return easeUser;
    }

    /**
     * Only init calls this, after successful SDK setup; a second call would add a second listener
     * and double every notification.
     */
    protected void registerMessageListener() {
        SimpleEMMessageListener messageListener = new SimpleEMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                Log.d("wyblog", "onMessageReceived: emhelper");
                for (EMMessage message : messages) {
                    // 当前不在聊天界面时发送通知
                    if (!(MmActivityManager.getInstance().getTopActivity() instanceof ChatActivity))
                        EaseUI.getInstance().getNotifier().notify(message);
                    if (message.getType() == EMMessage.Type.TXT) {   //如果是文本消息
                        try {
                            String avatar = message.getStringAttribute("avatar");
                            if (TextUtils.isEmpty(avatar)) {
                                //头像为空时不保存发送者信息
                            } else {
                                try {
                                    String name = message.getStringAttribute("name");

                                    LoginInfo loginInfo = new LoginInfo();
                                    loginInfo.avatar = avatar;
                                    loginInfo.name = name;
                                    loginInfo.id = message.getFrom();
                                    // Caching the sender from message attributes lets getUserinfo
                                    // and getChatIntent find the nickname and avatar later.
                                    new UserTable().insert(loginInfo);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

                // Command messages carry no chat content; only the user-info action is handled,
                // and other actions are just logged.
                for (EMMessage message : messages) {
                    EMLog.d("", "receive command message");
                    //get message body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    final String action = cmdMsgBody.action();//获取自定义action

                    if (action.equals(AppConfig.ACTION_EM_CMD_MSG_USER_INFO)) {
                        try {
                            // The attribute holds a JSON LoginInfo; Gson returns null for a null
                            // string, which the check below skips.
                            String stringAttribute = message.getStringAttribute(AppConfig.ATTRIBUTE_EM_CMD_MSG_USER_INFO);
                            LoginInfo loginInfo = new Gson().fromJson(stringAttribute, LoginInfo.class);
                            if (loginInfo != null) {
                                // The sender id replaces any id carried in the JSON before the row
                                // is saved.
                                loginInfo.id = message.getFrom();
                                new UserTable().insert(loginInfo);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }

                    EMLog.d("", String.format("Command：action:%s,message:%s", action, message.toString()));
                }
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

}
