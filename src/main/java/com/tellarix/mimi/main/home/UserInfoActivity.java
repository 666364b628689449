/*
 * Shows one user's profile: a photo pager with its tag indicator, the details in an embedded
 * fragment, and buttons to pass, like or super-like. onCreate shows loading and asks the
 * application for a location. The location callback sends the profile request, and the profile or
 * error callback hides loading. A card choice is returned to the caller as result 1 to 3, which
 * getResult reads back. An already paired user gets a send-message button instead of the choices.
 */
package com.tellarix.mimi.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.main.home.presenter.HomePresenter;
import com.tellarix.mimi.main.home.viewer.UserInfoViewer;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.utils.OnGetLocationListener;
import com.tellarix.mimi.widget.ViewPageTag;
import com.tellarix.requestlib.BaseResponse;

import java.util.List;

/**
 * 用户详情页：照片、资料，以及不喜欢、喜欢、超级喜欢，结果交给打开它的页面重放。
 */
public class UserInfoActivity extends BaseActivity implements UserInfoViewer, OnGetLocationListener {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.vpt_photo)
    ViewPageTag vptPhoto;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ib_unlike)
    ImageButton ibUnlike;
    @BindView(R.id.ib_like)
    ImageButton ibLike;
    @BindView(R.id.ib_super_like)
    ImageButton ibSuperLike;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.tv_back)
    TextView tvBack;

    private UserOtherInfoFragment fragmentUser;
    private String userId;
    /**
     * Null until the profile arrives, so a send-message click before then is ignored.
     */
    private UserInfo userInfo;

    public static void startGoto(Context context, String id) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", id);
        context.startActivity(intent);
    }

    /**
     * Only callers started this way receive the choice; after startGoto the choice buttons just
     * close the screen.
     */
    public static void startGotoForResutl(Fragment fragment, String id, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UserInfoActivity.class);
        intent.putExtra("user_id", id);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 1 不喜欢，2 喜欢，3 超级喜欢
     */
    public static int getResult(Intent data) {
        // Returns 0 when the intent has no result extra.
        return data.getIntExtra("result", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // The fragment is declared in the layout under fragment_user, so it exists once
        // setContentView has run.
        fragmentUser = (UserOtherInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_user);
        vptPhoto.withViewPager(vpPhoto);
        userId = getIntent().getStringExtra("user_id");
        showLoading();
        MmApplication.getInstance().getLocation(this);
    }

    @Override
    public void onGetLocation(AMapLocation aMapLocation) {
        // Location is sent as "longitude,latitude"; for example, 116.4 and 39.9 give "116.4,39.9".
        HomePresenter.getInstance().getUserInfo(userId, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude(), this);
    }

    @Override
    public void onGetUserinfo(UserInfo info) {
        hideLoading();
        userInfo = info;
        // Each photo URL becomes one pager page.
        vpPhoto.setAdapter(new PhotoAdapter(info.img));
        fragmentUser.setUserInfo(info, false);
        // 已配对的用户不再操作，直接发消息
        if (info.is_peidui == 1) {
            llOption.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(BaseResponse response) {
        hideLoading();
        showToast(response.getMsg());
    }

    @OnClick({R.id.ib_unlike, R.id.ib_like, R.id.ib_super_like, R.id.tv_send_msg, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_unlike:
                finishWithResult(1);
                break;
            case R.id.ib_like:
                finishWithResult(2);
                break;
            case R.id.ib_super_like:
                finishWithResult(3);
                break;
            case R.id.tv_send_msg:
                if (userInfo == null) {
                    return;
                }
                // Builds a LoginInfo holding only the id, avatar and name, which is what
                // ChatActivity receives for the other party.
                LoginInfo info = new LoginInfo();
                info.setId(userInfo.id);
                info.setAvatar(userInfo.avatar);
                info.setName(userInfo.name);
                // 从聊天页进来时回到原来的聊天页
                Intent intent = ChatActivity.getGotoIntent(this, info);
                // CLEAR_TOP with SINGLE_TOP reuses an existing chat instance below this screen and
                // drops the screens above it, rather than stacking a new chat.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // This screen is closed in every case, so back from the chat does not return here.
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Sets RESULT_OK with the choice in the "result" extra before finishing, so the caller's
     * onActivityResult can read it.
     */
    private void finishWithResult(int result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Creates one full-size, centre-cropped ImageView per URL on demand and removes it when the
     * pager drops the page. The view itself is the page key, which is why isViewFromObject
     * compares identity.
     */
    private class PhotoAdapter extends PagerAdapter {
        private List<String> urls;

        PhotoAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideUtils.setImages(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
