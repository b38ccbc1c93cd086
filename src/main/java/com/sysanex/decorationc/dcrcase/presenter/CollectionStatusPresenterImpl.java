/*
 * Bridges a CollectionStatusView and a CollectionStatusModelImpl for three collection requests:
 * cancel, add and the is-collected query. Each Request method passes its parameter map to the
 * model with this presenter as listener, and each callback forwards unchanged to the matching view
 * method. Cancel and add have a start callback that the view turns into progress; the is-collected
 * query has only success and failure callbacks here, so the view gets no progress call for it.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.dcrcase.model.CollectionStatusModelImpl;
import com.sysanex.decorationc.dcrcase.view.CollectionStatusView;

import java.util.HashMap;

public class CollectionStatusPresenterImpl implements CollectionStatusPresenter, CollectionStatusModelImpl.OnResultListener {

    private CollectionStatusModelImpl collectionstatusmodelimpl;
    private CollectionStatusView collectionstatusview;

    public CollectionStatusPresenterImpl(CollectionStatusView collectionstatusview) {
        this.collectionstatusview = collectionstatusview;
        collectionstatusmodelimpl = new CollectionStatusModelImpl();
    }

    @Override
    public void RequestCancleCollect(HashMap<String, String> map) {
        collectionstatusmodelimpl.CancleCollectRequest(map, this);
    }

    @Override
    public void RequestAddCollect(HashMap<String, String> map) {
        collectionstatusmodelimpl.AddCollectRequest(map, this);
    }

    @Override
    public void RequestIsCollect(HashMap<String, String> map) {
        collectionstatusmodelimpl.IsCollectRequest(map, this);
    }

    @Override
    public void onCancleCollectStart() {
        collectionstatusview.CancleCollectProgress();
    }

    @Override
    public void onCancleSuccess(BaseResultInfo info) {
        collectionstatusview.ResultCancleCollectSuccess(info);
    }

    @Override
    public void onCancleFailure(String failureStr) {
        collectionstatusview.ResultCancleCollectFailure(failureStr);
    }

    @Override
    public void onAddCollectStart() {
        collectionstatusview.AddCollectProgress();
    }

    @Override
    public void onAddCollectSuccess(BaseResultInfo info) {
        collectionstatusview.ResultAddCollectSuccess(info);
    }

    @Override
    public void onAddCollectFailure(String failureStr) {
        collectionstatusview.ResultAddCollectFailure(failureStr);
    }

    @Override
    public void onIsCollectSuccess(BaseResultInfo info) {
        collectionstatusview.ResultIsCollectSuccess(info);
    }

    @Override
    public void onIsCollectFailure(String failureStr) {
        collectionstatusview.ResultIsCollectFailure(failureStr);
    }

}
