/*
 * Shows one user's profile as a card. getInstance packs a UserSimpleInfo into the fragment's
 * arguments. initView reads it back to load the cover image, fill the name, gender, age, horoscope
 * and job views, and pick the bottom bar's background. onStatusChange later swaps that background
 * and the scroll badge as a LikeView reports status changes. initView must run first, since
 * onStatusChange reads the userInfo it stores.
 */
package com.tellarix.mimi.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.utils.ConstellationUtils;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.widget.LikeView;
import com.tellarix.mimi.widget.RoundTextView;

public class CardFragment extends BaseFragment implements LikeView.OnOptionStatusChangeListener{

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_prc_count)
    TextView tvPrcCount;
    @BindView(R.id.iv_super)
    ImageView ivSuper;
    @BindView(R.id.iv_super_scroll)
    ImageView ivSuperScroll;
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_horoscope)
    RoundTextView tvHoroscope;
    @BindView(R.id.tv_job)
    TextView tvJob;
    private UserSimpleInfo userInfo;

    /**
     * The info travels in the arguments Bundle under the key "user_info", the same key initView
     * reads, so it is still there when the fragment is recreated from its arguments.
     */
    public static CardFragment getInstance(UserSimpleInfo info) {

        CardFragment fragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_card;
    }

    @Override
    public void initView() {

        userInfo = (UserSimpleInfo) getArguments().getSerializable("user_info");
        // When no info was stored, every view is left as the layout defines it.
        if (userInfo == null) return;

        // Guide cards load their image from avatarSrc through GlideUtils and show the official
        // badge; other cards load avatar, decoded at 480 by 800 pixels.
        if(userInfo.forGuide){
            GlideUtils.setImages(userInfo.avatarSrc, ivCover);
            ivOfficial.setVisibility(View.VISIBLE);
        }else {
            Glide.with(getContext())
                    .load(userInfo.avatar)
                    .override(480, 800)
                    .into(ivCover);
        }

        tvPrcCount.setText(userInfo.image_num);
        tvName.setText(userInfo.name);
        // The gender view is selected only when sex is exactly "1"; any other value leaves it
        // unselected.
        tvGender.setSelected(userInfo.sex.equals("1"));
        tvGender.setText(userInfo.age);
        // birthdaytime is a long in seconds, so the product is a long too; 1,000,000,000 s
        // gives 1,000,000,000,000 ms, past the int limit of 2,147,483,647.
        ConstellationUtils.ConstellationInfo constellation = ConstellationUtils.getConstellation(userInfo.birthdaytime * 1000);
        tvHoroscope.setRoundColor(constellation.color);
        tvHoroscope.setText(constellation.name);
        tvJob.setText(userInfo.occupation);
        // These two checks run in order, so status 2 overrides the orange background: an info with
        // id "-111" and status 2 ends up yellow.
        if (userInfo.id.equals("-111"))
            llBottom.setBackgroundResource(R.drawable.shape_card_bottom_orange_bg);
        if (userInfo.status == 2) {
            ivSuper.setVisibility(View.VISIBLE);
            llBottom.setBackgroundResource(R.drawable.shape_card_bottom_yellow_bg);
        }
    }

    /**
     * Hides the scroll badge first, then repaints the bottom bar, except that cards whose
     * userInfo.status is 2 keep their yellow bar. Example: for id "7" and status 0, a call with 3
     * sets pink, then replaces it with yellow and shows the badge; a call with 1 leaves pink.
     */
    @Override
    public void onStatusChange(int status) {
        ivSuperScroll.setVisibility(View.GONE);
        if (userInfo.status != 2) {
            if (userInfo.id.equals("-111"))
                llBottom.setBackgroundResource(R.drawable.shape_card_bottom_orange_bg);
            else llBottom.setBackgroundResource(R.drawable.shape_card_bottom_pink_bg);
        }
        if (status == 3) {
            ivSuperScroll.setVisibility(View.VISIBLE);
            llBottom.setBackgroundResource(R.drawable.shape_card_bottom_yellow_bg);
        }
    }
}
