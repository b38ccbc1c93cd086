/*
 * Builds a POST request whose body is the params map encoded as an HTML form, through the body and
 * request hooks inherited from OkHttpRequest.
 */
package com.sysanex.okhttps.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with the params as a form body (values URL-encoded).
 */
public class PostFormRequest extends OkHttpRequest {
    private Map<String, String> params;

    public PostFormRequest(String url, Object tag, Map<String, String> params, int id) {
        super(url, tag, id);
        this.params = params;
    }

    @Override
    protected RequestBody buildRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        // A null map gives an empty form body. Entries with a null key are dropped, and a null
        // value is sent as an empty string, so {"a": null} becomes "a=".
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return form.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
