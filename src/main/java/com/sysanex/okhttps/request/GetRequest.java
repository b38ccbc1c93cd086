/*
 * Turns its params into query parameters when the request is generated, then sends a body-less
 * GET.
 */
package com.sysanex.okhttps.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET with the params appended to the url's query string (values URL-encoded).
 */
public class GetRequest extends OkHttpRequest {
    private Map<String, String> params;

    public GetRequest(String url, Object tag, Map<String, String> params, int id) {
        super(url, tag, id);
        this.params = params;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // GET carries no body, so nothing is wrapped for progress.
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }

    @Override
    public Request generateRequest(com.sysanex.okhttps.callback.Callback callback) {
        // The url is rewritten only when there are params; otherwise it goes through as given.
        if (url != null && params != null && !params.isEmpty()) {
            HttpUrl httpUrl = HttpUrl.parse(url.trim());
            // HttpUrl.parse returns null for text it cannot read as an http or https url.
            if (httpUrl == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are skipped, and null values become empty, so {a=1,
                // b=null} appends ?a=1&b=.
                if (entry.getKey() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            // Params are cleared after merging, so a second generateRequest call does not append
            // them again.
            url = urlBuilder.build().toString();
            params = null;
        }
        return super.generateRequest(callback);
    }
}
