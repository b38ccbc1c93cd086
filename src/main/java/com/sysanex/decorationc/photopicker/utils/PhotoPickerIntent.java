package com.sysanex.decorationc.photopicker.utils;

import android.content.Intent;

/**
 * Each extra is stored under a fixed literal key. Whatever reads the intent must use the same
 * keys.
 */
public class PhotoPickerIntent {
    /**
     * 设置用户要选几张图片
     * @param intent
     * @param maxCount 用户最大可选几张图片
     */
    public static void setPhotoCount(Intent intent, int maxCount) {
        intent.putExtra("MAX_COUNT", maxCount);
    }

    /**
     * 设置是否展示相机
     * @param intent
     * @param showCamera true展示相机
     */
    public static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra("SHOW_CAMERA", showCamera);
    }

    /**
     * 设置是否展示gif图
     * @param intent
     * @param showGif true展示gif图
     */
    public static void setShowGif(Intent intent, boolean showGif) {
        intent.putExtra("SHOW_GIF", showGif);
    }

    /**
     * 设置网格列数
     * @param intent
     * @param column 网格列数
     */
    public static void setColumn(Intent intent, int column) {
        // This key is lowercase, unlike the others.
        intent.putExtra("column", column);
    }
}
