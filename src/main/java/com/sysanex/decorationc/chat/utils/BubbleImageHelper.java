/*
 * A process-wide singleton that keeps only the application context, so an activity context passed
 * in is not retained. The bubble method draws the drawable stretched to the source's size. It then
 * paints the source with SRC_IN, so source pixels survive only where the bubble has alpha, scaled
 * by that alpha.
 */
package com.sysanex.decorationc.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * 把聊天图片裁成气泡的形状：先画气泡背景，再只在气泡不透明处画图片。
 */
public class BubbleImageHelper {
    private static BubbleImageHelper instance;
    private Context mContext;

    private BubbleImageHelper(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized BubbleImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BubbleImageHelper(context);
        }
        return instance;
    }

    /**
     * @return 气泡形状的图片；原图为空或气泡资源读不出时返回 null
     */
    public Bitmap getBubbleImageBitmap(Bitmap src, int bubbleResId) {
        // A zero or negative size would make createBitmap throw, so null is returned before that
        // point.
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        Drawable bubble;
        try {
            bubble = mContext.getResources().getDrawable(bubbleResId);
        } catch (Exception e) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        bubble.setBounds(0, 0, width, height);
        bubble.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN multiplies source colour by destination alpha. A transparent corner of the bubble
        // stays transparent, and its opaque body shows the picture.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }
}
