/*
 * Wraps a popup of three menu items shown below an anchor view. One listener handles all three
 * items, and the caller tells them apart by id and calls dismiss. The popup is built once in the
 * constructor and can be shown again.
 */
package com.tellarix.mimi.main.msg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tellarix.mimi.R;

/**
 * 聊天页右上角菜单：举报、清空聊天记录、解除配对
 */
public class ChatMenuPop {

    private View rootView;
    private PopupWindow popupWindow;

    public ChatMenuPop(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_chat_menu, null);
        // Focusable, with a transparent background and outside touch enabled, so a tap outside it
        // or back closes it.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor, View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_item1).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_item2).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_item3).setOnClickListener(listener);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
