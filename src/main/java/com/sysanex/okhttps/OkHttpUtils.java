/*
 * Wraps one shared okhttp3 client held by a lazily created singleton. Builders describe GET, form
 * POST and file POST requests. execute enqueues the RequestCall's call, checks the response, lets
 * the callback parse the body on the network thread, and posts onError or onResponse, then
 * onAfter, through a main-Looper Handler. cancelTag looks through the client's dispatcher to
 * cancel tagged calls.
 */
package com.sysanex.okhttps;

import android.os.Handler;
import android.os.Looper;

import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.builder.PostFileBuilder;
import com.sysanex.okhttps.builder.PostFormBuilder;
import com.sysanex.okhttps.callback.Callback;
import com.sysanex.okhttps.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Small wrapper over okhttp3: builders for GET, form POST and file POST requests, and asynchronous
 * execution whose callbacks are delivered on the Android main thread.
 */
public class OkHttpUtils {

    /**
     * Ten seconds, used for the connect, read and write timeouts of the default client.
     */
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * Volatile so the double-checked creation in initClient publishes a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;

    /**
     * Volatile because initClient can swap the client on one thread while requests read it on
     * another.
     */
    private volatile OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // With no client given, one is built with the ten-second timeouts.
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            mOkHttpClient = okHttpClient;
        }
    }

    /**
     * Sets the client all requests use. A later call with a client replaces the earlier one.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                // Checked again under the lock, so two racing first calls create only one
                // instance. The creator's client is already in place, so it returns at once.
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(okHttpClient);
                    return mInstance;
                }
            }
        }
        if (okHttpClient != null) {
            mInstance.mOkHttpClient = okHttpClient;
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        // Passing null creates the default client on first use and never replaces an existing one.
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Handler on the main Looper; callbacks are posted through it.
     */
    public synchronized Handler getDelivery() {
        // Creates the Handler lazily and binds it to the main Looper, so posted work runs on the
        // UI thread.
        if (mDelivery == null || mDelivery.getLooper() != Looper.getMainLooper()) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }

    /**
     * Runs r at once when already on the main thread, otherwise posts it to the main thread.
     */
    public void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            getDelivery().post(r);
        }
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    /**
     * Enqueues the call. The body is parsed off the main thread by the callback; the result, or
     * the error, and then onAfter are delivered on the main thread.
     */
    public void execute(final RequestCall requestCall, Callback callback) {
        // A null callback is swapped for the no-op default, so the delivery code never checks for
        // null.
        final Callback finalCallback = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is still reported as an error.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // A code outside the successful 2xx range, such as 404, becomes an IOException
                    // that carries the code, and the body is not parsed.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's background thread; an exception it throws goes to
                    // the catch and is delivered as an error.
                    Object result = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(result, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed on every path, after parsing, so a parsed result must not
                    // keep reading from the body afterward.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Posts the error to the main thread. onAfter sits in a finally block, so it still runs if
     * onError throws.
     */
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, e, id);
                } finally {
                    callback.onAfter(id);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(object, id);
                } finally {
                    callback.onAfter(id);
                }
            }
        });
    }

    /**
     * Cancels every queued or running call whose request carries this tag.
     */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) {
            return;
        }
        // Both queued and running calls are searched. A cancelled running call then ends in
        // onFailure or in the isCanceled check of execute.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
