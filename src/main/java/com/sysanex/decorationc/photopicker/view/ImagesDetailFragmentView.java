package com.sysanex.decorationc.photopicker.view;

import android.graphics.Bitmap;

/**
 * ImagesDetail fragment相关的view化接口类
 */
public interface ImagesDetailFragmentView {
    /**
     * 请求开始进入
     */
    void ShowProgress();
    /**
     * 请求成功返回
     */
    void ResultImagesDetailSuccess(Bitmap bitmap);
    /**
     * 请求失败返回
     * @param failureStr 错误信息
     */
    void ResultImagesDetailFailure(String failureStr);
}
