/*
 * Scripted tutorial that walks a user through swiping with six demo cards. The step counter drives
 * initView, which shows either the instruction panel or a mock match panel. Each LikeView swipe
 * callback advances step only when its direction is the one the current step expects, and the
 * continue button advances past the match panels. The steps run as right swipe, match, up swipe,
 * match, left swipe, and then a final prompt whose button closes the screen.
 */
package com.tellarix.mimi.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.main.home.CardFragment;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.widget.LikeView;
import com.tellarix.mimi.widget.LikeViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页面
 */
public class GuideActivity extends BaseActivity implements LikeView.OnLikeViewListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.iv_orientation)
    ImageView ivOrientation;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * 上滑超级喜欢显示
     */
    @BindView(R.id.iv_super)
    ImageView ivSuper;
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.ll_pair)
    LinearLayout llPair;
    @BindView(R.id.lv_card)
    LikeView lvCard;
    @BindView(R.id.tv_pair_msg)
    TextView tvPairMsg;

    @BindView(R.id.iv_cover1)
    ImageView ivCover1;
    @BindView(R.id.iv_cover2)
    ImageView ivCover2;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    /**
     * Filled by initGuideData before the adapter is attached; CardAdapter reads it for the count
     * and the items.
     */
    private List<UserSimpleInfo> userInfos;
    /**
     * The four parallel arrays are indexed by the same loop counter, so each must hold at least
     * three entries.
     */
    private String[] names = {"官方小姐姐", "官方小姐姐", "官方小哥哥"};
    private long[] birthdays = {1564416000, 1565020800, 1569600000};
    private int[] avatars = {R.drawable.authority_right, R.drawable.authority_top, R.drawable.authority_left};
    private String[] genders = {"2", "2", "1"};
    /**
     * Current tutorial step, starting at 1; only the swipe callbacks and the continue button
     * change it, each time by one.
     */
    private int step = 1;

    public static void startGoto(Context context,boolean isFirst){
        Intent intent = new Intent(context, GuideActivity.class);
        // Read in onCreate with a default of true, so the close button appears only when a caller
        // explicitly passes false.
        intent.putExtra("is_first",isFirst);//是否是第一次进来的。
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initGuideData();
        // Must follow initGuideData, otherwise getCount would see null and report no cards.
        lvCard.setAdapter(new CardAdapter(getSupportFragmentManager()));
        lvCard.setOnLikeListener(this);
        initView();
        if(!getIntent().getBooleanExtra("is_first",true)){
            ivClose.setVisibility(View.VISIBLE);
        }
    }


    public void initGuideData() {
        userInfos = new ArrayList<>();
        List<UserSimpleInfo> userInfoList = new ArrayList<>();
        // Builds three demo profiles from the arrays; each shares id -111, a fixed age and
        // occupation, and has forGuide set to true.
        for (int i = 0; i < 3; i++) {
            UserSimpleInfo userSimpleInfo = new UserSimpleInfo();

            userSimpleInfo.id = "-111";

            userSimpleInfo.name = names[i];

            userSimpleInfo.avatarSrc = avatars[i];

            userSimpleInfo.birthdaytime = birthdays[i];

            userSimpleInfo.age = "24";

            userSimpleInfo.type = "0";

            userSimpleInfo.sex = genders[i];

            userSimpleInfo.occupation = "企业员工";

            userSimpleInfo.status = 1;

            userSimpleInfo.image_num = "6";

            userSimpleInfo.forGuide=true;

            userInfoList.add(userSimpleInfo);
        }
        // Adding the same list twice yields six entries, the same three objects in order 0, 1, 2,
        // 0, 1, 2.
        userInfos.addAll(userInfoList);
        userInfos.addAll(userInfoList);
    }

    @Override
    public boolean onScrollLeft(int position) {
        // A left swipe is expected only at step 5; it moves to the final step 6 and returns true,
        // and any other left swipe returns false.
        if (step == 5) {
            step++;
            initView();

            return true;
        }
        return false;
    }

    @Override
    public boolean onScrollRight(int position) {
        // A right swipe counts only at step 1, moving to the first match panel at step 2.
        if (step == 1) {

            step++;
            initView();
            return true;
        }
        return false;
    }

    @Override
    public void onBack(int position) {

    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public boolean onScrollTop(int position) {
        // An up swipe counts only at step 3, leading to the second match panel at step 4.
        if (step == 3) {
            step++;
            initView();
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_close, R.id.ll_pair, R.id.tv_continue,R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go://直接进入
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_pair:
                break;
            case R.id.tv_continue:
                // Continue advances unconditionally, moving from each match panel (steps 2 and 4)
                // to the next instruction (steps 3 and 5).
                step++;
                initView();
                break;
        }
    }

    /**
     * Each case sets the full visible state for its step; step 6 changes only the text and arrows
     * because step 5 already hid the match panel.
     */
    public void initView() {
        switch (step) {
            case 1:
                llPair.setVisibility(View.GONE);
                llGuide.setVisibility(View.VISIBLE);
                tvGuideTitle.setText("右滑匿名喜欢Ta");
                tvMsg.setText("Ta会收到一个匿名喜欢。如果对方也喜欢你，即可配对聊天。");
                tvMsg.setGravity(Gravity.LEFT);
                // The arrow's rotation matches the expected swipe: 0 for right here, -90 for up in
                // step 3, -180 for left in step 5.
                ivOrientation.setRotation(0);
                break;
            case 2:
                llPair.setVisibility(View.VISIBLE);
                llGuide.setVisibility(View.GONE);
                // Hidden here and shown again in step 3, which introduces the up swipe.
                ivSuper.setVisibility(View.INVISIBLE);
                tvPairMsg.setText("你和官方小姐姐互相喜欢了对方！");
                // The left avatar reuses the first demo profile's image, and the right one shows a
                // fixed self image.
                GlideUtils.setImageCircle(avatars[0], ivCover1);
                GlideUtils.setImageCircle(R.drawable.authority_self, ivCover2);
                break;
            case 3:
                llPair.setVisibility(View.GONE);
                llGuide.setVisibility(View.VISIBLE);
                ivSuper.setVisibility(View.VISIBLE);
                tvGuideTitle.setText("上滑超级喜欢Ta");
                tvMsg.setText("你在Ta列表中出现的概率提升5倍，对方更大概率会喜欢你，配对成功即可聊天。");
                tvMsg.setGravity(Gravity.LEFT);
                ivOrientation.setRotation(-90);
                break;
            case 4:
                llPair.setVisibility(View.VISIBLE);
                llGuide.setVisibility(View.GONE);
                tvPairMsg.setText("你接受了官方小姐姐的“超级喜欢”，\n你们配对成功啦！");
                GlideUtils.setImageCircle(avatars[1], ivCover1);
                GlideUtils.setImageCircle(R.drawable.authority_self, ivCover2);
                break;
            case 5:
                llPair.setVisibility(View.GONE);
                llGuide.setVisibility(View.VISIBLE);
                tvGuideTitle.setText("左滑忽略");
                tvMsg.setText("Ta不会收到通知");
                tvMsg.setGravity(Gravity.CENTER);
                ivOrientation.setRotation(-180);
                break;
            case 6:
                // Hides the direction arrow and the hand, and reveals tv_go, whose tap closes the
                // screen like iv_close.
                tvGuideTitle.setText("快来试试吧！");
                tvMsg.setText("");
                ivOrientation.setVisibility(View.INVISIBLE);
                ivHand.setVisibility(View.INVISIBLE);
                tvGo.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Supplies LikeView with one CardFragment per entry in userInfos.
     */
    private class CardAdapter extends LikeViewAdapter {

        public CardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while userInfos is null, so the deck is empty until initGuideData runs.
            if (userInfos != null) {
                return userInfos.size();
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return CardFragment.getInstance(userInfos.get(position));
        }
    }
}
