/*
 * Shapes every request in the same order. generateRequest checks the url, sets it and the tag on a
 * shared Request.Builder, asks the subclass for a body, lets the subclass wrap that body with the
 * callback, and has the subclass finish the Request with its own method.
 */
package com.sysanex.okhttps.request;

import com.sysanex.okhttps.callback.Callback;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request as the builders describe it; turned into an okhttp3 Request when executed.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected int id;
    /**
     * One builder per request object, so later generateRequest calls build on the same builder.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, int id) {
        this.url = url;
        this.tag = tag;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    /**
     * Hook for subclasses that need the callback inside the body, such as upload progress; by
     * default the body is left as it is.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Builds the okhttp3 Request; throws IllegalArgumentException for a missing or bad url.
     */
    public Request generateRequest(Callback callback) {
        // A url of only whitespace is rejected like a null url, before anything is set on the
        // builder.
        if (url == null || url.trim().length() == 0) {
            throw new IllegalArgumentException("url can not be null.");
        }
        builder.url(url.trim());
        if (tag != null) {
            builder.tag(tag);
        }
        RequestBody requestBody = buildRequestBody();
        RequestBody wrappedRequestBody = wrapRequestBody(requestBody, callback);
        return buildRequest(wrappedRequestBody);
    }

    public int getId() {
        return id;
    }
}
