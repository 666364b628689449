/*
 * Broadcast receiver that reacts to JPush intents by their action string. It logs every extra and
 * then acts on two actions. A received notification is rebroadcast in-app as a PairEvent on the
 * default EventBus. An opened notification launches an activity that getGotoIntent picks from the
 * notification's extra JSON. Registration, custom-message and unknown actions are only logged.
 */
package com.tellarix.mimi.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.event.PairEvent;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

public class MyJpushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyJpushReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Log.d(TAG,"Key=" + key + ", content=" + bundle.get(key));
        }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            // Any received notification posts a PairEvent, whatever its content; the bundle is not
            // inspected for this.
            EventBus.getDefault().post(new PairEvent());
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            String strTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String strExtra =bundle.getString("cn.jpush.android.EXTRA");
            String strAlert =bundle.getString("cn.jpush.android.ALERT");
            String strMessage =bundle.getString("cn.jpush.android.MESSAGE");
            Log.d(TAG, "--strTitle:"+strTitle +"----strExtra:"+strExtra+"----strAlert:"+strAlert+"----strMessage:"+strMessage);
            // The extra string decides the destination: the chat screen when it parses to a
            // LoginInfo, otherwise the main screen.
            Intent gotoIntent = getGotoIntent(context, strExtra);
            // NEW_TASK is needed because a receiver's Context is not an activity; CLEAR_TOP drops
            // activities above an existing instance of the target.
            gotoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(gotoIntent);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
    /*注意解析extra，需要try,catch捕获异常*/
    private Intent getGotoIntent(Context context, String msgExtra) {
        // Default destination, kept whenever the parsing below throws or yields null.
        Intent gotoIntent = new Intent(context, MainActivity.class);
        try {
            /*把extra数据解析成LoginInfo，解析成功则跳转到聊天页面*/
            Gson gson=new Gson();
            // Gson returns null for a null or empty string and throws on malformed JSON; both
            // cases leave the MainActivity intent.
            LoginInfo loginInfo = gson.fromJson(msgExtra, LoginInfo.class);
            if(loginInfo!=null){
                gotoIntent = ChatActivity.getGotoIntent(context, loginInfo);
            }
        } catch (Exception e) {

        }
        return gotoIntent;
    }
}
