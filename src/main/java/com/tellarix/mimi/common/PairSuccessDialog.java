/*
 * Announces a successful pairing with both avatars and offers to open a chat with the matched user
 * or to continue. Two entry points differ only in how they treat the super-like badge. Both store
 * userInfo for the send button, so one of them must open the dialog before a send click.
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

public class PairSuccessDialog extends Dialog implements View.OnClickListener {

  public ImageView ivCover1;
  public ImageView ivCover2;
  public ImageView ivText;
  public ImageView ivSuper;
  public TextView tvMsg;
  public TextView tvSend;
  public TextView tvContinue;

  private UserSimpleInfo userInfo;

  public PairSuccessDialog(@NonNull Context context) {
    this(context, R.style.MyDialogStyle);
  }

  public PairSuccessDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.dialog_pair_success);
    ivCover1 = findViewById(R.id.iv_cover1);
    ivCover2 = findViewById(R.id.iv_cover2);
    ivText = findViewById(R.id.iv_text);
    ivSuper = findViewById(R.id.iv_super);
    tvMsg = findViewById(R.id.tv_msg);
    tvSend = findViewById(R.id.tv_send);
    tvContinue = findViewById(R.id.tv_continue);


    tvSend.setOnClickListener(this);
    tvContinue.setOnClickListener(this);
  }

  /**
   * Status 1 gives the mutual-like message and 2 the accepted super-like message; any other status
   * leaves tvMsg as it was. ivSuper is not touched here, so it keeps the layout's visibility or
   * whatever an earlier showLike set.
   */
  public void showSuperLike(UserSimpleInfo userInfo) {
    this.userInfo = userInfo;
    if (userInfo.status == 1){
      tvMsg.setText("你和" + userInfo.name + "互相喜欢了对方！");
    }else  if (userInfo.status == 2){
      tvMsg.setText("你接受了" + userInfo.name + "的“超级喜欢”，\n你们配对成功啦！");
    }
    GlideUtils.setImageCircle(userInfo.avatar, ivCover1);
    if (MmApplication.getInstance().getUserInfo() != null) {
      GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().avatar, ivCover2);
    }
    show();
  }

  /**
   * Same as showSuperLike except that status 1 also hides the super-like badge ivSuper.
   */
  public void showLike(UserSimpleInfo userInfo) {
    this.userInfo = userInfo;
    if (userInfo.status == 1){
      ivSuper.setVisibility(View.INVISIBLE);
      tvMsg.setText("你和" + userInfo.name + "互相喜欢了对方！");
    }else  if (userInfo.status == 2){
      tvMsg.setText("你接受了" + userInfo.name + "的“超级喜欢”，\n你们配对成功啦！");
    }
    GlideUtils.setImageCircle(userInfo.avatar, ivCover1);
    if (MmApplication.getInstance().getUserInfo() != null) {
      GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().avatar, ivCover2);
    }
    show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_send:
        // The chat opens with a LoginInfo holding just the match's id, avatar and name, then the
        // dialog closes.
        LoginInfo info = new LoginInfo();
        info.setId(userInfo.id);
        info.setAvatar(userInfo.avatar);
        info.setName(userInfo.name);
        ChatActivity.startGoto(getContext(), info);
        dismiss();
        break;
      case R.id.tv_continue:
        dismiss();
        break;
    }
  }
}
