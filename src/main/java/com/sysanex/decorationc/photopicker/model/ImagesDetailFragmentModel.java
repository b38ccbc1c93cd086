/*
 * Contract for fetching one image by URL and reporting to a listener.
 */
package com.sysanex.decorationc.photopicker.model;

public interface ImagesDetailFragmentModel {
    void ImagesDetailRequest(String picUrl, ImagesDetailFragmentModelImpl.OnResultListener lisenter);
}
