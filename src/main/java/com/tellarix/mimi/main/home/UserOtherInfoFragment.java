/*
 * Shows one user's profile from a shared UserInfo: name, age, horoscope, activity hint, signature,
 * work and place fields, tag rows and a list of question answers. In view mode taps are ignored,
 * and empty fields and any section without content are hidden. In edit mode, tapping a field opens
 * an input or selection dialog built on the same UserInfo, and a trailing row in the question list
 * opens a dialog to add a question. setUserInfo and initView may run in either order; viewIsInit
 * lets whichever runs second do the binding. Nickname and birthday edits return through
 * handlerActivityResult, which is not an Android callback and runs only when called with request
 * code 111.
 */
package com.tellarix.mimi.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.bean.QuestionInfo;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.mimi.common.CommonInputDialog;
import com.tellarix.mimi.common.CommonSelectedDialog;
import com.tellarix.mimi.main.my.EditNicknameActivity;
import com.tellarix.mimi.utils.ConstellationUtils;
import com.tellarix.mimi.utils.TagUtils;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.mimi.widget.NoScrollListView;

import java.util.Calendar;
import java.util.List;

/**
 * The fragment holds no copy of the profile: views, dialogs and QuestionAdapter all read and write
 * the one UserInfo object passed to setUserInfo.
 */
