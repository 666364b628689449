/*
 * Shows the signed-in user's pair list in a pull-to-refresh list and reports the pair count to an
 * optional listener. A load starts on pull-to-refresh, from initView when a uid is set, or through
 * the handler after a login change, a pair event or a received message from the official user id.
 * Each load first waits for a location callback and then asks the shared MsgPresenter for the
 * list, which answers through onGetPairList or onError. The EventBus subscription and the chat
 * message listener are added in onViewCreated and removed in onDestroyView, and tapping a row
 * opens a chat with that user.
 */
package com.tellarix.mimi.main.msg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.PairInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.event.LoginChangeEvent;
import com.tellarix.mimi.event.PairEvent;
import com.tellarix.mimi.main.msg.presenter.MsgPresenter;
import com.tellarix.mimi.main.msg.viewer.PairListViewer;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.utils.OnGetLocationListener;
import com.tellarix.mimi.utils.SimpleEMMessageListener;
import com.tellarix.requestlib.BaseResponse;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：配对列表
 */
public class PairListFragment extends BaseFragment implements PairListViewer {

    @BindView(R.id.lv_msg)
    ListView lvMsg;
    @BindView(R.id.sfl_msg)
    SwipeRefreshLayout sflMsg;

    /**
     * Created in initView; refreshData and onGetPairList call notifyDataSetChanged on it, so they
     * depend on initView having run first.
     */
    private PairAdapter adapter;
    /**
     * Replaced by each successful load and null until the first one; the adapter reads this field
     * directly and shows zero rows while it is null.
     */
    private List<PairInfo> items;
    /**
     * Size of the last loaded list, or 0 after a null result or a logout; it is pushed to
     * countChangeListener on each change.
     */
    private int pairCount;
    private onPairCountChangeListener countChangeListener;

    /**
     * Every message runs refreshData whatever its what value; senders post with a 300 ms delay and
     * the handler does not merge messages, so a burst of events queues one refresh per event.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshData();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both registrations are undone in onDestroyView, so a recreated view registers again
        // without doubling up.
        EventBus.getDefault().register(this);
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
    }

    @Override
    public void initView() {
        sflMsg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        adapter = new PairAdapter();
        lvMsg.setAdapter(adapter);
        // With no uid yet the first load is skipped; a later login event reaches refreshData,
        // which then loads.
        if (!TextUtils.isEmpty(MmApplication.getInstance().getUid())) {
            getData();
        }
    }

    public int getPairCount() {
        return pairCount;
    }

    public void setCountChangeListener(onPairCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * The location result is not used; the callback only makes the pair-list request wait until a
     * location has been delivered.
     */
    public void getData() {
        MmApplication.getInstance().getLocation(new OnGetLocationListener() {
            @Override
            public void onGetLocation(AMapLocation aMapLocation) {
                MsgPresenter.getInstance().getPairList(PairListFragment.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        // Any login change, in or out, goes through refreshData, which decides between clearing
        // and reloading.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPair(PairEvent event) {
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * With no uid it clears the shown list and reports a count of 0, but only if a list was loaded
     * before; with a uid it starts a fresh load.
     */
    private void refreshData() {
        if (TextUtils.isEmpty(MmApplication.getInstance().getUid())) {
            if (items != null) {
                // Empties the same list object the adapter reads, so notifyDataSetChanged right
                // after shows an empty list.
                items.clear();
                adapter.notifyDataSetChanged();
                pairCount = 0;
                if (countChangeListener != null) {
                    countChangeListener.onPairCountChange(pairCount);
                }
            }
        } else {
            getData();
        }
    }

    @Override
    public void onGetPairList(List<PairInfo> list) {
        // Assigning the field and then notifying the adapter is the whole update; a null list
        // gives zero rows and a count of 0.
        items = list;
        // Stops the spinner whether the load came from a pull or from code.
        sflMsg.setRefreshing(false);
        adapter.notifyDataSetChanged();
        if (list != null) {
            pairCount = list.size();
        } else {
            pairCount = 0;
        }
        if (countChangeListener != null) {
            countChangeListener.onPairCountChange(pairCount);
        }
    }

    @Override
    public void onError(BaseResponse response) {
        sflMsg.setRefreshing(false);
        // The message text comes from the server response.
        showToast(response.getMsg());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_msg_list;
    }

    private class PairAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero while no list has been loaded.
            if (items != null) return items.size();
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Reuses recycled rows; the ViewHolder kept in the tag avoids repeating the
            // findViewById calls on each bind.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_msg, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            PairInfo info = (PairInfo) getItem(i);

            GlideUtils.setImageCircle(info.avatar, holder.ivCover);
            holder.tvName.setText(info.name);
            // For example a time of "10:30" shows as "10:30  >".
            holder.tvTime.setText(info.time + "  >");
            //999999为系统消息，不显示距离
            String other = info.age + "岁、相距" + info.juli + "、" + info.occupation + "、" + info.personlabel;
            // Worked case: age 25, juli "3km", occupation "teacher", label "calm" gives
            // "25岁、相距3km、teacher、calm", while for the official id it gives "25岁、teacher、calm".
            if (info.id.equals(AppConfig.OFFICIAL_USER_ID)) {
                other = info.age + "岁、" + info.occupation + "、" + info.personlabel;
            }
            holder.tvOther.setText(other);
            // A new listener is set on each bind, so a recycled row opens the chat for the item it
            // now shows.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat screen receives a LoginInfo holding only the name, avatar and id of
                    // the tapped pair.
                    LoginInfo user = new LoginInfo();
                    user.setName(info.name);
                    user.setAvatar(info.avatar);
                    user.setId(info.id);
                    ChatActivity.startGoto(getContext(), user);
                }
            });
            return view;
        }

        /**
         * Child views of one row, looked up once when the row is inflated.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView ivCover;
            public TextView tvName;
            public TextView tvTime;
            public TextView tvOther;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.ivCover = rootView.findViewById(R.id.iv_cover);
                this.tvName = rootView.findViewById(R.id.tv_name);
                this.tvTime = rootView.findViewById(R.id.tv_time);
                this.tvOther = rootView.findViewById(R.id.tv_other);
            }

        }
    }

    private EMMessageListener emMessageListener = new SimpleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // The superclass handling runs before the check for official messages.
            super.onMessageReceived(list);
            // Any message in the batch from the official sender refreshes the list.
            for (EMMessage message : list) {
                if (AppConfig.OFFICIAL_USER_ID.equals(message.getFrom())) {
                    handler.sendEmptyMessageDelayed(0, 300);
                    // Stops at the first match, so one batch posts at most one refresh.
                    break;
                }
            }
        }
    };

    /**
     * Receives the pair count after each load and after a logout clears the list.
     */
    public interface onPairCountChangeListener {
        void onPairCountChange(int pairCount);
    }
}
