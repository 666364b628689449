/*
 * Announces a matched student with both avatars and lets the user open a chat with them or close
 * the dialog. It must be opened with show(userInfo), because the send button reads the userInfo
 * stored there.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.tellarix.mimi.utils.GlideUtils;

public class PairStudentDialog extends Dialog implements View.OnClickListener {

  public ImageView ivCover1;
  public ImageView ivCover2;
  public ImageView ivText;
  public TextView tvMsg;
  public TextView tvSend;
  public TextView tvCancel;

  private UserSimpleInfo userInfo;

  public PairStudentDialog(@NonNull Context context) {
    this(context, R.style.MyDialogStyle);
  }

  public PairStudentDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.dialog_pair_student);
    ivCover1 = findViewById(R.id.iv_cover1);
    ivCover2 = findViewById(R.id.iv_cover2);
    ivText = findViewById(R.id.iv_text);
    tvMsg = findViewById(R.id.tv_msg);
    tvSend = findViewById(R.id.tv_send);
    tvCancel = findViewById(R.id.tv_cancel);


    tvSend.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_send:
        // ChatActivity.startGoto receives a LoginInfo built from the match's id, avatar and name
        // only; the dialog then closes.
        LoginInfo info = new LoginInfo();
        info.setId(userInfo.id);
        info.setAvatar(userInfo.avatar);
        info.setName(userInfo.name);
        ChatActivity.startGoto(getContext(), info);
        dismiss();
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  public void show(UserSimpleInfo userInfo){
    this.userInfo = userInfo;
    tvMsg.setText("为您匹配到学员"+userInfo.name);
    // The matched user fills ivCover1; ivCover2 gets the current user's avatar only when the
    // application holds user info, and otherwise keeps its layout image.
    GlideUtils.setImageCircle(userInfo.avatar,ivCover1);
    if(MmApplication.getInstance().getUserInfo()!=null){
      GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().avatar,ivCover2);
    }
    show();
  }
}
