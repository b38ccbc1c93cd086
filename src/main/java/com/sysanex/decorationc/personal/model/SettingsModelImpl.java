/*
 * Measures and clears two on-disk image caches: the folder at GlideUtils.CachePath() and the
 * ImageDetailCache folder under the app cache directory. Both jobs do their file work in
 * AsyncTasks, so the disk is read off the main thread, and results reach the listener on the main
 * thread. Clearing runs as a chain: onClearCacheStart, delete both folders, clear Glide's memory
 * and disk caches, then measure again so the listener gets the new size through
 * onGetCacheSizeSuccess.
 */
package com.sysanex.decorationc.personal.model;

import android.os.AsyncTask;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.Utils;

import java.io.File;
import java.io.IOException;

public class SettingsModelImpl implements SettingsModel {

    /**
     * 获取缓存大小
     */
    @Override
    public void GetCacheSizeRequest(OnResultListener listener) {
        new GetCacheSizeAsyncTask(listener).execute();
    }

    @Override
    public void ClearCacheSizeRequest(OnResultListener listener) {
        new ClearCacheAsyncTask(listener).execute();
    }

    public interface OnResultListener {
        void onClearCacheStart();

        void onGetCacheSizeSuccess(String CacheSize);
    }

      /*
    ===============================获取缓存大小============================
     */

    private class GetCacheSizeAsyncTask extends AsyncTask<Void, Void, String> {

        private OnResultListener listener;

        private GetCacheSizeAsyncTask(OnResultListener listener) {
            this.listener = listener;
        }


        @Override
        protected String doInBackground(Void... params) {
            String size = "";
            try {
                long imageCacheSize1 = 0;
                //网络加载的图片缓存
                if (Utils.FireIsExists(GlideUtils.CachePath())) {
                    imageCacheSize1 = Utils.getFolderSize(new File(GlideUtils.CachePath()));
                }
                long imageCacheSize2 = 0;
                //点击详情加载的图片缓存
                if(Utils.FireIsExists(MyApplication.applicationContext.getCacheDir().getPath()+"/ImageDetailCache")) {
                    imageCacheSize2 = Utils.getFolderSize(new File(MyApplication.applicationContext.getCacheDir().getPath()+"/ImageDetailCache"));
                }
                size = Utils.getFormatSize(imageCacheSize1 + imageCacheSize2);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while measuring reports the string "0" instead of a formatted size.
                size = "0";
            }
            return size;
        }

        @Override
        protected void onPostExecute(String size) {
            super.onPostExecute(size);
            listener.onGetCacheSizeSuccess(size);
        }
    }


    /*
    ===========================清除缓存====================================
	 */

    private class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {

        private OnResultListener listener;

        private ClearCacheAsyncTask(OnResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background deletes, so the listener can show
            // progress first.
            listener.onClearCacheStart();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                    //Glide 的图片缓存
                    String path1 = Glide.getPhotoCacheDir(MyApplication.applicationContext).getCanonicalPath();
                    Utils.deleteFolderFile(path1, true);
                    //点击详情加载的图片缓存
                    String path2 =  MyApplication.applicationContext.getCacheDir().getPath()+"/ImageDetailCache";
                    Utils.deleteFolderFile(path2, true);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the memory clear passes its thread check
            // and the disk clear moves to a new thread.
            clearImageMemoryCache();
            clearImageDiskCache();
            // A fresh task is needed because an AsyncTask runs only once; it reports the size
            // after the deletes through onGetCacheSizeSuccess.
            new GetCacheSizeAsyncTask(listener).execute();
        }
    }

    /**
     * 清理图片内存缓存
     */
    private void clearImageMemoryCache() {
        try {
            //只能在主线程执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(MyApplication.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImageDiskCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //磁盘缓存不能在主线程清理
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MyApplication.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(MyApplication.getInstance()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
