/*
 * Builds an OkHttpClient with connect, read and write timeouts of 10, 20 and 60 seconds, which
 * retries failed connections.
 */
package com.sysanex.decorationc.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app (OkHttpUtils and RetrofitManager share it).
 */
public class OkHttpClientConfiguration {

    private static final long CONNECT_TIMEOUT = 10;
    private static final long READ_TIMEOUT = 20;
    private static final long WRITE_TIMEOUT = 60;

    /**
     * Each call builds a new client, so a single client is shared only if callers keep the result.
     */
    public static OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
