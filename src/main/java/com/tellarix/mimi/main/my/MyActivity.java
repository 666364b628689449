/*
 * Shows the user's rewards page: wallet figures, a grid of daily sign-in slots, a heart counter
 * and a list of daily tasks. onResume asks MyPresenter for wallet, task and sign data. The
 * presenter answers through the MyWalletViewer callbacks, which fill the views and the shared
 * fields that the two inner adapters read. Sign-in state lives in signedDayNum and todayIsSign.
 * Both the sign callback and a tap on a grid slot can start a sign-in, and onSigned advances that
 * state and refreshes the wallet.
 */
package com.tellarix.mimi.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.main.my.bean.MySignInfo;
import com.tellarix.mimi.main.my.bean.MyTaskInfo;
import com.tellarix.mimi.main.my.bean.MyWalletInfo;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.MyWalletViewer;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.widget.NoScrollGridView;
import com.tellarix.mimi.widget.NoScrollListView;
import com.tellarix.requestlib.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity implements MyWalletViewer {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_wallet_tag)
    TextView tvWalletTag;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.gv_sign)
    NoScrollGridView gvSign;
    @BindView(R.id.tv_is_sign)
    TextView tvIsSign;
    @BindView(R.id.tv_withdraw_tag)
    TextView tvWithdrawTag;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_invite_tag)
    TextView tvInviteTag;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.lv_everyday_task)
    NoScrollListView lvEverydayTask;
    @BindView(R.id.ll_heart)
    LinearLayout llHeart;
    @BindView(R.id.tv_heart_hint)
    TextView tvHeartHint;
    @BindView(R.id.tv_heart_num)
    TextView tvHeartNum;
    /**
     * Backing list of the sign grid. It stays null until the first sign response, so the adapter
     * reports zero items before then.
     */
    private SignAdapter signAdapter;
    private List<MySignInfo.DaySignInfo> signInfos;
    /**
     * Index of today's slot in signInfos, equal to the number of slots already signed. For
     * example, 2 means slots 0 and 1 are done.
     */
    private int signedDayNum;
    /**
     * 1 once today is signed, otherwise 0. It keeps a slot tap from signing twice.
     */
    private int todayIsSign;
    private TaskAdapter taskAdapter;
    /**
     * Rows of the task list: tasks with isShow true, leaving out ids 2 and 6, which drive their
     * own sections.
     */
    private List<MyTaskInfo.TaskInfo> showTaskInfos;
    /**
     * Kept for the task adapter, which passes it to getUseCount for each row.
     */
    private MyTaskInfo myTaskInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        // Adapters are attached once here; later callbacks replace their backing data and call
        // notifyDataSetChanged.
        signAdapter = new SignAdapter();
        gvSign.setAdapter(signAdapter);
        taskAdapter = new TaskAdapter();
        lvEverydayTask.setAdapter(taskAdapter);

        // 头像
        if (TextUtils.isEmpty(MmApplication.getInstance().getUserInfo().getAvatar()))
            GlideUtils.setImageCircle(R.drawable.defult_user_avatar, ivCover);
        else
            GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().getAvatar(), ivCover);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One loading indicator covers three requests. Each callback, including onError, hides it,
        // so it disappears when the first answer arrives, not the last.
        showLoading();
        // Requested on every resume, so the figures are reloaded each time the user comes back
        // from a screen opened below.
        MyPresenter.getInstance().getMyWallet(this);
        MyPresenter.getInstance().getMyTask(this);
        MyPresenter.getInstance().getMySign(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_wallet, R.id.rl_tag1, R.id.rl_tag2, R.id.tv_withdraw, R.id.tv_invite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_wallet:
            // Both tag rows fall through to open the same wallet screen as the wallet text.
            case R.id.rl_tag1:
            case R.id.rl_tag2:
                startActivity(new Intent(MyActivity.this, MyWalletActivity.class));
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(MyActivity.this, WithdrawActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(MyActivity.this, InviterQrActivity.class));
                break;
        }
    }

    @Override
    public void onGetMyWallet(MyWalletInfo myWalletInfo) {
        hideLoading();
        // Shows rmb as an approximate amount in yuan; this is the only place the label is made
        // visible.
        tvTag1.setText("约" + myWalletInfo.rmb + "元");
        tvTag1.setVisibility(View.VISIBLE);
        tvNum1.setText(myWalletInfo.icon_num);
        tvNum2.setText(myWalletInfo.today_icon);
        tvNum3.setText(myWalletInfo.lovenum);
    }

    @Override
    public void onGetMySign(MySignInfo mySignInfo) {
        hideLoading();
        // A null result hides the whole sign section.
        if (mySignInfo == null) {
            llSign.setVisibility(View.GONE);
        } else {
            todayIsSign = mySignInfo.is_sign;
            signedDayNum = mySignInfo.now_day;
            signInfos = mySignInfo.icon;
            // If today is already signed, only the signed marker is shown.
            if (todayIsSign == 1) {
                tvIsSign.setVisibility(View.VISIBLE);
            } else {
                // Otherwise signing starts at once, without a tap, for today's slot base amount
                // plus its bonus. For example, num 10 and bonus 5 sends 15.
                MyPresenter.getInstance().signToday(signInfos.get(signedDayNum).num + signInfos.get(signedDayNum).getAddGold(), this);
            }
            // Redraws the grid with the new list and index.
            signAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetMyTask(MyTaskInfo taskInfo) {
        hideLoading();
        myTaskInfo = taskInfo;
        showTaskInfos = new ArrayList<>();
        // Ids 2 and 6 switch whole sections on or off instead of becoming rows. Because both this
        // callback and onGetMySign set llSign, the one that arrives later decides its visibility.
        for (int i = 0; i < taskInfo.quanxian.size(); i++) {
            if (taskInfo.quanxian.get(i).id == 2) {
                if (taskInfo.quanxian.get(i).isShow())
                    llSign.setVisibility(View.VISIBLE);
                else
                    llSign.setVisibility(View.GONE);
            } else if (taskInfo.quanxian.get(i).id == 6) {
                if (taskInfo.quanxian.get(i).isShow()) {
                    llHeart.setVisibility(View.VISIBLE);
                    tvHeartHint.setText(taskInfo.quanxian.get(i).getDescript());
                    // Shows used over total, for example 1/3.
                    tvHeartNum.setText(taskInfo.quanxian.get(i).getUseCount(myTaskInfo) + "/" + taskInfo.quanxian.get(i).getTotalCount());
                } else
                    llHeart.setVisibility(View.GONE);
            } else if (taskInfo.quanxian.get(i).isShow())
                showTaskInfos.add(taskInfo.quanxian.get(i));
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSigned(int addGold) {
        // The flag and index are updated before the redraw, so today's slot turns gray and taps no
        // longer sign again. For example, index 2 becomes 3.
        todayIsSign = 1;
        tvIsSign.setVisibility(View.VISIBLE);
        signedDayNum++;
        // Wallet totals are fetched again so the added coins appear.
        MyPresenter.getInstance().getMyWallet(this);
        signAdapter.notifyDataSetChanged();
        CommonDialog commonDialog = new CommonDialog(MyActivity.this);
        commonDialog.showSignSuccess(addGold);
    }

    @Override
    public void onError(BaseResponse response) {
        // Any failed request ends up here, so the indicator is hidden even if other requests are
        // still pending.
        hideLoading();
        showToast(response.getMsg());
    }

    /**
     * Grid adapter over signInfos. It grays out signed slots and lets only today's slot start a
     * sign-in.
     */
    private class SignAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (signInfos != null)
                return signInfos.size();
            else
                return 0;
        }

        @Override
        public MySignInfo.DaySignInfo getItem(int position) {
            return signInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            MySignInfo.DaySignInfo signInfo = getItem(position);
            viewHolder.tvName.setText(signInfo.day + "天");
            viewHolder.tvNum.setText(signInfo.num + "");
            // A zero bonus hides the tag. The explicit GONE matters because a recycled view may
            // have shown a tag before.
            if (signInfo.getAddGold() == 0)
                viewHolder.tvTag.setVisibility(View.GONE);
            else {
                viewHolder.tvTag.setText(signInfo.getAddGold() + "");
                viewHolder.tvTag.setVisibility(View.VISIBLE);
            }
            // Slots before signedDayNum are drawn gray and the rest in color. With signedDayNum 3,
            // slots 0 to 2 are gray.
            if (position < signedDayNum) {
                viewHolder.tvTag.setBackgroundResource(R.drawable.icon_gold_gray_tag);
                viewHolder.tvNum.setBackgroundResource(R.drawable.icon_gold_gray);
                viewHolder.tvName.setTextColor(getResources().getColor(R.color.colorGrayText));
            } else {
                viewHolder.tvTag.setBackgroundResource(R.drawable.icon_gold_red_tag);
                viewHolder.tvNum.setBackgroundResource(R.drawable.icon_gold_yellow);
                viewHolder.tvName.setTextColor(getResources().getColor(R.color.colorYellow));
            }
            // A new listener is set on every bind, so a recycled view always acts for its current
            // position and item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only today's slot can be signed, and only once
                    if (position == signedDayNum && todayIsSign == 0)
                        MyPresenter.getInstance().signToday(signInfo.num + signInfo.getAddGold(), MyActivity.this);
                }
            });
            return convertView;
        }

        /**
         * Caches the three child views so a recycled cell skips findViewById.
         */
        public class ViewHolder {
            public View rootView;
            public TextView tvNum;
            public TextView tvTag;
            public TextView tvName;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tvNum = rootView.findViewById(R.id.tv_num);
                this.tvTag = rootView.findViewById(R.id.tv_tag);
                this.tvName = rootView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * List adapter over showTaskInfos. Each row shows a task's title, description and progress
     * badge.
     */
    private class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (showTaskInfos != null)
                return showTaskInfos.size();
            else
                return 0;
        }

        @Override
        public MyTaskInfo.TaskInfo getItem(int position) {
            return showTaskInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no holder is reused.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_everyday_task, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            MyTaskInfo.TaskInfo info = getItem(position);
            viewHolder.tvTitle.setText(info.name);
            viewHolder.tvDes.setText(info.getDescript());
            // A use count of -1 gets a fixed label on a yellow badge. A count that differs from
            // the total shows progress in blue, for example 1/3. A count equal to the total shows
            // the completed label in yellow.
            if (info.getUseCount(myTaskInfo) == -1) {
                viewHolder.tvTaskNum.setBackgroundResource(R.drawable.shape_yellow_btn);
                viewHolder.tvTaskNum.setText("已注册");
            } else if (info.getUseCount(myTaskInfo) != info.getTotalCount()) {
                viewHolder.tvTaskNum.setBackgroundResource(R.drawable.shape_blue_btn);
                viewHolder.tvTaskNum.setText(info.getUseCount(myTaskInfo) + "/" + info.getTotalCount());
            } else {
                viewHolder.tvTaskNum.setBackgroundResource(R.drawable.shape_yellow_btn);
                viewHolder.tvTaskNum.setText("已完成");
            }
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tvTitle;
            public TextView tvDes;
            public TextView tvTaskNum;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tvTitle = rootView.findViewById(R.id.tv_title);
                this.tvDes = rootView.findViewById(R.id.tv_des);
                this.tvTaskNum = rootView.findViewById(R.id.tv_task_num);
            }
        }
    }
}
