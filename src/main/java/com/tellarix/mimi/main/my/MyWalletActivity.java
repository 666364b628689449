/*
 * Shows the user's coin balance and a paged list of wallet bill entries, with pull-to-refresh,
 * load-more and a link to withdrawal. Each request goes through MyPresenter with the current page
 * number. The result comes back to onGetMyWalletBill or onError on this activity, which acts as
 * the viewer. The page counter and billInfos are the shared state: refresh resets both, load-more
 * advances the page, and results are appended in request order.
 */
package com.tellarix.mimi.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.main.my.bean.MyWalletBillInfo;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.MyWalletBillViewer;
import com.tellarix.refreshlib.RefreshRecyclerView;
import com.tellarix.refreshlib.base.BaseRefreshLayout;
import com.tellarix.requestlib.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements MyWalletBillViewer, BaseRefreshLayout.OnRefreshListener, BaseRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.lv_detials)
    RefreshRecyclerView lvDetials;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_rmb)
    TextView tvBalanceRmb;
    @BindView(R.id.tv_gold_today)
    TextView tvGoldToday;
    @BindView(R.id.tv_gold_total)
    TextView tvGoldTotal;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * Page of the latest request, starting at 1; onError steps it back so a failed page is asked
     * for again.
     */
    private int page = 1 ;
    /**
     * Read directly by the adapter, so every change to it needs a matching notify on the adapter.
     */
    private List<MyWalletBillInfo.BillInfo> billInfos = new ArrayList<>();

    private DeatilsAdapter deatilsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        lvDetials.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        deatilsAdapter = new DeatilsAdapter();
        lvDetials.getRecyclerView().setAdapter(deatilsAdapter);
        lvDetials.setOnRefreshListener(this);
        lvDetials.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from WithdrawActivity reloads the
        // balance and rebuilds the list from page 1.
        showLoading();
        onRefresh();
    }

    public void getData(){
        // The result comes back through onGetMyWalletBill or onError on this activity, which is
        // passed here as the viewer.
        MyPresenter.getInstance().getMyWalletBill(page,this);
    }


    @Override
    public void onGetMyWalletBill(MyWalletBillInfo myWalletBillInfo) {
        hideLoading();
        lvDetials.refreshComplete();
        if (myWalletBillInfo != null){
            // The header is rewritten on every page, so the figures shown are those of the latest
            // response.
            tvBalance.setText(myWalletBillInfo.icon_num);
            tvBalanceRmb.setText("约"+myWalletBillInfo.rmb+"元");
            tvGoldToday.setText(myWalletBillInfo.today_icon);
            tvGoldTotal.setText(myWalletBillInfo.icon_count);
            // A null or empty detail list ends paging, while the header values above are still
            // applied.
            if (myWalletBillInfo.icon_details != null && myWalletBillInfo.icon_details.size() > 0){
                billInfos.addAll(myWalletBillInfo.icon_details);
                deatilsAdapter.notifyDataSetChanged();
            }else {
                lvDetials.noMoreData();
            }
        }
    }

    @Override
    public void onError(BaseResponse response) {
        // Example: a load-more fails while page is 3, so page drops back to 2. The next load-more
        // raises it to 3 again and asks for the same page. A failed first page stays at 1.
        hideLoading();
        lvDetials.refreshComplete();
        // A failed load-more is asked for again next time.
        if (page > 1) page--;
        showToast(response.getMsg());
    }


    @Override
    public void onRefresh() {
        // Clearing and notifying before the request removes stale rows at once, instead of waiting
        // for the first page to arrive.
        page = 1;
        billInfos.clear();
        deatilsAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so this page's response is appended after the earlier
        // pages.
        page++;
        getData();
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder{

        public TextView tvName;

        public TextView tvTime;

        public TextView tvMoney;

        public DetailsViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Reads the activity's billInfos directly instead of holding its own copy.
     */
    private class DeatilsAdapter extends RecyclerView.Adapter<DetailsViewHolder>{

        @NonNull
        @Override
        public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gold_detail,viewGroup,false);
            return new DetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailsViewHolder detailsViewHolder, int i) {
            // Position i indexes billInfos, whose size getItemCount reports, so the two stay
            // consistent as long as every change to the list is followed by a notify.
            MyWalletBillInfo.BillInfo billInfo = billInfos.get(i);
            detailsViewHolder.tvMoney.setText(billInfo.getNum());
            detailsViewHolder.tvName.setText(billInfo.getTypeName());
            detailsViewHolder.tvTime.setText(billInfo.createtime);
        }

        @Override
        public int getItemCount() {
            if(billInfos != null){
                return billInfos.size();
            }
            return 0;
        }
    }

    @OnClick({R.id.tv_left,R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
        }
    }
}
