/*
 * Callback reporting a clicked view, its position and a showCamera flag.
 */
package com.sysanex.decorationc.photopicker.event;

import android.view.View;

/**
 * 点击效果接口
 */
public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
