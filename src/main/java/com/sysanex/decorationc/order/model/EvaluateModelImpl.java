/*
 * Sends two server requests, one submitting an evaluation and one fetching an evaluation list, and
 * reports each outcome to an OnResultListener supplied by the caller. Both methods send a GET to
 * NetUtils.url with the caller's map as parameters. Each passes the reply to a callback object
 * that holds the listener. Each callback parses the string reply into a bean with JsonUtils and
 * picks the start, success, failure or no-data method by the bean's success flag. One listener
 * type serves both flows, so an implementation must handle all seven of its methods.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class EvaluateModelImpl implements EvaluateModel {
    @Override
    public void SubEvaluateRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new SubEvaluateRequestCallback(listener));
    }

    @Override
    public void EvaluateListRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new EvaluateListRequestCallback(listener));
    }

    /**
     * The submit and list flows each have their own start, failure and success methods. onNoData
     * is raised only by the list flow, when the server reports success but returns no service
     * entries.
     */
    public interface OnResultListener {

        void onSubEvaluateStart();

        void onSubEvaluateFailure(String msg);

        void onSubEvaluateSuccess(BaseResultInfo entity);

        void onEvaluateListStart();

        void onEvaluateListFailure(String msg);

        void onEvaluateListSuccess(ServiceTeamScoreInfo info);

        void onNoData();
    }

    /**
     * Holds the listener passed to SubEvaluateRequest and maps each outcome of the submit request
     * onto its onSubEvaluate methods.
     */
    public class SubEvaluateRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public SubEvaluateRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onSubEvaluateStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors reported by the HTTP layer are turned into text by StringUtils.errorMessage
            // before they reach the listener.
            mListener.onSubEvaluateFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Success needs a parsed bean whose issuccess equals
                // ConstantValues.REQUEST_SUCCESS. Any other flag passes the server's own error
                // message to the listener.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onSubEvaluateSuccess(bean);
                } else {
                    mListener.onSubEvaluateFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or in the branches above ends here, and the
                // listener gets a fixed fallback message instead of the server's text.
                e.printStackTrace();
                mListener.onSubEvaluateFailure("评价失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    public class EvaluateListRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public EvaluateListRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onEvaluateListStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network-level errors reach the listener as text from StringUtils.errorMessage, the
            // same way as in the submit flow.
            mListener.onEvaluateListFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                ServiceTeamScoreInfo bean = JsonUtils.getJson(response, ServiceTeamScoreInfo.class);
                if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // A successful reply with a null or empty service list goes to onNoData. As a
                    // result, onEvaluateListSuccess only ever receives a bean with at least one
                    // service entry.
                    if (bean.getServiceList() != null && bean.getServiceList().size() > 0) {
                        mListener.onEvaluateListSuccess(bean);
                    } else {
                        mListener.onNoData();
                    }
                } else {
                    mListener.onEvaluateListFailure(bean.getErrorMessage());
                }
            } catch (Exception e) {
                // Parsing exceptions and any exception from the checks above end up here, reported
                // as a fixed list-failure message.
                e.printStackTrace();
                mListener.onEvaluateListFailure("获取评价列表失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
