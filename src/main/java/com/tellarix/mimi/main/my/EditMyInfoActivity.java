/*
 * Lets the user edit their own profile through six picture slots (a cover and five images) plus a
 * UserOtherInfoFragment for the other fields. onCreate asks MyPresenter.getMyInfo for the current
 * profile, and onGetUserinfo fills the slots and the fragment. Tapping a slot records its view id
 * in selImageviewId and opens a GetPictureMenuPop; the Uri returned through onGetPirctueUri is
 * stored for that slot and shown. Saving encodes the chosen pictures into userInfo and passes it
 * to MyPresenter.editMyInfo with this activity as the EditMyViewer. onSuccess then updates the
 * application's login info and posts UserInfoChangeEvent.
 */
package com.tellarix.mimi.main.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.common.GetPictureMenuPop;
import com.tellarix.mimi.event.UserInfoChangeEvent;
import com.tellarix.mimi.main.home.UserOtherInfoFragment;
import com.tellarix.mimi.main.home.viewer.UserInfoViewer;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.EditMyViewer;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class EditMyInfoActivity extends BaseActivity implements UserInfoViewer, GetPictureMenuPop.OnGetPictureUriListener, EditMyViewer {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.iv_img5)
    ImageView ivImg5;
    UserOtherInfoFragment fragmentUser;
    /**
     * View id of the slot tapped last; onGetPirctueUri reads it to decide which Uri field and
     * ImageView receive the picked picture.
     */
    private int selImageviewId;
    /**
     * Most recent picture menu, kept so activity and permission results can be forwarded to it.
     */
    private GetPictureMenuPop getPictureMenuPop;
    /**
     * Each stays null until a picture is picked for its slot; save sends an empty string for every
     * slot still null.
     */
    private Uri cover, img1, img2, img3, img4, img5;
    /**
     * Null until onGetUserinfo gets a profile; save overwrites its image fields from a worker
     * thread.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        ButterKnife.bind(this);
        // Fragment declared in the layout; it receives the loaded profile and forwarded activity
        // results.
        fragmentUser = (UserOtherInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_user);

        // The loading indicator is hidden again in onGetUserinfo or onError.
        showLoading();
        MyPresenter.getInstance().getMyInfo(this);

    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.iv_cover, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3,R.id.iv_img4, R.id.iv_img5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                save();
                break;
            // All six picture ids take the same path, each passing its own id so the picked result
            // lands in the right slot.
            case R.id.iv_cover:
                selPicture(view.getId());
                break;
            case R.id.iv_img1:
                selPicture(view.getId());
                break;
            case R.id.iv_img2:
                selPicture(view.getId());
                break;
            case R.id.iv_img3:
                selPicture(view.getId());
                break;
            case R.id.iv_img4:
                selPicture(view.getId());
                break;
            case R.id.iv_img5:
                selPicture(view.getId());
                break;
        }
    }

    /**
     * Does nothing until onGetUserinfo has loaded userInfo. Reading and Base64-encoding the bitmaps
     * runs on a worker thread. The request itself is sent through the handler.
     */
    private void save() {
        if (userInfo == null) return;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All six image strings are reset first, so a slot with no newly picked picture is
                // sent as an empty string rather than its loaded value.
                userInfo.avatar = "";
                userInfo.aimage = "";
                userInfo.bimage = "";
                userInfo.cimage = "";
                userInfo.dimage = "";
                userInfo.eimage = "";
                if (cover != null)
                    userInfo.avatar = Utils.getBitmapBase64(getContentResolver(), cover);
                if (img1 != null)
                    userInfo.aimage = Utils.getBitmapBase64(getContentResolver(), img1);
                if (img2 != null)
                    userInfo.bimage = Utils.getBitmapBase64(getContentResolver(), img2);
                if (img3 != null)
                    userInfo.cimage = Utils.getBitmapBase64(getContentResolver(), img3);
                if (img4 != null)
                    userInfo.dimage = Utils.getBitmapBase64(getContentResolver(), img4);
                if (img5 != null)
                    userInfo.eimage = Utils.getBitmapBase64(getContentResolver(), img5);
                // The message only signals completion; the handler reads userInfo itself, so all
                // encoding above finishes before this send.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void selPicture(int id) {
        selImageviewId = id;
        // A new menu per tap replaces the field, so only the latest one gets forwarded results.
        getPictureMenuPop = new GetPictureMenuPop(this, true);
        getPictureMenuPop.setOnGetPictureUriListener(this);
        getPictureMenuPop.show();
    }


    @Override
    public void onGetUserinfo(UserInfo info) {
        hideLoading();
        // A null profile closes the screen and leaves userInfo null.
        if (info == null) {
            finish();
            return;
        }
        userInfo = info;
        GlideUtils.setImages(info.avatar, ivCover, R.drawable.add_picture);
        GlideUtils.setImages(info.aimage, ivImg1, R.drawable.add_picture);
        GlideUtils.setImages(info.bimage, ivImg2, R.drawable.add_picture);
        GlideUtils.setImages(info.cimage, ivImg3, R.drawable.add_picture);
        GlideUtils.setImages(info.dimage, ivImg4, R.drawable.add_picture);
        GlideUtils.setImages(info.eimage, ivImg5, R.drawable.add_picture);
        fragmentUser.setUserInfo(info, true);
    }

    @Override
    public void onError(BaseResponse response) {
        hideLoading();
        showToast(response.getMsg());
    }

    @Override
    public void onGetPirctueUri(Uri uri) {
        // A cancelled pick with a null Uri changes nothing. An unknown selImageviewId also changes
        // nothing, since view stays null and no Uri field is set. Example: tapping iv_img3 and
        // then picking stores the Uri in img3 and shows it in ivImg3.
        if (uri == null) return;
        ImageView view = null;
        switch (selImageviewId) {
            case R.id.iv_cover:
                view = ivCover;
                cover = uri;
                break;
            case R.id.iv_img1:
                view = ivImg1;
                img1 = uri;
                break;
            case R.id.iv_img2:
                view = ivImg2;
                img2 = uri;
                break;
            case R.id.iv_img3:
                view = ivImg3;
                img3 = uri;
                break;
            case R.id.iv_img4:
                view = ivImg4;
                img4 = uri;
                break;
            case R.id.iv_img5:
                view = ivImg5;
                img5 = uri;
                break;
            default:
                break;
        }
        if (view != null)
            GlideUtils.setImages(uri, view);
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main Looper.
     * editMyInfo is therefore called there after the worker in save posts message 0; the message
     * contents are not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MyPresenter.getInstance().editMyInfo(userInfo, EditMyInfoActivity.this);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the menu and the fragment get every result; nothing here filters by requestCode.
        if (getPictureMenuPop != null)
            getPictureMenuPop.handlerActivityResult(requestCode, resultCode, data);

        if (fragmentUser != null)
            fragmentUser.handlerActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getPictureMenuPop != null)
            getPictureMenuPop.handlerRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(String avatar) {
        hideLoading();
        showToast("已保存");
        LoginInfo user = MmApplication.getInstance().getUserInfo();
        // The application's copy is refreshed only when the saved name, or the avatar returned by
        // the request, differs from what it holds. The change event is posted either way.
        if (!userInfo.name.equals(user.name) || !userInfo.avatar.equals(avatar)) {
            MmApplication.getInstance().refreshUserInfo(userInfo.name, avatar);
        }
        EventBus.getDefault().post(new UserInfoChangeEvent());
        finish();
    }
}
