/*
 * Request to report another user: it carries the current uid, the reported user's id and the
 * message text, and MsgPresenter.report hands that text back to the viewer on success.
 */
package com.tellarix.mimi.main.msg.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class ReportRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("reportuserhome_id")
    public String reportuserhome_id;
    @FieldName("message")
    public String message;

    public ReportRequest(String reportuserhome_id, String message) {
        uid = MmApplication.getInstance().getUid();
        this.reportuserhome_id = reportuserhome_id;
        this.message = message;
    }

    @Override
    public String getUrl() {
        return "/api/News/report";
    }
}
