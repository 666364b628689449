/*
 * Request to cancel a pairing: it carries the current uid and the other user's id and targets the
 * unpairing endpoint.
 */
package com.tellarix.mimi.main.msg.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class CancelPairRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;
    @FieldName("likeuserhome_id")
    public String likeuserhome_id;

    public CancelPairRequest(String likeuserhome_id) {
        // The uid is read once when the request is built, so one built before a login change keeps
        // the old uid.
        uid = MmApplication.getInstance().getUid();
        this.likeuserhome_id = likeuserhome_id;
    }

    @Override
    public String getUrl() {
        return "/api/News/unpairing";
    }
}
