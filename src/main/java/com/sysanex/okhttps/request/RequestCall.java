package com.sysanex.okhttps.request;

import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request, ready to run. execute sends it asynchronously.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    /**
     * onBefore runs first on the main thread (at once when called there); then exactly one of
     * onResponse or onError, followed by onAfter, is delivered on the main thread. A request
     * that cannot be built (missing url or file) ends in onError with a null Call.
     */
    public void execute(Callback callback) {
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        try {
            request = okHttpRequest.generateRequest(cb);
            call = utils.getOkHttpClient().newCall(request);
        } catch (final Exception e) {
            utils.sendFailResultCallback(null, e, cb, getId());
            return;
        }
        final Request req = request;
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(req, getId());
            }
        });
        utils.execute(this, cb);
    }

    public Call getCall() {
        return call;
    }

    public int getId() {
        return okHttpRequest.getId();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
