/*
 * Withdrawal screen that converts gold to money in four fixed amounts and pays out to a bound
 * Wechat account. Each onResume shows a loading state and asks MyPresenter for the balance, which
 * returns in onGetMyBalance and is kept in balanceInfo. Both amount selection in moneySel and the
 * withdraw checks read that balance. Tapping the Wechat row authorizes through JShareInterface and
 * passes the openid to bindWx, with success confirmed by onBind. A withdraw request ends either in
 * onWithdraw, which reloads the balance, or in onError, which hides loading and shows the server
 * message.
 */
package com.tellarix.mimi.main.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.main.my.bean.MyBalanceInfo;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.WithdrawViewer;
import com.tellarix.requestlib.BaseResponse;

public class WithdrawActivity extends BaseActivity implements WithdrawViewer {

    @BindView(R.id.tv_gold)
    TextView tvGold;

    @BindView(R.id.tv_rate)
    TextView tvRate;

    @BindView(R.id.tv_money_10)
    TextView tvMoney10;
    @BindView(R.id.tv_money_20)
    TextView tvMoney20;
    @BindView(R.id.tv_money_50)
    TextView tvMoney50;
    @BindView(R.id.tv_money_100)
    TextView tvMoney100;

    @BindView(R.id.ll_weixin_withdraw)
    RelativeLayout llWeixinWithdraw;
    @BindView(R.id.tv_wx_sel)
    TextView tvWxSel;

    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @BindView(R.id.tv_explain)
    TextView tvExplain;

    /**
     * Last balance from the server. It is null until the first onGetMyBalance, and until then no
     * amount can be chosen and withdraw is refused.
     */
    private MyBalanceInfo balanceInfo;

    /**
     * Gold for the selected amount: 0 for none, otherwise 100000, 200000, 500000 or 1000000, and
     * set only when the balance covers it.
     */
    private int selGoldCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the balance is current after returning from another
        // screen.
        showLoading();
        MyPresenter.getInstance().getMyBalance(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_withdraw, R.id.tv_explain, R.id.tv_money_10, R.id.tv_money_20, R.id.tv_money_50
            , R.id.tv_money_100, R.id.ll_weixin_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_money_10:
            case R.id.tv_money_20:
            case R.id.tv_money_50:
            case R.id.tv_money_100:
                moneySel(view.getId());
                break;
            case R.id.ll_weixin_withdraw:
                // The authorization result comes back in this listener; errors and cancels leave
                // the row unchanged.
                JShareInterface.authorize(Wechat.Name, new AuthListener() {
                    @Override
                    public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                        // action 1: authorization result
                        if (action == 1 && data instanceof AccessTokenInfo) {
                            AccessTokenInfo loginResult = (AccessTokenInfo) data;
                            String openId = loginResult.getOpenid();

                            // bindWx reports success through onBind.
                            MyPresenter.getInstance().bindWx(openId, WithdrawActivity.this);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, int errorCode, Throwable error) {

                    }

                    @Override
                    public void onCancel(Platform platform, int action) {

                    }
                });
                break;
            case R.id.tv_withdraw:
                // my_openid == 1 is the bound state, as set by onGetMyBalance and onBind. Until the
                // balance has loaded it is unknown.
                if (balanceInfo == null || balanceInfo.my_openid != 1) {
                    showToast("请先绑定微信");
                    return;
                }

                // Checked after the binding test, so an unbound user is told to bind first even
                // when an amount is already chosen.
                if (selGoldCount == 0) {
                    showToast("请选择提现金额");
                    return;
                }

                showLoading();
                // 10000 gold per unit of money
                MyPresenter.getInstance().withdraw(String.valueOf(selGoldCount / 10000), WithdrawActivity.this);
                break;
            case R.id.tv_explain:
                new CommonDialog(WithdrawActivity.this).showWithdrawDescription();
                break;
        }
    }

    private void moneySel(int id) {
        // The selection is reset and every check mark cleared first, so at most one amount is
        // marked and a rejected choice leaves none marked.
        selGoldCount = 0;
        tvMoney10.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvMoney20.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvMoney50.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvMoney100.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Nothing can be chosen before the balance has loaded.
        int gold = balanceInfo == null ? 0 : balanceInfo.my_icon;

        switch (id) {
            case R.id.tv_money_10:
                // A balance of exactly 100000 covers this amount.
                if (gold >= 100000) {
                    selGoldCount = 100000;
                    tvMoney10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
                }
                break;
            case R.id.tv_money_20:
                if (gold >= 200000) {
                    selGoldCount = 200000;
                    tvMoney20.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
                }
                break;
            case R.id.tv_money_50:
                if (gold >= 500000) {
                    selGoldCount = 500000;
                    tvMoney50.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
                }
                break;
            case R.id.tv_money_100:
                if (gold >= 1000000) {
                    selGoldCount = 1000000;
                    tvMoney100.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
                }
                break;
        }

        // Reached when the chosen amount is above the balance.
        if (selGoldCount == 0) {
            showToast("余额不足");
        }
    }

    @Override
    public void onGetMyBalance(MyBalanceInfo info) {
        hideLoading();
        balanceInfo = info;
        // info is read without a null check, so the presenter must pass a non-null result.
        tvGold.setText("" + info.my_icon);
        if (info.my_openid == 1) {
            tvWxSel.setVisibility(View.VISIBLE);
        } else {
            tvWxSel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBind() {
        showToast("已绑定");
        tvWxSel.setVisibility(View.VISIBLE);
        // Updated locally so withdraw is allowed at once without refetching the balance.
        if (balanceInfo != null) balanceInfo.my_openid = 1;
    }

    @Override
    public void onWithdraw() {
        hideLoading();
        showToast("提现成功，请关注微信到账通知");
        // The reload ends in onGetMyBalance, which shows the reduced gold and hides the loading
        // state again.
        MyPresenter.getInstance().getMyBalance(this);
    }

    @Override
    public void onError(BaseResponse response) {
        // Any failure the presenter reports to this screen lands here and ends the loading state.
        hideLoading();
        showToast(response.getMsg());
    }
}
