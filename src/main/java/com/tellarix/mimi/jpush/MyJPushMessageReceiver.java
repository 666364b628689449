/*
 * Empty subclass of the JPush message receiver, inheriting its behaviour unchanged.
 */
package com.tellarix.mimi.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
