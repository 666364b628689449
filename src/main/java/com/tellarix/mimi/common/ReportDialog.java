/*
 * Shows a modal list of fixed report reasons, lets the user tap one, and passes the chosen reason
 * text to a listener when confirm is pressed. The constructor inflates the layout, binds the list
 * to the inner adapter and wires cancel, while show(listener) wires confirm and displays the
 * dialog. The adapter and the confirm handler share selItem: a row tap writes it and redraws the
 * list, and confirm reads it.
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

public class ReportDialog extends Dialog {
    private TextView tvCancel, tvConfirm;
    private ListView lvItem;
    private String[] items = new String[]{
            "头像、资料作假",
            "广告、营销",
            "诈骗",
            "色情低俗",
            "恶意骚扰",
            "其他"
    };
    private ItemsAdapter adapter;
    /**
     * Stays null until a row is tapped and is never cleared, so showing the same instance again
     * starts with the previous choice highlighted.
     */
    private String selItem;

    public ReportDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    private ReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_report);

        lvItem = findViewById(R.id.lv_item);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        adapter = new ItemsAdapter();
        lvItem.setAdapter(adapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The confirm handler is replaced on every call, so only the listener from the latest show()
     * gets the result. With no selection, a toast appears and the dialog stays open.
     */
    public void show(final OnConfirmListener listener) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selItem)) {
                    ToastUtil.show(getContext(), "请选择举报的类型");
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
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvItem;
            if (convertView == null) {
                // A new row is built only when there is no recycled view. Styling and the
                // right-hand drawable are set once here, and recycled rows keep them.
                tvItem = new TextView(parent.getContext());
                tvItem.setBackgroundColor(parent.getResources().getColor(R.color.colorWhite));
                tvItem.setCompoundDrawablePadding(Utils.dpToPx(5));
                int padding = Utils.dpToPx(15);
                tvItem.setPadding(padding, padding, padding, padding);
                tvItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark_bg, 0);
            } else {
                tvItem = (TextView) convertView;
            }
            final String item = items[position];
            tvItem.setText(items[position]);
            // The selected state is applied in a posted runnable that compares the captured row
            // text with selItem when it runs, not when the row is bound.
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
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping "诈骗" sets selItem to that text and rebinds every row,
                    // so only the row at position 2 ends up selected.
                    selItem = item;
                    adapter.notifyDataSetChanged();
                }
            });

            return tvItem;
        }
    }

    public interface OnConfirmListener {
        /**
         * Receives the exact reason text from items, never null, because confirm rejects an empty
         * selection.
         */
        void onConfirm(String type);
    }
}