public class UserOtherInfoFragment extends BaseFragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_heart_num)
    TextView tvHeartNum;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_horoscope)
    TextView tvHoroscope;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_signature_title)
    TextView tvSignatureTitle;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_job2)
    TextView tvJob2;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_interest_title)
    TextView tvInterestTitle;
    @BindView(R.id.tv_sport)
    TextView tvSport;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_television)
    TextView tvTelevision;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_travel)
    TextView tvTravel;

    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    /**
     * Null until setUserInfo runs. The dialogs and handlerActivityResult mutate this same object,
     * so its fields always reflect the latest edits.
     */
    private UserInfo userInfo;
    /**
     * Becomes true on the first initView, even when userInfo was still null then, so a later
     * setUserInfo knows it can bind straight into the views.
     */
    private boolean viewIsInit = false;
    /**
     * Selects edit mode: click handling is enabled, the question list gains an extra "add" row,
     * and the views are never hidden.
     */
    private boolean withEdit;
    @BindView(R.id.lv_question)
    NoScrollListView lvQuestion;

    /**
     * Rebuilt on every initView. The dialogs receive this adapter, so it must exist before any
     * dialog is opened.
     */
    private QuestionAdapter questionAdapter;

    /**
     * Stores the profile and mode. In edit mode it also renumbers the question answers by
     * position, so a list of three gets ids 0, 1 and 2, replacing whatever ids they carried. If
     * the views already exist they are rebound at once; otherwise initView binds them later.
     */
    public void setUserInfo(UserInfo userInfo, boolean withEdit) {
        this.userInfo = userInfo;
        this.withEdit = withEdit;

        if (withEdit) {
            List<QuestionInfo> questionInfos = userInfo.myquestionanswers;
            if (questionInfos != null) {
                for (int i = 0; i < questionInfos.size(); i++) {
                    QuestionInfo questionInfo = questionInfos.get(i);
                    questionInfo.id = i;
                }
            }
        }

        if (viewIsInit) {
            initView();
        }
    }

    @Override
    public void initView() {
        // Set before the null check so that a setUserInfo arriving after an empty first bind still
        // triggers initView.
        viewIsInit = true;

        if (userInfo == null) {
            return;
        }
        tvName.setText(userInfo.name);
        tvHeartNum.setText(userInfo.lovenum);
        tvGender.setText(userInfo.age);
        // sex must be non-null here because equals is called on it; only the value "1" puts the
        // view in its selected state.
        tvGender.setSelected(userInfo.sex.equals("1"));
        // birthdaytime is kept in seconds, so it is scaled to milliseconds; the L suffix keeps the
        // product in long range, e.g. 946684800 becomes 946684800000.
        tvHoroscope.setText(ConstellationUtils.getConstellationSpan(userInfo.birthdaytime * 1000L));
        // When no distance value is present, the fixed fallback text replaces the combined
        // distance and activity text.
        if (userInfo.juli != null) {
            tvHint.setText(userInfo.juli + "," + userInfo.huoyue);
        } else {
            tvHint.setText("刚刚活跃");
        }

        tvSignature.setText(userInfo.personsign);

        tvJob.setText(userInfo.occupation);
        tvJob2.setText(userInfo.workfield);
        tvCompany.setText(userInfo.company);
        tvHometown.setText(userInfo.hometown);
        tvLocation.setText(userInfo.frequented);
        // Each tag row uses its own colour, and the numbers 1 to 7 in colorTag1 to colorTag7 match
        // the category numbers passed to showMultiSel in onClick.
        tvTag.setText(TagUtils.getTags(userInfo.personlabel, getResources().getColor(R.color.colorTag1)));

        tvSport.setText(TagUtils.getTags(userInfo.sportlabel, getResources().getColor(R.color.colorTag2)));
        tvMusic.setText(TagUtils.getTags(userInfo.musiclabel, getResources().getColor(R.color.colorTag3)));
        tvFood.setText(TagUtils.getTags(userInfo.foodlabel, getResources().getColor(R.color.colorTag4)));
        tvTelevision.setText(TagUtils.getTags(userInfo.tvlabel, getResources().getColor(R.color.colorTag5)));
        tvTravel.setText(TagUtils.getTags(userInfo.travellabel, getResources().getColor(R.color.colorTag6)));
        tvBook.setText(TagUtils.getTags(userInfo.booklabel, getResources().getColor(R.color.colorTag7)));

        questionAdapter = new QuestionAdapter();
        // The adapter reads userInfo.myquestionanswers directly, so the list shows whatever that
        // list holds at draw time.
        lvQuestion.setAdapter(questionAdapter);
        // Visibility is adjusted only in view mode; in edit mode empty fields stay visible so they
        // can be tapped and filled in.
        if(!withEdit){
            // true once any field of the section has content
            boolean sectionHasContent = false;
            // The signature has its own title and does not count toward the flag for the info
            // section below.
            if(TextUtils.isEmpty(userInfo.personsign)){
                tvSignature.setVisibility(View.GONE);
                tvSignatureTitle.setVisibility(View.GONE);
            }else{
                tvSignature.setVisibility(View.VISIBLE);
                tvSignatureTitle.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(userInfo.occupation)){
                tvJob.setVisibility(View.GONE);
            }else{
                tvJob.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }

            if(TextUtils.isEmpty(userInfo.workfield)){
                tvJob2.setVisibility(View.GONE);
            }else{
                tvJob2.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }

            if(TextUtils.isEmpty(userInfo.company)){
                tvCompany.setVisibility(View.GONE);
            }else{
                tvCompany.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.hometown)){
                tvHometown.setVisibility(View.GONE);
            }else{
                tvHometown.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.frequented)){
                tvLocation.setVisibility(View.GONE);
            }else{
                tvLocation.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.personlabel)){
                tvTag.setVisibility(View.GONE);
            }else{
                tvTag.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            // The info title shows if any of the six fields above is non-empty; for example, only
            // a hometown is enough.
            if(sectionHasContent){
                tvMsgTitle.setVisibility(View.VISIBLE);
            }else{
                tvMsgTitle.setVisibility(View.GONE);
            }
            // Reset so that the interest section is judged only by its own six tag fields.
            sectionHasContent = false;
            if(TextUtils.isEmpty(userInfo.sportlabel)){
                tvSport.setVisibility(View.GONE);
            }else{
                tvSport.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.musiclabel)){
                tvMusic.setVisibility(View.GONE);
            }else{
                tvMusic.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.foodlabel)){
                tvFood.setVisibility(View.GONE);
            }else{
                tvFood.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.tvlabel)){
                tvTelevision.setVisibility(View.GONE);
            }else{
                tvTelevision.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.travellabel)){
                tvTravel.setVisibility(View.GONE);
            }else{
                tvTravel.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(TextUtils.isEmpty(userInfo.booklabel)){
                tvBook.setVisibility(View.GONE);
            }else{
                tvBook.setVisibility(View.VISIBLE);
                sectionHasContent = true;
            }
            if(sectionHasContent){
                tvInterestTitle.setVisibility(View.VISIBLE);
            }else{
                tvInterestTitle.setVisibility(View.GONE);
            }
            // A null list and an empty list are treated alike: both hide the question title and
            // the list.
            if(userInfo.myquestionanswers == null || userInfo.myquestionanswers.size() == 0){
                tvQuestionTitle.setVisibility(View.GONE);
                lvQuestion.setVisibility(View.GONE);
            }else{
                tvQuestionTitle.setVisibility(View.VISIBLE);
                lvQuestion.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_user_other_info;
    }

    @OnClick({R.id.ll_gender, R.id.tv_job,
            R.id.tv_name,
            R.id.tv_signature,
            R.id.tv_job2,
            R.id.tv_company,
            R.id.tv_hometown,
            R.id.tv_location,
            R.id.tv_tag,
            R.id.tv_sport,
            R.id.tv_travel,
            R.id.tv_music,
            R.id.tv_food,
            R.id.tv_television,
            R.id.tv_book
    })
    public void onClick(View v) {
        // In view mode every listed view is tappable, but nothing happens.
        if(!withEdit){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_gender:
            case R.id.tv_name:
                // Tapping the gender block or the name both open the same editor; request code 111
                // is the value handlerActivityResult checks.
                EditNicknameActivity.startGotoForResult(getActivity(), userInfo.name, userInfo.birthdaytime, userInfo.sex, 111);
                break;
            case R.id.tv_book:
                // The second argument selects the tag category and the colour matches initView for
                // the same row; here book uses 7 with colorTag7.
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvBook,7,getResources().getColor(R.color.colorTag7));
                break;
            case R.id.tv_company:
                // Free-text fields use CommonInputDialog with their own numbers: signature 1,
                // company 2, location 3.
                new CommonInputDialog(getContext(), userInfo).show(tvCompany,2);
                break;
            case R.id.tv_food:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvFood,4,getResources().getColor(R.color.colorTag4));
                break;
            case R.id.tv_hometown:
                // Single-choice fields use their own numbering, separate from the tag categories:
                // job2 1, hometown 2, job 4.
                new CommonSelectedDialog(getContext(), userInfo).showSingleSel(tvHometown, 2);
                break;
            case R.id.tv_job:
                new CommonSelectedDialog(getContext(), userInfo).showSingleSel(tvJob, 4);
                break;
            case R.id.tv_job2:
                new CommonSelectedDialog(getContext(), userInfo).showSingleSel(tvJob2,1);
                break;
            case R.id.tv_location:
                new CommonInputDialog(getContext(), userInfo).show(tvLocation, 3);
                break;
            case R.id.tv_music:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvMusic,3,getResources().getColor(R.color.colorTag3));

                break;
            case R.id.tv_signature:
                new CommonInputDialog(getContext(), userInfo).show(tvSignature, 1);
                break;
            case R.id.tv_sport:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvSport,2,getResources().getColor(R.color.colorTag2));
                break;
            case R.id.tv_tag:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvTag,1,getResources().getColor(R.color.colorTag1));
                break;
            case R.id.tv_television:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvTelevision,5,getResources().getColor(R.color.colorTag5));
                break;
            case R.id.tv_travel:
                new CommonSelectedDialog(getContext(), userInfo).showMultiSel(tvTravel,6,getResources().getColor(R.color.colorTag6));
                break;
        }
    }

    /**
     * Applies the editor's result to userInfo and the views. Results with other request codes, or
     * with no Intent, are ignored.
     */
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && data != null) {
            // The name is applied whenever data is present, even when the birthday is then
            // rejected below.
            userInfo.name = data.getStringExtra("nickname");
            tvName.setText(userInfo.name);
            long oldBitrhday = userInfo.birthdaytime;
            // The extra arrives in milliseconds and reads as 0 when it is absent, and 0 is treated
            // as "no birthday given".
            userInfo.birthdaytime = data.getLongExtra("birthday", 0);
            if (userInfo.birthdaytime != 0) {
                // The current year, month and day are read before the calendar is moved to the
                // birthday.
                Calendar calendar = Calendar.getInstance();
                int now_year = calendar.get(Calendar.YEAR);
                int now_month = calendar.get(Calendar.MONTH);
                int now_day = calendar.get(Calendar.DAY_OF_MONTH);

                calendar.setTimeInMillis(userInfo.birthdaytime);

                // Age is the year difference minus one if this year's birthday has not come yet: a
                // difference of 30 with a birthday month after the current month gives 29, and
                // with the same month but a later day it also gives 29.
                int age = now_year - calendar.get(Calendar.YEAR);
                int age_month = calendar.get(Calendar.MONTH);
                int age_day = calendar.get(Calendar.DAY_OF_MONTH);

                if (now_month < age_month) {
                    age--;
                } else if (now_month == age_month) {
                    if (now_day < age_day) {
                        age--;
                    }
                }

                // Converted back to seconds so that the stored value keeps the unit initView
                // expects when it multiplies by 1000L.
                userInfo.birthdaytime = userInfo.birthdaytime / 1000;
                userInfo.age = String.valueOf(age);
                tvGender.setText(userInfo.age);
                tvHoroscope.setText(ConstellationUtils.getConstellationSpan(userInfo.birthdaytime * 1000L));
            } else {
                // Restores the previous seconds value so that a missing birthday does not erase
                // the stored one.
                userInfo.birthdaytime = oldBitrhday;
            }
        }
    }

    /**
     * Lists userInfo.myquestionanswers, plus one extra trailing "add question" row in edit mode.
     */
    private class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = 0;
            if(userInfo.myquestionanswers != null){
                count = userInfo.myquestionanswers.size();
            }
            // The extra row exists only in edit mode; for example, two answers give a count of 3
            // in edit mode and 2 in view mode.
            if(withEdit){
                count += 1;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // getView handles the extra last row before it would call this, so only real positions
            // reach the list.
            return userInfo.myquestionanswers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id; the QuestionInfo.id values set in setUserInfo are
            // not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // In edit mode the last position is always the add row, and it is built in code
            // instead of inflated.
            if(withEdit && position == getCount() - 1){
                TextView textView = new TextView(parent.getContext());
                textView.setBackgroundColor(parent.getResources().getColor(R.color.colorWhite));
                // The padding is converted from 15 dp to pixels. The left side gets 0 and the
                // other three sides get that value.
                int padding = Utils.dpToPx(15);
                textView.setPadding(0,padding,padding,padding);
                textView.setText("+ 添加问题");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives this adapter along with the shared userInfo it
                        // edits.
                        new CommonSelectedDialog(getContext(),userInfo).showQuestionSel(questionAdapter);
                    }
                });
                return textView;
            }

            // convertView is not reused, so each call inflates a new item view.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question,parent,false);
            TextView tvQuestion = itemView.findViewById(R.id.tv_question);
            TextView tvAnswer = itemView.findViewById(R.id.tv_answer);
            // Declared final so the click listener can capture it; tapping an answer opens the
            // input dialog for that QuestionInfo.
            final QuestionInfo questionInfo = (QuestionInfo) getItem(position);
            tvQuestion.setText(questionInfo.question);
            tvAnswer.setText(questionInfo.answers);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonInputDialog(getContext(),userInfo).showQuestion(questionAdapter,questionInfo);

                }
            });
            return itemView;
        }
    }
}
