/*
 * Empty subclass of JPush's common service; it adds no behaviour of its own.
 */
package com.tellarix.mimi.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJpushService extends JCommonService {
}
