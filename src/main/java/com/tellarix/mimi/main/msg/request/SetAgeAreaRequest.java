/*
 * Request to save an age range setting for the current user, sent with the uid read when the
 * request is built.
 */
package com.tellarix.mimi.main.msg.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class SetAgeAreaRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;
    @FieldName("start_age")
    public String start_age;
    @FieldName("end_age")
    public String end_age;

    /**
     * Both bounds are strings passed through as given; for example "18" and "30" are sent as
     * start_age and end_age.
     */
    public SetAgeAreaRequest(String start_age, String end_age) {
        uid = MmApplication.getInstance().getUid();
        this.start_age = start_age;
        this.end_age = end_age;
    }

    @Override
    public String getUrl() {
        return "/api/Setting/set_age";
    }
}
