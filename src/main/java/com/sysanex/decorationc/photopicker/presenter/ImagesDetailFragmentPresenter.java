/*
 * Contract for asking a presenter to load one image by URL.
 */
package com.sysanex.decorationc.photopicker.presenter;

public interface ImagesDetailFragmentPresenter {
    void RequestImagesDetail(String picUrl);
}
