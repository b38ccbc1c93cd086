/*
 * Fetches a bitmap for a URL, first from the shared ImageCache and otherwise over HTTP, and
 * reports through OnResultListener. A cache hit reports success at once, in the caller's thread,
 * with no start callback. A download reports start, then success or failure, and stores each
 * non-null bitmap in the cache under its URL.
 */
package com.sysanex.decorationc.photopicker.model;

import android.graphics.Bitmap;

import com.sysanex.decorationc.utils.ImageCache;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.BitmapCallback;

import okhttp3.Call;
import okhttp3.Request;

public class ImagesDetailFragmentModelImpl implements ImagesDetailFragmentModel {
    public interface OnResultListener {
        void OnImagesDetailStart();
        void onImagesDetailSuccess(Bitmap bitmap);
        void onImagesDetailFailure(String failureStr);
    }

    @Override
    public void ImagesDetailRequest(String picUrl, OnResultListener lisenter) {
        // A null or empty URL returns with no listener call at all.
        if(!StringUtils.isNullOrEmpty(picUrl)){
            Bitmap bitmap = ImageCache.getInstance().get(picUrl);
            if(bitmap == null) {
                OkHttpUtils.get()
                        .url(picUrl)
                        .build()
                        .execute(new ImagesDetailResponseCallback(picUrl,lisenter));
            }
            else{
                lisenter.onImagesDetailSuccess(bitmap);
            }
        }
    }

    private class ImagesDetailResponseCallback extends BitmapCallback{
        private OnResultListener onresultlistener;
        private String picUrl;

        private ImagesDetailResponseCallback(String picUrl,OnResultListener onresultlistener){
            this.onresultlistener = onresultlistener;
            this.picUrl = picUrl;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Start is signalled only here, so the listener hears it just for network loads.
            super.onBefore(request, id);
            onresultlistener.OnImagesDetailStart();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The exception message is passed through as is and may be null.
            onresultlistener.onImagesDetailFailure(e.getMessage());
        }

        @Override
        public void onResponse(Bitmap response, int id) {
            if(response!=null) {
                // Caching by URL makes the next request for the same URL a synchronous hit.
                ImageCache.getInstance().put(picUrl,response);
                onresultlistener.onImagesDetailSuccess(response);
            }
            else{
                onresultlistener.onImagesDetailFailure("闪屏广告请求失败");
            }
        }
    }
}
