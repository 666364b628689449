/*
 * Lets the user pick one item or several from a loaded list of strings, then writes the choice to
 * a TextView and a UserInfo field, or passes a chosen question on to CommonInputDialog. Each
 * public show method sets the target, showType and mode, then initView asks MyPresenter for the
 * list, which comes back through onGetItems and replaces items. The inner adapter renders items
 * and toggles their membership in selItems on tap, and typing text and pressing done adds a new
 * entry the same way. On confirm the selection is turned into text and stored according to mode
 * and showType. When a target adapter is set, the first selected question goes to a new input
 * dialog instead.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.QuestionInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.EditItemViewer;
import com.tellarix.mimi.utils.TagUtils;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectedDialog extends Dialog implements EditItemViewer {
    private TextView tvTitle;
    private EditText etInput;
    private TextView tvHint;
    private ListView lvItem;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Receives the result; it is set by showSingleSel and showMultiSel and read on confirm
     * whenever no target adapter is set.
     */
    private TextView targetView;
    /**
     * Set only by showQuestionSel; when present, confirm opens an answer dialog instead of writing
     * any field.
     */
    private BaseAdapter targetAdapter;
    /**
     * Chooses both the list requested in initView and the UserInfo field written on confirm, and
     * its meaning differs between single and multi mode.
     */
    private int showType;
    /**
     * Controls tap behaviour, the check drawable on newly created rows, how the selection becomes
     * text and which set of fields is written.
     */
    private boolean isSingleSel = true;
    /**
     * Empty until onGetItems replaces it with the loaded list.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Selected strings in the order they were picked; single mode keeps at most one, and the first
     * entry is the one used for single and question results.
     */
    private List<String> selItems;
    /**
     * Passed to TagUtils.getTags when a multi selection is shown in targetView.
     */
    private int color;
    private ItemsAdapter adapter;
    private UserInfo userInfo;

    public CommonSelectedDialog(@NonNull Context context, UserInfo userInfo) {
        this(context, R.style.MyDialogStyle);
        this.userInfo = userInfo;
    }

    private CommonSelectedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common_selected);

        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        lvItem = findViewById(R.id.lv_item);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        selItems = new ArrayList<>();
        adapter = new ItemsAdapter();
        lvItem.setAdapter(adapter);

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String str = etInput.getText().toString().trim();
                // Blank input adds nothing and returns false, leaving the action to the editor's
                // default handling; actions other than done also return false.
                if (str.isEmpty()) {
                    return false;
                }
                // Typed text is inserted at the top and selected. In multi mode, text that is
                // already selected is deselected, while a second copy is still inserted.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    items.add(0, str);
                    if (isSingleSel) {
                        selItems.clear();
                        selItems.add(str);
                    } else {
                        if (selItems.contains(str)) {
                            selItems.remove(str);
                        } else {
                            selItems.add(str);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    etInput.setText("");
                    return true;
                }
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, confirm just closes and changes nothing.
                if (selItems.size() == 0) {
                    dismiss();
                    return;
                }
                // Question mode: the first selected string becomes the question of a fresh
                // QuestionInfo, and answering and saving it is left to CommonInputDialog.
                if (targetAdapter != null) {
                    QuestionInfo info = new QuestionInfo();
                    info.question = selItems.get(0);
                    CommonInputDialog dialog = new CommonInputDialog(getContext(), userInfo);
                    dialog.showQuestion(targetAdapter, info);
                    dismiss();
                    return;
                }
                String str;
                if (isSingleSel) {
                    str = selItems.get(0);
                } else {
                    // Multi mode joins the selection in pick order with commas and no spaces, so
                    // ["a", "b", "c"] becomes "a,b,c" and a single pick yields just that item.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selItems.size(); i++) {
                        builder.append(selItems.get(i));
                        if (i < selItems.size() - 1) {
                            builder.append(",");
                        }
                    }
                    str = builder.toString();
                }

                if (isSingleSel) {
                    targetView.setText(str);
                } else {
                    // The comma list is passed to TagUtils.getTags with the stored color, and
                    // targetView shows what that returns.
                    targetView.setText(TagUtils.getTags(str, color));
                }

                if (isSingleSel) {
                    // In single mode showType 1, 2 and 4 map to fields; 3 is the question list,
                    // which the adapter branch above handles when the dialog is opened through
                    // showQuestionSel.
                    switch (showType) {
                        case 1:
                            userInfo.workfield = str;
                            break;
                        case 2:
                            userInfo.hometown = str;
                            break;
                        case 4:
                            userInfo.occupation = str;
                            break;
                    }
                } else {
                    // In multi mode each showType from 1 to 7 maps to one label field; other
                    // values only update targetView.
                    switch (showType) {
                        case 1:
                            userInfo.personlabel = str;
                            break;
                        case 2:
                            userInfo.sportlabel = str;
                            break;
                        case 3:
                            userInfo.musiclabel = str;
                            break;
                        case 4:
                            userInfo.foodlabel = str;
                            break;
                        case 5:
                            userInfo.tvlabel = str;
                            break;
                        case 6:
                            userInfo.travellabel = str;
                            break;
                        case 7:
                            userInfo.booklabel = str;
                            break;
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * The list request is sent before the title and hint are set, and the items reach the dialog
     * through onGetItems; single mode uses getEditItems and multi mode getTagItems, both keyed by
     * showType.
     */
    private void initView() {
        if (isSingleSel) {
            MyPresenter.getInstance().getEditItems(showType, this);
            switch (showType) {
                case 1:
                    tvTitle.setText("工作领域");
                    tvHint.setText("工作领域列表供选择（单选）");
                    break;
                case 2:
                    tvTitle.setText("家乡");
                    tvHint.setText("地区列表供选择（单选）");
                    break;
                case 3:
                    tvTitle.setText("选择一个问题");
                    tvHint.setText("问题列表供选择（单选）");
                    break;
                case 4:
                    tvTitle.setText("职业");
                    tvHint.setText("职业列表供选择（单选）");
                    break;
            }
        } else {
            MyPresenter.getInstance().getTagItems(showType, this);
            // Multi mode uses one hint for every showType; only the title changes.
            tvHint.setText("个性列表供选择（多选）");
            switch (showType) {
                case 1:
                    tvTitle.setText("个性");
                    break;
                case 2:
                    tvTitle.setText("运动");
                    break;
                case 3:
                    tvTitle.setText("音乐");
                    break;
                case 4:
                    tvTitle.setText("食物");
                    break;
                case 5:
                    tvTitle.setText("电影");
                    break;
                case 6:
                    tvTitle.setText("旅行地");
                    break;
                case 7:
                    tvTitle.setText("书和漫画");
                    break;
            }
        }
    }

    /**
     * Fixed to showType 3 in single mode, so the presenter is asked for the question list;
     * targetView is not set here, and confirm returns through the adapter branch before reading
     * it.
     */
    public void showQuestionSel(BaseAdapter targetAdapter) {
        this.targetAdapter = targetAdapter;
        this.showType = 3;
        isSingleSel = true;
        initView();
        show();
    }

    public void showSingleSel(TextView tvTarget, int showType) {
        this.targetView = tvTarget;
        this.showType = showType;
        isSingleSel = true;
        initView();
        show();
    }

    /**
     * color is stored before initView and show so the confirm handler can style the joined tags
     * with it.
     */
    public void showMultiSel(TextView tvTarget, int showType, int color) {
        this.targetView = tvTarget;
        this.showType = showType;
        isSingleSel = false;
        this.color = color;
        initView();
        show();
    }

    @Override
    public void onError(BaseResponse response) {

    }

    @Override
    public void onGetItems(List<String> result) {
        // Questions the user has already answered are removed so they cannot be picked again; for
        // example, [A, B, C] with B answered leaves [A, C]. This runs for every list type, edits
        // the passed list itself, and remove drops only the first matching entry.
        if (userInfo != null && userInfo.myquestionanswers != null && userInfo.myquestionanswers.size() > 0) {
            for (int i = 0; i < userInfo.myquestionanswers.size(); i++) {
                if (result.contains(userInfo.myquestionanswers.get(i).question)) {
                    result.remove(userInfo.myquestionanswers.get(i).question);
                }
            }
        }
        // The loaded list replaces items, so entries typed in before it arrived are no longer
        // shown.
        items = result;
        adapter.notifyDataSetChanged();
    }

    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list is shown as empty.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // New rows get padding, full width and a check drawable chosen by the mode at creation
            // time, placed at the end for single select and at the start for multi select;
            // recycled rows keep the drawable they were created with.
            if (convertView == null) {
                textView = new TextView(parent.getContext());
                textView.setBackgroundColor(parent.getResources().getColor(R.color.colorWhite));
                textView.setCompoundDrawablePadding(Utils.dpToPx(5));
                int padding = Utils.dpToPx(15);
                textView.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                if (isSingleSel) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark_bg, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bg, 0, 0, 0);
                }
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            String item = items.get(position);
            textView.setText(item);
            // The selected state is set in a posted runnable, so it is applied after getView
            // returns and follows selItems as it is when the runnable runs.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (selItems.contains(item)) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }
            });
            // The listener is replaced on every bind because rows are recycled; without this, a
            // reused row would toggle the item it showed before.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSingleSel) {
                        selItems.clear();
                        selItems.add(item);
                    } else {
                        if (selItems.contains(item)) {
                            selItems.remove(item);
                        } else {
                            selItems.add(item);
                        }
                    }
                    // Rebinding refreshes every visible row's selected state from selItems, which
                    // in single mode clears the previous check.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
