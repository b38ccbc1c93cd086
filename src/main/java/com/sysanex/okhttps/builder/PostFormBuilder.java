package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.PostFormRequest;
import com.sysanex.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST; every param is sent in a form body (application/x-www-form-urlencoded), not in the url.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    protected Map<String, String> params;

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<String, String>(params);
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, id).build();
    }
}
