/*
 * Lets the user change the name and pick a birthday in a date dialog, and shows the gender
 * read-only. The birthday arrives in seconds, is held in milliseconds, and is sent back in
 * seconds. Saving requires a non-empty trimmed name, shows loading, then waits for onSuccess or
 * onError. Only success returns a result to the caller.
 */
package com.tellarix.mimi.main.my;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.EditNicknameViewer;
import com.tellarix.requestlib.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits name and birthday. After saving it returns "nickname" and "birthday" (in ms).
 */
public class EditNicknameActivity extends BaseActivity implements EditNicknameViewer {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Birthday in milliseconds.
     */
    private long birthday;
    /**
     * The trimmed name captured when saving, so the returned result matches what was sent even if
     * the field changes in the meantime.
     */
    private String name;

    /**
     * birthdaytime is in seconds, as in UserInfo.
     */
    public static void startGotoForResult(Activity activity, String name, long birthdaytime, String sex, int requestCode) {
        Intent intent = new Intent(activity, EditNicknameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("birthdaytime", birthdaytime);
        intent.putExtra("sex", sex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);
        etName.setText(getIntent().getStringExtra("name"));
        // Converts seconds to milliseconds; for example, 1000 becomes 1000000. A missing extra
        // gives 0, meaning no birthday.
        birthday = getIntent().getLongExtra("birthdaytime", 0) * 1000L;
        // "1" selects the first label; any other value, including a missing extra, selects the
        // second.
        tvSex.setText("1".equals(getIntent().getStringExtra("sex")) ? "男" : "女");
        showBirthday();
    }

    private void showBirthday() {
        // With no birthday, the label keeps its text from the layout.
        if (birthday != 0)
            tvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday));
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                showLoading();
                // Sends the birthday in seconds; for example, 1000000 ms goes as "1000", and an
                // unset birthday goes as "0".
                MyPresenter.getInstance().editNickname(name, String.valueOf(birthday / 1000), this);
                break;
            case R.id.tv_birthday:
                // The dialog opens on the stored birthday, or on today when none is set.
                final Calendar calendar = Calendar.getInstance();
                if (birthday != 0)
                    calendar.setTimeInMillis(birthday);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based like Calendar's, so they pass straight
                        // through. The time of day is kept from the calendar's start value.
                        calendar.set(year, month, dayOfMonth);
                        birthday = calendar.getTimeInMillis();
                        showBirthday();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    public void onSuccess() {
        hideLoading();
        Intent data = new Intent();
        data.putExtra("nickname", name);
        data.putExtra("birthday", birthday);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError(BaseResponse response) {
        hideLoading();
        showToast(response.getMsg());
    }
}
