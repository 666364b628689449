/*
 * Copies a UserInfo's profile fields into one flat request for the my_data_save endpoint. Along
 * the way it renames the five picture fields and folds the question-and-answer list into a single
 * string. The uid is not taken from the UserInfo but read from the application instance when the
 * object is built. So it always belongs to the logged-in user, whatever profile is passed in.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.bean.UserInfo;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//更新我的资料
public class EditMyInfoReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("avatar")
    public String avatar;
    @FieldName("image1")
    public String image1;
    @FieldName("image2")
    public String image2;
    @FieldName("image3")
    public String image3;
    @FieldName("image4")
    public String image4;
    @FieldName("image5")
    public String image5;
    @FieldName("personsign")
    public String personsign;
    @FieldName("occupation")
    public String occupation;
    @FieldName("workfield")
    public String workfield;
    @FieldName("company")
    public String company;
    @FieldName("hometown")
    public String hometown;
    @FieldName("frequented")
    public String frequented;
    @FieldName("personlabel")
    public String personlabel;
    @FieldName("sportlabel")
    public String sportlabel;
    @FieldName("musiclabel")
    public String musiclabel;
    @FieldName("foodlabel")
    public String foodlabel;
    @FieldName("tvlabel")
    public String tvlabel;
    @FieldName("travellabel")
    public String travellabel;
    @FieldName("booklabel")
    public String booklabel;
    @FieldName("question_answer")
    public String question_answer;

    /**
     * Field initializers have already set uid before this body runs. A null userInfo throws
     * NullPointerException at the first field read.
     */
    public EditMyInfoReqeust(UserInfo userInfo) {
        this.avatar = userInfo.avatar;
        // The fields aimage through eimage map in order onto image1 through image5.
        this.image1 = userInfo.aimage;
        this.image2 = userInfo.bimage;
        this.image3 = userInfo.cimage;
        this.image4 = userInfo.dimage;
        this.image5 = userInfo.eimage;
        this.personsign = userInfo.personsign;
        this.occupation = userInfo.occupation;
        this.workfield = userInfo.workfield;
        this.company = userInfo.company;
        this.hometown = userInfo.hometown;
        this.frequented = userInfo.frequented;
        this.personlabel = userInfo.personlabel;
        this.sportlabel = userInfo.sportlabel;
        this.musiclabel = userInfo.musiclabel;
        this.foodlabel = userInfo.foodlabel;
        this.tvlabel = userInfo.tvlabel;
        this.travellabel = userInfo.travellabel;
        this.booklabel = userInfo.booklabel;
        // When the list is null, question_answer stays null. An empty list gives an empty string
        // instead.
        if (null != userInfo.myquestionanswers) {
            // Each entry becomes its question, a comma, then its answers, and entries are joined
            // by # with no trailing separator. For example, the entries (q1, a1) and (q2, a2) give
            // q1,a1#q2,a2.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.myquestionanswers.size(); i++) {
                sb.append(userInfo.myquestionanswers.get(i).question);
                sb.append(",");
                sb.append(userInfo.myquestionanswers.get(i).answers);
                if (i < userInfo.myquestionanswers.size() - 1)
                    sb.append("#");
            }
            question_answer = sb.toString();
        }
    }

    @Override
    public String getUrl() {
        return "/api/My/my_data_save";
    }
}
