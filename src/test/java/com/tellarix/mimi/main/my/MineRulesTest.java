package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.main.my.bean.MySignInfo;
import com.tellarix.mimi.main.my.bean.MyTaskInfo;

import org.junit.Test;

/**
 * The rules the "my" jobs rest on: what the beans show, the amount gates, the age label and the
 * joining of question answers.
 */
public class MineRulesTest extends MineTestBase {

    @Test
    public void signRowTasksAndRecordsShowTheirValues() throws Exception {
        LoginInfo me = signUp("2");
        api(me.token, "/api/Prd/hotbao", "uid", me.id);
        api(me.token, "/api/Prd/sav_openid", "uid", me.id, "openid", "wx-" + me.id);
        api(me.token, "/api/Prd/tixian", "uid", me.id, "money", "10");
        startHome();
        menu(R.id.tv_my);
        MyActivity my = next(main, MyActivity.class);

        // a woman's tasks: super likes used is for men only
        ListAdapter tasks = my.lvEverydayTask.getAdapter();
        assertEquals(3, tasks.getCount());
        assertEquals("被超级喜欢", text(tasks.getView(2, null, my.lvEverydayTask).findViewById(R.id.tv_title)));
        my.onGetMyTask(new Gson().fromJson("{like_times:10,beichaoji_like_times:3,loveicon_times:15,quanxian:"
                + "[{id:3,type:0,name:'右滑20次'},{id:4,type:2,name:'被超级喜欢'},{id:6,type:0,name:'亲密爱心'}]}", MyTaskInfo.class));
        assertEquals("已完成", text(tasks.getView(0, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("3/10", text(tasks.getView(1, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("15/15", text(my.tvHeartNum));
        assertEquals("每累积一个亲密爱心，即可获得2000金币，每天最多奖励15颗爱心。", text(my.tvHeartHint));

        // on the fourth day of a row: three slots done, bonuses on days 2, 3, 4 and 7
        my.onGetMySign(new Gson().fromJson("{is_sign:1,now_day:3,icon:[{day:1,num:100},{day:2,num:120},"
                + "{day:3,num:150},{day:4,num:180},{day:5,num:200},{day:6,num:250},{day:7,num:300}]}", MySignInfo.class));
        String[] tags = {null, "108", "210", "312", null, null, "600"};
        for (int i = 0; i < 7; i++) {
            View slot = my.gvSign.getAdapter().getView(i, null, my.gvSign);
            TextView tag = slot.findViewById(R.id.tv_tag);
            assertEquals(tags[i] == null ? View.GONE : View.VISIBLE, tag.getVisibility());
            if (tags[i] != null) assertEquals(tags[i], text(tag));
            int gold = shadowOf(slot.findViewById(R.id.tv_num).getBackground()).getCreatedFromResId();
            assertEquals(i < 3 ? R.drawable.icon_gold_gray : R.drawable.icon_gold_yellow, gold);
        }

        // the records: the check-in made on opening, the withdrawal with "-", the red packet
        tap(my.tvWallet);
        MyWalletActivity wallet = next(my, MyWalletActivity.class);
        RecyclerView list = wallet.lvDetials.getRecyclerView();
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        String[][] rows = {{"签到", "+100"}, {"提现", "-100000"}, {"注册", "+100000"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            assertEquals(rows[i][0], text(row.findViewById(R.id.tv_name)));
            assertEquals(rows[i][1], text(row.findViewById(R.id.tv_money)));
        }
        assertEquals("100", text(wallet.tvBalance));
        assertEquals("约0.01元", text(wallet.tvBalanceRmb));
    }

    @Test
    public void amountsArePickedOnlyWhenTheBalanceCoversThem() throws Exception {
        LoginInfo me = signUp("1");
        api(me.token, "/api/Prd/hotbao", "uid", me.id);
        startHome();
        menu(R.id.tv_fund);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        tap(wallet.tvWithdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        tap(withdraw.llWeixinWithdraw);

        // exactly 100000 gold covers 10 yuan; a failed pick clears the earlier one
        tap(withdraw.tvMoney10);
        assertNotNull(withdraw.tvMoney10.getCompoundDrawables()[2]);
        tap(withdraw.tvMoney20);
        assertEquals("余额不足", toast());
        assertNull(withdraw.tvMoney10.getCompoundDrawables()[2]);
        tap(withdraw.tvWithdraw);
        assertEquals("请选择提现金额", toast());
        tap(withdraw.tvMoney100);
        assertEquals("余额不足", toast());
        tap(withdraw.tvMoney10);
        tap(withdraw.tvWithdraw);
        assertEquals("0", text(withdraw.tvGold));
        tap(withdraw.tvMoney10);
        assertEquals("余额不足", toast());
    }
}
