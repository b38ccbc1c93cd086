/*
 * Connects the image-detail view to its model. The view calls RequestImagesDetail, the model
 * answers through the OnResultListener methods, and each answer is forwarded one-to-one to the
 * matching view method.
 */
package com.sysanex.decorationc.photopicker.presenter;

import android.graphics.Bitmap;

import com.sysanex.decorationc.photopicker.model.ImagesDetailFragmentModelImpl;
import com.sysanex.decorationc.photopicker.view.ImagesDetailFragmentView;

public class ImagesDetailFragmentPresenterImpl implements ImagesDetailFragmentPresenter,ImagesDetailFragmentModelImpl.OnResultListener {
    private ImagesDetailFragmentView imagesdetailfragmentview;
    private ImagesDetailFragmentModelImpl imagesdetailfragmentmodelimpl;

    public ImagesDetailFragmentPresenterImpl(ImagesDetailFragmentView imagesdetailfragmentview){
        this.imagesdetailfragmentview = imagesdetailfragmentview;
        // Each presenter owns its own model instance.
        imagesdetailfragmentmodelimpl = new ImagesDetailFragmentModelImpl();
    }

    @Override
    public void RequestImagesDetail(String picUrl) {
        // Passes itself as listener, so model results come back into the three methods below.
        imagesdetailfragmentmodelimpl.ImagesDetailRequest(picUrl,this);
    }

    @Override
    public void OnImagesDetailStart() {
        imagesdetailfragmentview.ShowProgress();
    }

    @Override
    public void onImagesDetailSuccess(Bitmap bitmap) {
        imagesdetailfragmentview.ResultImagesDetailSuccess(bitmap);
    }

    @Override
    public void onImagesDetailFailure(String failureStr) {
        imagesdetailfragmentview.ResultImagesDetailFailure(failureStr);
    }
}
