/*
 * Uploads one file as an application/octet-stream POST body. When a callback is given, the body is
 * wrapped so each byte batch written to the network is counted. Progress is posted to the main
 * thread only when the whole percent changes, with fractions from 0 to 1.
 */
package com.sysanex.okhttps.request;

import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * POST of one file as the raw request body. Upload progress goes to Callback.inProgress on the
 * main thread, as a fraction from 0 to 1.
 */
public class PostFileRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private File file;

    public PostFileRequest(String url, Object tag, File file, int id) {
        super(url, tag, id);
        this.file = file;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
        // isFile is false both for a missing path and for a directory, so both are rejected here.
        if (!file.isFile()) {
            throw new IllegalArgumentException("the file does not exist : " + file.getPath());
        }
        return RequestBody.create(MEDIA_TYPE_STREAM, file);
    }

    @Override
    protected RequestBody wrapRequestBody(final RequestBody requestBody, final Callback callback) {
        // Without a callback there is no one to report to, so the plain file body is sent.
        if (callback == null) {
            return requestBody;
        }
        return new CountingRequestBody(requestBody, callback, id);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    /**
     * Counts the bytes written and reports each whole-percent step.
     */
    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final int id;

        CountingRequestBody(RequestBody delegate, Callback callback, int id) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The delegate's length for a file body. When it is not positive, as with an empty
            // file, no progress is reported.
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                private long written = 0L;
                // Starts at -1 so the first batch is always reported, even at 0 percent.
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes go on to the real sink before they are counted, so the progress shown
                    // never runs ahead of the data written.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final float progress = written * 1.0f / total;
                        // Truncated to whole percent. With total 10,000 and 2,048 bytes written,
                        // progress is 0.2048, which gives 20 percent; a later batch still at 20
                        // percent posts nothing.
                        int percent = (int) (progress * 100);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // Progress is posted through the shared instance's main-thread
                            // Handler, since writeTo runs on OkHttp's background thread.
                            OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress, total, id);
                                }
                            });
                        }
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink, so every byte passes
            // through write before it reaches the network sink.
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            delegate.writeTo(bufferedSink);
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // batch is written and counted.
            bufferedSink.flush();
        }
    }
}
