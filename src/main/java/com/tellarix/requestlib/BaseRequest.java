/*
 * Describes one HTTP request whose parameters come from the concrete subclass's own instance
 * fields marked with FieldName, read by reflection. Subclasses supply getUrl and may override
 * isGetType and isPostForm. RequestManager then asks for either a query-string URL through
 * getGetTypeUrl or a body through getRequestBody, which builds form pairs or a JSON object from
 * the same fields. Each builder refills fieldString with a readable key=value list for toString to
 * log, and the manager also stores the listener and OkHttp Call here so requests can be cancelled
 * by listener.
 */
package com.tellarix.requestlib;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

    /**
     * Callback for this request's result; RequestManager sets it on send and sets it to null on
     * cancel, which makes the main-thread handler drop the response.
     */
    private OnRequestListener mListener;

    public OnRequestListener getListener() {
        return mListener;
    }

    public void setListener(OnRequestListener mListener) {
        this.mListener = mListener;
    }

    /**
     * OkHttp call created for this request, kept so RequestManager.cancel can abort it.
     */
    private Call mCall;

    public Call getCall() {
        return mCall;
    }

    public void setCall(Call call) {
        mCall = call;
    }

    public abstract String getUrl();

    /**
     * Defaults to sending a body; returning true makes RequestManager use GET with the parameters
     * added to the URL.
     */
    public boolean isGetType() {
        return false;
    }

    /**
     * Chooses between form encoding (true, the default) and a JSON body (false) in getRequestBody.
     */
    public boolean isPostForm() {
        return true;
    }

    /**
     * Returns null only when the subclass declares no fields at all, which RequestManager treats
     * as a bodyless GET; a subclass with fields but none annotated still gets an empty form or an
     * empty JSON object.
     */
    protected RequestBody getRequestBody() {

        if (isPostForm()) {
            FormBody.Builder builder = initFormBody();
            if (builder == null) {
                return null;
            } else {
                return builder.build();
            }
        } else {
            JSONObject jo = initJsonBody();
            if (jo == null) {
                return null;
            } else {
                MediaType mediaType =
                        MediaType.parse("application/json; charset=utf-8");
                return RequestBody.create(mediaType, jo.toString());
            }
        }

    }

    /**
     * Rebuilt from scratch by each of the three builder methods and printed by toString.
     */
    private StringBuilder fieldString;

    public String getGetTypeUrl() {
        fieldString = new StringBuilder();
        // getDeclaredFields covers only fields declared on the concrete subclass, not inherited
        // ones; static fields and fields without FieldName are skipped below.
        Field[] array = this.getClass().getDeclaredFields();
        if (array == null || array.length == 0) {
            return getUrl();
        }

        for (Field field : array) {
            FieldName ft = field.getAnnotation(FieldName.class);
            if (ft == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String key = ft.value();
                field.setAccessible(true);
                // String.valueOf turns a null field into the text "null"; each pair is appended as
                // &key=value right after getUrl(), so fields page=2 and size=10 add "&page=2" and
                // "&size=10".
                String value = String.valueOf(field.get(this));
                fieldString.append("&");
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(value);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out rather than stopping the
                // request.
                e.printStackTrace();
            }
        }
        return getUrl() + fieldString.toString();
    }

    public FormBody.Builder initFormBody() {
        fieldString = new StringBuilder();
        Field[] array = this.getClass().getDeclaredFields();
        if (array == null || array.length == 0) {
            return null;
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Field field : array) {
            FieldName ft = field.getAnnotation(FieldName.class);
            if (ft == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String key = ft.value();
                field.setAccessible(true);
                String value = String.valueOf(field.get(this));
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(value);
                fieldString.append(",");
                builder.add(key, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Drops the comma added after the last pair, so "a=1,b=2," becomes "a=1,b=2"; skipped when
        // no field was annotated.
        if (fieldString.length() > 0) {
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        }
        return builder;
    }

    public JSONObject initJsonBody() {
        fieldString = new StringBuilder();
        Field[] array = this.getClass().getDeclaredFields();
        if (array == null || array.length == 0) {
            return null;
        }
        JSONObject jo = new JSONObject();
        for (Field field : array) {
            FieldName ft = field.getAnnotation(FieldName.class);
            if (ft == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String key = ft.value();
                field.setAccessible(true); //设置些属性是可以访问的
                // The raw object goes into the JSON, so numbers and booleans keep their JSON
                // types, while only the log text uses String.valueOf.
                Object value = field.get(this);   //得到此属性的值
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(String.valueOf(value));
                fieldString.append(",");
                try {
                    jo.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (fieldString.length() > 0) {
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        }
        return jo;
    }

    @Override
    public String toString() {
        // Absolute URLs are shown as they are and relative ones get BASE_URL prefixed, matching
        // how RequestManager builds the final URL.
        if (getUrl().startsWith("http")) {
            return getUrl() + "   " + fieldString.toString();
        } else {
            return RequestManager.BASE_URL + getUrl() + "   " + fieldString.toString();
        }
    }
}
