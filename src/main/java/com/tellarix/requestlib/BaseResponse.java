/*
 * Parses a JSON reply into code, msg and typed content with Gson. fromJson reads code as an int,
 * reads msg as a string or null, and converts data according to tclass and isList. When data is
 * missing or JSON null, content stays null.
 */
package com.tellarix.requestlib;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * A server reply {"code": 200, "msg": "...", "data": ...}; data becomes the content.
 */
public class BaseResponse {

    private int code;
    private String msg;
    private Object content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    /**
     * @param tclass the class of data, or of its elements when isList
     */
    public static BaseResponse fromJson(String json, Class tclass, boolean isList) {
        JsonObject jo = JsonParser.parseString(json).getAsJsonObject();
        BaseResponse response = new BaseResponse();
        // A reply without "code" fails here with an exception, since get returns null.
        response.code = jo.get("code").getAsInt();
        JsonElement msg = jo.get("msg");
        // An absent msg or a JSON null msg both give null.
        response.msg = msg == null || msg.isJsonNull() ? null : msg.getAsString();
        JsonElement data = jo.get("data");
        if (data != null && !data.isJsonNull()) {
            Gson gson = new Gson();
            if (isList) {
                // getParameterized builds the type List of tclass, so each element becomes a
                // tclass instead of Gson's generic maps.
                response.content = gson.fromJson(data, TypeToken.getParameterized(java.util.List.class, tclass).getType());
            } else if (tclass == String.class && !data.isJsonPrimitive()) {
                response.content = data.toString();
            } else {
                response.content = gson.fromJson(data, tclass);
            }
        }
        return response;
    }
}
