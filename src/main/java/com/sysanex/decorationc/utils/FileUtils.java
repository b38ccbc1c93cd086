package com.sysanex.decorationc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sysanex.decorationc.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Longest side of a picture prepared for upload. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;
    /** Longest side of a share thumbnail, and the most bytes WeChat takes for one. */
    private static final int THUMB_SIDE = 150;
    private static final int THUMB_LIMIT = 32768;

    /**
     * A JPEG copy of the picture, at most MAX_SIDE pixels on its longest side, in the cache folder
     * "compress". null when the file is not a picture or cannot be written.
     */
    public static File ImageCompressToFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = fitInside(bitmap, MAX_SIDE);
        if (scaled != bitmap) {
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(MyApplication.applicationContext.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(out));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                return null;
            }
            os.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the input into the output and closes both; false when anything fails.
     */
    public static boolean cacheTodisk(InputStream in, OutputStream out) {
        if (in == null || out == null) {
            return false;
        }
        BufferedInputStream bis = new BufferedInputStream(in, 8 * 1024);
        BufferedOutputStream bos = new BufferedOutputStream(out, 8 * 1024);
        try {
            byte[] buf = new byte[8 * 1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bitmap encoded (PNG when it has transparency, else JPEG at full quality) as a stream;
     * null for a null bitmap.
     */
    public static InputStream BitmapToInputStream(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * The bitmap scaled down to at most side pixels on its longest side; the bitmap itself when it
     * fits already.
     */
    private static Bitmap fitInside(Bitmap bitmap, int side) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= side) {
            return bitmap;
        }
        float scale = side * 1f / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * A JPEG thumbnail of the bitmap for a share request: at most THUMB_SIDE pixels on its longest
     * side, made smaller until it fits in THUMB_LIMIT bytes (WeChat refuses a larger thumbData).
     * The bitmap is recycled afterwards when recycle is true.
     */
    public static byte[] getBitmapBytes(Bitmap bitmap, boolean recycle) {
        byte[] result;
        int side = THUMB_SIDE;
        do {
            Bitmap thumb = fitInside(bitmap, side);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output);
            if (thumb != bitmap) {
                thumb.recycle();
            }
            result = output.toByteArray();
            side = side * 2 / 3;
        } while (result.length > THUMB_LIMIT && side > 0);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
