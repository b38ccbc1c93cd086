package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.GetRequest;
import com.sysanex.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request; every param is sent as a query parameter of the url.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    protected Map<String, String> params;

    public GetBuilder params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<String, String>(params);
        return this;
    }

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, id).build();
    }
}
