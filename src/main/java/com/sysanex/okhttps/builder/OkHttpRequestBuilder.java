package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.RequestCall;

/**
 * Common part of the request builders. url and tag return the concrete builder, so calls chain
 * on into the builder's own methods.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * The tag is set on the request, so OkHttpUtils.cancelTag(tag) can cancel it.
     */
    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
