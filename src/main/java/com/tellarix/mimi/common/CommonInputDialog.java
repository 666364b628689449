/*
 * Edits one line of text for a user profile field or for an answer to a question. A caller opens
 * it with show or with showQuestion. show writes the trimmed text into a given TextView and into
 * the UserInfo field picked by showType (1 to 3). showQuestion stores the text as an answer in the
 * user's myquestionanswers list and refreshes the adapter that shows that list. The confirm
 * handler picks between the two by whether targetAdapter has been set, so the question path wins
 * whenever showQuestion was called on this instance.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.QuestionInfo;
import com.tellarix.mimi.bean.UserInfo;

public class CommonInputDialog extends Dialog {
    private TextView tvTitle;
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Set by show; it receives the confirmed text when the dialog is not in question mode.
     */
    private TextView targetView;
    /**
     * Non-null only after showQuestion, and its presence is what puts the confirm handler into
     * question mode.
     */
    private BaseAdapter targetAdapter;
    private QuestionInfo questionInfo;
    /**
     * Either 1, 2 or 3; it picks the title and hint in show and the UserInfo field written on
     * confirm, and other values set neither.
     */
    private int showType;
    private UserInfo userInfo;

    public CommonInputDialog(@NonNull Context context, UserInfo userInfo) {
        this(context, R.style.MyDialogStyle);
        this.userInfo = userInfo;
    }

    /**
     * All views and both click handlers are wired here once; the public constructor sets userInfo
     * afterwards, which works because the handlers read it only when clicked.
     */
    private CommonInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common_input);

        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = etInput.getText().toString().trim();
                if (targetAdapter != null) {
                    // An id of -1 marks a new answer: it gets the next list index as its id, so
                    // later edits can fetch it with get(id). For example, with three saved answers
                    // the new one gets id 3 and is stored at index 3.
                    if (questionInfo.id == -1) {
                        questionInfo.id = userInfo.myquestionanswers.size();
                        questionInfo.answers = str;
                        userInfo.myquestionanswers.add(questionInfo);
                    } else {
                        // An existing answer is updated in place by indexing the list with its id,
                        // which relies on the id matching its position.
                        userInfo.myquestionanswers.get(questionInfo.id).answers = str;
                    }
                    targetAdapter.notifyDataSetChanged();
                    dismiss();
                    return;
                }
                if (targetView != null) {
                    targetView.setText(str);
                }
                if (userInfo != null) {
                    // showType values other than 1 to 3 leave the user's fields unchanged but
                    // still update targetView.
                    switch (showType) {
                        case 1:
                            userInfo.personsign = str;
                            break;
                        case 2:
                            userInfo.company = str;
                            break;
                        case 3:
                            userInfo.frequented = str;
                            break;
                    }
                }
                dismiss();
            }
        });
    }

    public void show(TextView tvTarget, int showType) {
        this.targetView = tvTarget;
        this.showType = showType;
        switch (showType) {
            case 1:
                tvTitle.setText("个人签名");
                etInput.setHint("添加你的个人签名");
                break;
            case 2:
                tvTitle.setText("公司信息");
                etInput.setHint("添加公司信息");
                break;
            case 3:
                tvTitle.setText("常去地");
                etInput.setHint("添加你的常去地");
                break;
        }
        show();
    }

    public void showQuestion(BaseAdapter targetAdapter, QuestionInfo info) {
        this.targetAdapter = targetAdapter;
        this.questionInfo = info;
        tvTitle.setText(info.question);
        // An empty answer only shows the hint; a stored answer is put into the field so it can be
        // edited.
        if (TextUtils.isEmpty(info.answers)) {
            etInput.setHint("添加回答");
        } else {
            etInput.setText(info.answers);
        }
        show();
    }
}
