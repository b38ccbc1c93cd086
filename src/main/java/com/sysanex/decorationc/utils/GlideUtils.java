/*
 * Loads pictures into ImageViews or Bitmap targets with the Glide 3 API (asBitmap, override,
 * SimpleTarget, BitmapTransformation with getId). Each load first goes through canLoad, which
 * drops the request for a null context or an Activity that is finishing or destroyed, since
 * Glide.with rejects a destroyed Activity. URL loads use DiskCacheStrategy.ALL, local Uri loads
 * either skip the disk cache or keep Glide's default. CircleTransform turns any bitmap into a
 * circle for head portraits, and CachePath reports where Glide keeps its files.
 */
package com.sysanex.decorationc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sysanex.decorationc.MyApplication;

import java.io.File;

/**
 * Picture loading through Glide 3. Loads for an Activity that is already finishing are skipped.
 */
public class GlideUtils {

    /**
     * The class has no per-instance fields, so the singleton only gives callers an object to call
     * through.
     */
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Contexts that are not Activities, such as the application context, always pass.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // ALL keeps both the downloaded source and the resized result, so a later load at another
        // size needs no new download.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Loads the picture as a Bitmap of width x height (Target.SIZE_ORIGINAL keeps its size) and
     * hands it to target.
     */
    public void displayImage(Context context, String url, int width, int height, SimpleTarget<Bitmap> target) {
        if (!canLoad(context)) {
            return;
        }
        // The bitmap handed to target is decoded to the width x height requested here, which is
        // also part of its cache key.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height).into(target);
    }

    public void displayImage(Context context, Uri uri, int width, int height, SimpleTarget<Bitmap> target) {
        if (!canLoad(context)) {
            return;
        }
        // No diskCacheStrategy is set, so this Uri load uses Glide's default disk caching.
        Glide.with(context).load(uri).asBitmap().override(width, height).into(target);
    }

    /**
     * Shows the picture cropped to a circle (head portraits).
     */
    public void displayCircleImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // The transformed circle is cached under CircleTransform.getId; dontAnimate shows it at
        // once without a fade-in.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(context)).dontAnimate().into(imageView);
    }

    /**
     * Shows a picture of the device (file or content Uri); not kept in the disk cache.
     */
    public void displayLocalImage(Context context, Uri uri, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Local files are read again on each load instead of being copied into the disk cache.
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Glide's disk cache folder (the one Glide.getPhotoCacheDir gives).
     */
    public static String CachePath() {
        File dir = Glide.getPhotoCacheDir(MyApplication.applicationContext);
        if (dir == null) {
            // Fallback when Glide cannot give its folder: the cache dir plus Glide's default
            // folder name.
            return new File(MyApplication.applicationContext.getCacheDir(), "image_manager_disk_cache").getAbsolutePath();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Centre-crops the bitmap to a square and masks it to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Worked example: a 300 x 200 bitmap gives size 200, x = 50, y = 0, i.e. the central
            // 200 x 200 square; outWidth and outHeight are not used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // A pooled bitmap is reused when one fits, else a new ARGB_8888 one, whose alpha lets
            // the corners outside the circle stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling with no shader matrix lines up pixel (0,0) of the square with the
            // canvas origin, so the circle paints the square unscaled.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // For size 200, r = 100 and the circle centred at (100,100) touches all four edges of
            // the result.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of transformed results, so it must stay unique
            // to this transformation.
            return "com.sysanex.decorationc.utils.GlideUtils.CircleTransform";
        }
    }
}
