/*
 * Dialog that makes the user pick one of four fixed text options before confirming. The
 * constructor loads the layout, attaches ItemsAdapter to the list and makes Cancel dismiss, and
 * show(listener) then wires Confirm. Tapping a row stores its text in selItem and refreshes the
 * adapter, which redraws each row's selected state against selItem. Confirm hands selItem to the
 * listener and dismisses, or shows a toast and stays open while nothing is picked.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;
import com.tellarix.mimi.utils.ToastUtil;
import com.tellarix.mimi.utils.Utils;

public class CloseAccountDialog extends Dialog {

    private ListView lvItem;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * The adapter shows these texts in this order, and the tapped element's text becomes selItem
     * and later the value given to the listener.
     */
    private String[] items = {"在觅觅找到了另一半！", "在别处找到了另一半！", "不喜欢觅觅", "其他"};

    private ItemsAdapter adapter;

    /**
     * Null until a row is tapped; while it is null or empty, Confirm only shows a toast.
     */
    private String selItem;

    /**
     * Private, so callers use the one-argument constructor, which always applies
     * R.style.MyDialogStyle.
     */
    private CloseAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_close_account);
        lvItem = findViewById(R.id.lv_item);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        adapter = new ItemsAdapter();
        lvItem.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public CloseAccountDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    /**
     * Confirm is wired here, not in the constructor, so each call binds its own listener; a later
     * call replaces the earlier one.
     */
    public void show(final OnConfirmListener listener) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(selItem)) {
                    ToastUtil.show(getContext(), "希望您告知原因，帮助我们改进，谢谢！");
                } else {
                    listener.onConfirm(selItem);
                    dismiss();
                }
            }
        });
        show();
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // items is never reassigned, so with the fixed array this count is always 4.
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int pos) {
            return items[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            TextView tvItem;
            // Rows are built in code rather than inflated: a new TextView is made only when no
            // recycled view is given, and a recycled one is reused with its styling intact.
            if (view == null) {
                tvItem = new TextView(viewGroup.getContext());
                tvItem.setBackgroundColor(viewGroup.getResources().getColor(R.color.colorWhite));
                tvItem.setCompoundDrawablePadding(Utils.dpToPx(5));
                int padding = Utils.dpToPx(15);
                tvItem.setPadding(padding, padding, padding, padding);
                tvItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark_bg, 0);
                view = tvItem;
            } else {
                tvItem = (TextView) view;
            }
            final String item = items[pos];
            tvItem.setText(item);
            // The selected state is set in a Runnable posted to the view's queue, so it runs after
            // getView returns; it compares this row's captured item with whatever selItem holds at
            // that moment.
            tvItem.post(new Runnable() {
                @Override
                public void run() {
                    if (item.equals(selItem)) {
                        tvItem.setSelected(true);
                    } else {
                        tvItem.setSelected(false);
                    }
                }
            });
            // The listener is set again on every getView, so a recycled row reports the item it
            // now shows, not the one it showed before.
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selItem = item;
                    // Redrawing every row clears the mark on the previously chosen row and sets it
                    // on the new one.
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Receives the chosen option text when Confirm is pressed with a selection made.
     */
    public interface OnConfirmListener {
        public void onConfirm(String checkText);
    }
}
