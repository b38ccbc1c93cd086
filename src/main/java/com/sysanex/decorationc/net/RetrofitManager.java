/*
 * Keeps one Retrofit-built ApiInterface and hands it out through builder(). builder() makes
 * NetUtils.SERVER end with a slash, because Retrofit rejects a base URL without one. It creates a
 * new instance when none exists or when the stored base URL differs.
 */
package com.sysanex.decorationc.net;

import com.sysanex.okhttps.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for ApiInterface: Gson bodies, RxJava 1 Observables, base URL NetUtils.SERVER.
 * It is rebuilt when NetUtils.SERVER changes.
 */
public class RetrofitManager {

    private static RetrofitManager mInstance;

    private final String baseUrl;
    private final ApiInterface apiInterface;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // The client comes from OkHttpUtils, so all API calls share its settings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * synchronized, so two threads cannot each build an instance with one overwriting the other.
     */
    public static synchronized RetrofitManager builder() {
        // For example, a value ending in api becomes api/. A value already ending in / is used as
        // is.
        String server = NetUtils.SERVER.endsWith("/") ? NetUtils.SERVER : NetUtils.SERVER + "/";
        if (mInstance == null || !mInstance.baseUrl.equals(server)) {
            mInstance = new RetrofitManager(server);
        }
        return mInstance;
    }

    public ApiInterface getApiInterface() {
        return apiInterface;
    }
}
