/*
 * Collects the file for a raw-body upload. build hands url, tag, file and id to PostFileRequest,
 * which rejects a null or missing file when the request is generated.
 */
package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.PostFileRequest;
import com.sysanex.okhttps.request.RequestCall;

import java.io.File;

/**
 * POST whose body is the bytes of one file (application/octet-stream).
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFileRequest(url, tag, file, id).build();
    }
}
